package com.tools.controlcenterios.screennew;

import android.media.MediaCodecInfo;
import android.media.MediaFormat;

/**
 * Checks a chosen size, turned by the orientation, against the selected video codec; a size the
 * codec cannot encode steps the spinner back one position, with a floor of 0.
 */
public class ResolutionSpinnerListener implements NamedSpinner.OnItemSelectedCallback {
    public final IOSRecording_Setting settings;

    public ResolutionSpinnerListener(IOSRecording_Setting settings) {
        this.settings = settings;
    }

    @Override
    public final void onSpinnerItemSelected(NamedSpinner namedSpinner, int pos) {
        MediaCodecInfo codecInfo = settings.findCodecInfo(settings.getSelectedVideoCodec());
        if (codecInfo == null) {
            return;
        }
        MediaCodecInfo.VideoCapabilities videoCapabilities = codecInfo.getCapabilitiesForType(MediaFormat.MIMETYPE_VIDEO_AVC).getVideoCapabilities();
        String selectedItem = namedSpinner.getSelectedItem();
        int[] selectedResolution = settings.getSelectedResolution();
        // Portrait (orientation 0) puts the short side across: "1280x720" checks 720x1280.
        int landscape = settings.orientationSpinner.getSelectedItemPosition() == 1 ? 1 : 0;
        int width = selectedResolution[landscape ^ 1];
        int height = selectedResolution[landscape];
        if (!videoCapabilities.isSizeSupported(width, height)) {
            settings.resolutionSpinner.setSelectedPosition(Math.max(pos - 1, 0));
            settings.showToast("Your device unsupported size %dx%d (%s)", width, height, selectedItem);
        }
    }
}

/*
 * Checks a picked frame rate against the encoder's AVC capabilities, first on its own and then
 * together with the selected resolution and orientation. If either check fails, the spinner steps
 * back one entry and a toast names the rejected value. Nothing is saved here.
 */
package com.tools.controlcenterios.screennew;

import android.media.MediaCodecInfo;
import android.media.MediaFormat;

import java.util.Objects;

public class FrameRateSelectedListener implements NamedSpinner.OnItemSelectedCallback {
    public final IOSRecording_Setting settings;

    public FrameRateSelectedListener(IOSRecording_Setting settings) {
        this.settings = settings;
    }

    @Override
    public final void onSpinnerItemSelected(NamedSpinner namedSpinner, int pos) {
        IOSRecording_Setting recordingSettings = this.settings;
        Objects.requireNonNull(recordingSettings);
        String selectedItem = namedSpinner.getSelectedItem();
        MediaCodecInfo codecInfo = recordingSettings.findCodecInfo(recordingSettings.getSelectedVideoCodec());
        if (codecInfo != null) {
            MediaCodecInfo.VideoCapabilities videoCapabilities = codecInfo.getCapabilitiesForType(MediaFormat.MIMETYPE_VIDEO_AVC).getVideoCapabilities();
            int[] selectedResolution = recordingSettings.getSelectedResolution();
            // The label must be a decimal integer, otherwise parseInt throws
            // NumberFormatException.
            int frameRate = Integer.parseInt(selectedItem);
            NamedSpinner orientation = recordingSettings.orientationSpinner;
            boolean secondOrientation = orientation != null && orientation.getSelectedItemPosition() == 1;
            // The orientation swaps which entry is width. With a resolution of {1280, 720},
            // orientation position 0 gives width 720 and height 1280, and position 1 gives 1280 by
            // 720.
            int width = selectedResolution[(secondOrientation ? 1 : 0) ^ 1];
            int height = selectedResolution[secondOrientation ? 1 : 0];
            // The fallback is one entry before the pick, clamped at 0.
            int max = Math.max(pos - 1, 0);
            // The size check runs only once the rate alone is supported, so at most one toast
            // appears per pick.
            if (!videoCapabilities.getSupportedFrameRates().contains(Integer.valueOf(frameRate))) {
                recordingSettings.frameRateSpinner.setSelectedPosition(max);
                recordingSettings.showToast("Your device unsupported frame rate %d", frameRate);
            } else if (!videoCapabilities.areSizeAndRateSupported(width, height, frameRate)) {
                recordingSettings.frameRateSpinner.setSelectedPosition(max);
                recordingSettings.showToast("Your device unsupported size %dx%d\nwith framerate %d", width, height, frameRate);
            }
        }
    }

}

package com.tools.controlcenterios.screennew;

import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.widget.ArrayAdapter;

/**
 * On a video codec choice, lists that codec's AVC profile levels, "Default" first, and restores
 * the saved one.
 */
public class ProfileLevelSpinnerListener implements NamedSpinner.OnItemSelectedCallback {
    public final IOSRecording_Setting settings;

    public ProfileLevelSpinnerListener(IOSRecording_Setting settings) {
        this.settings = settings;
    }

    @Override
    public final void onSpinnerItemSelected(NamedSpinner namedSpinner, int pos) {
        MediaCodecInfo codecInfo = settings.findCodecInfo(settings.getSelectedVideoCodec());
        if (codecInfo == null) {
            settings.avcProfileSpinner.setAdapter(null);
            return;
        }
        MediaCodecInfo.CodecProfileLevel[] profileLevels = codecInfo.getCapabilitiesForType(MediaFormat.MIMETYPE_VIDEO_AVC).profileLevels;
        String[] names = new String[profileLevels.length + 1];
        names[0] = "Default";
        for (int i = 0; i < profileLevels.length; i++) {
            names[i + 1] = AdCache.describeLevel(profileLevels[i]);
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(settings, android.R.layout.simple_spinner_item, names);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        settings.avcProfileSpinner.setAdapter(adapter);
        settings.avcProfileSpinner.setEnabled(profileLevels.length > 0);
        settings.restoreSpinnerPositions(settings.avcProfileSpinner);
    }
}

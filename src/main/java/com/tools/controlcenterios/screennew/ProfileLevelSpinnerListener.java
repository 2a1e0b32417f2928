package com.tools.controlcenterios.screennew;

import ads.VideoCodecListener;

/**
 * On a video codec choice, lists that codec's AVC profile levels as the main screen does
 * (ads/VideoCodecListener), and restores the saved one.
 */
public class ProfileLevelSpinnerListener implements NamedSpinner.OnItemSelectedCallback {
    public final IOSRecording_Setting settings;

    public ProfileLevelSpinnerListener(IOSRecording_Setting settings) {
        this.settings = settings;
    }

    @Override
    public final void onSpinnerItemSelected(NamedSpinner namedSpinner, int pos) {
        VideoCodecListener.showProfileLevels(settings, settings.findCodecInfo(settings.getSelectedVideoCodec()));
        settings.restoreSpinnerPositions(settings.avcProfileSpinner);
    }
}

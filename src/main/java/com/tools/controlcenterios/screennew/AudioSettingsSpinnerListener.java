package com.tools.controlcenterios.screennew;

import android.media.MediaCodecInfo;

import ads.CodecListBinder;

/**
 * On an audio codec choice, lists what that codec takes (bitrates, sample rates, AAC profiles) as
 * the main screen does (ads/CodecListBinder), then restores the saved choices.
 */
public class AudioSettingsSpinnerListener implements NamedSpinner.OnItemSelectedCallback {
    public final IOSRecording_Setting settings;

    public AudioSettingsSpinnerListener(IOSRecording_Setting settings) {
        this.settings = settings;
    }

    @Override
    public final void onSpinnerItemSelected(NamedSpinner namedSpinner, int pos) {
        MediaCodecInfo codecInfo = null;
        for (MediaCodecInfo info : settings.audioCodecInfos) {
            if (info.getName().equals(namedSpinner.getSelectedItem())) {
                codecInfo = info;
            }
        }
        CodecListBinder.showAudioSettings(settings, codecInfo);
    }
}

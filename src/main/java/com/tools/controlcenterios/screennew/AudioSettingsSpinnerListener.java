package com.tools.controlcenterios.screennew;

import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.util.Range;
import android.widget.ArrayAdapter;

import com.tools.controlcenterios.R;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * On an audio codec choice, lists what that codec takes: bitrates in kbps (the middle one
 * preselected), sample rates below 64000 Hz (the highest preselected) and the AAC profiles (LC
 * preselected), then restores the saved choices.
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
        if (codecInfo == null) {
            settings.audioBitrateSpinner.setAdapter(null);
            settings.sampleRateSpinner.setAdapter(null);
            settings.aacProfileSpinner.setAdapter(null);
            return;
        }
        MediaCodecInfo.AudioCapabilities capabilities = codecInfo.getCapabilitiesForType(MediaFormat.MIMETYPE_AUDIO_AAC).getAudioCapabilities();
        // Steps of at least 80 kbps up to the highest bitrate: 8000 to 320000 bps gives 80, 160,
        // 240, 320.
        Range<Integer> bitrateRange = capabilities.getBitrateRange();
        int step = Math.max(bitrateRange.getLower() / 1000, 80);
        ArrayList<Integer> bitrates = new ArrayList<>();
        for (int kbps = step; kbps < bitrateRange.getUpper() / 1000; kbps += step) {
            bitrates.add(kbps);
        }
        bitrates.add(bitrateRange.getUpper() / 1000);
        ArrayList<Integer> sampleRates = new ArrayList<>();
        for (int sampleRate : capabilities.getSupportedSampleRates()) {
            if (sampleRate < 64000) {
                sampleRates.add(sampleRate);
            }
        }
        String[] profiles = AdCache.loadAacProfiles();
        fill(settings.audioBitrateSpinner, bitrates.toArray(), bitrates.size() / 2);
        fill(settings.sampleRateSpinner, sampleRates.toArray(), sampleRates.size() - 1);
        fill(settings.aacProfileSpinner, profiles, Arrays.asList(profiles).indexOf("AACObjectLC"));
        settings.restoreSpinnerPositions(settings.audioBitrateSpinner, settings.sampleRateSpinner, settings.aacProfileSpinner);
    }

    private void fill(NamedSpinner spinner, Object[] entries, int selected) {
        ArrayAdapter<Object> adapter = new ArrayAdapter<>(settings, R.layout.simple_spinner_item_ru, entries);
        adapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
        spinner.setAdapter(adapter);
        spinner.setSelectedPosition(selected);
    }
}

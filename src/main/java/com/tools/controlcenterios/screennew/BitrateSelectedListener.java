/*
 * Checks a video bitrate picked on a NamedSpinner against the encoder's reported limits and saves
 * the result. The chosen label is mapped to a rate and compared with the codec's AVC bitrate
 * range. A rate outside that range moves the spinner back one entry and shows a toast. The
 * spinner's final position and label are then written through the settings screen's shared
 * preferences editor.
 */
package com.tools.controlcenterios.screennew;

import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.util.Log;

import java.util.Objects;

/**
 * Holds the settings screen whose codec lookup, bitrate spinner, toast and preferences editor the
 * callback uses.
 */
public class BitrateSelectedListener implements NamedSpinner.OnItemSelectedCallback {
    public final IOSRecording_Setting settings;

    public BitrateSelectedListener(IOSRecording_Setting settings) {
        this.settings = settings;
    }

    @Override
    public final void onSpinnerItemSelected(NamedSpinner namedSpinner, int pos) {
        Log.e("aaaa", "onItemSelected: ");
        IOSRecording_Setting recordingSettings = this.settings;
        Objects.requireNonNull(recordingSettings);
        String selectedItem = namedSpinner.getSelectedItem();
        // When no codec info is found, the method returns without checking or saving anything.
        MediaCodecInfo codecInfo = recordingSettings.findCodecInfo(recordingSettings.getSelectedVideoCodec());
        if (codecInfo != null) {
            // Capabilities are read for the AVC MIME type on the codec returned for the selected
            // video codec.
            MediaCodecInfo.VideoCapabilities videoCapabilities = codecInfo.getCapabilitiesForType(MediaFormat.MIMETYPE_VIDEO_AVC).getVideoCapabilities();
            // Labels map to kilobits per second, and an unmatched label gives 0. For example,
            // "Normal" gives 5000, which is checked below as 5,000,000 bits per second.
            int bitrateKbps = selectedItem.equalsIgnoreCase("Lowest") ? 800 : selectedItem.equalsIgnoreCase("Low") ? 1200 : selectedItem.equalsIgnoreCase("Normal") ? 5000 : selectedItem.equalsIgnoreCase("Best") ? 16000 : selectedItem.equalsIgnoreCase("Better") ? 25000 : 0;
            // The fallback is one entry before the pick, clamped at the first entry: position 3
            // gives 2, and position 0 stays 0.
            int max = Math.max(pos - 1, 0);
            if (!videoCapabilities.getBitrateRange().contains(Integer.valueOf(bitrateKbps * 1000))) {
                recordingSettings.videoBitrateSpinner.setSelectedPosition(max);
                recordingSettings.showToast("Your device unsupported bitrate %s", selectedItem);
            }

            // The position and label are read back from the spinner after any correction above, so
            // a rejected pick stores the stepped-back entry. The key is the spinner's view id
            // entry name.
            String selectedKey = recordingSettings.getResources().getResourceEntryName(recordingSettings.videoBitrateSpinner.getId());
            int selectedItemPosition = recordingSettings.videoBitrateSpinner.getSelectedItemPosition();
            if (selectedItemPosition >= 0) {
                recordingSettings.prefsEditor.putInt(selectedKey, selectedItemPosition);
            }

            String selectedKeyString = recordingSettings.getResources().getResourceEntryName(recordingSettings.videoBitrateSpinner.getId()) + "_string";
            if (recordingSettings.videoBitrateSpinner.getSelectedItem() instanceof String) {
                String selectedStringValue = (String) recordingSettings.videoBitrateSpinner.getSelectedItem();
                if (selectedItemPosition >= 0) {
                    recordingSettings.prefsEditor.putString(selectedKeyString, selectedStringValue);
                    // This apply commits both puts. If the item is not a String, the position
                    // stays pending in the editor until a later apply.
                    recordingSettings.prefsEditor.apply();
                }
            }

        }
    }


}

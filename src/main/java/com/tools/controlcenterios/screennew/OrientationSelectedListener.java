/*
 * Handles an orientation choice on the recording settings screen, and a resolution choice too,
 * since ResolutionSpinnerListener calls it with the current orientation index. It reads the
 * settings' spinners and codec lookup, and writes the orientation spinner's position and label
 * through the screen's shared preferences editor. Whichever spinner fired, only the orientation
 * spinner's values are saved. When a size check fails, the resolution spinner is moved instead,
 * and the orientation is left unsaved.
 */
package com.tools.controlcenterios.screennew;

import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.util.Log;

/**
 * pos is read as the orientation index. Position 0 is saved with no size check; other positions
 * are checked against the AVC size support first.
 */
public class OrientationSelectedListener implements NamedSpinner.OnItemSelectedCallback {
    /**
     * The screen whose spinners, codec lookup, toast and shared prefsEditor this listener uses.
     */
    public final IOSRecording_Setting settings;

    public OrientationSelectedListener(IOSRecording_Setting settings) {
        this.settings = settings;
    }

    @Override
    public final void onSpinnerItemSelected(NamedSpinner namedSpinner, int pos) {
        Log.e("aaaaa", "lambda$bindViews$4$Recording_Setting:3 " + namedSpinner + "  aaa " + pos);
        if (pos == 0) {
            Log.e("aaaaa", "lambda$bindViews$4$Recording_Setting:2 " + namedSpinner + "  aaa " + pos);
            // The position goes under the spinner's entry name and the label under that name plus
            // "_string".
            String selectedKey1 = this.settings.getResources().getResourceEntryName(this.settings.orientationSpinner.getId());
            // A position of -1 means nothing is selected, and then neither key is written.
            int selectedItemPosition1 = this.settings.orientationSpinner.getSelectedItemPosition();
            if (selectedItemPosition1 >= 0) {
                this.settings.prefsEditor.putInt(selectedKey1, selectedItemPosition1);
                Log.e("aaaaa", "lambda$bindViews$4$Recording_Setting:1 " + selectedKey1 + "  aaa " + selectedItemPosition1);
            }

            String selectedKeyString = this.settings.getResources().getResourceEntryName(this.settings.orientationSpinner.getId()) + "_string";
            if (this.settings.orientationSpinner.getSelectedItem() instanceof String) {
                String selectedStringValue = (String) this.settings.orientationSpinner.getSelectedItem();
                if (selectedItemPosition1 >= 0) {
                    this.settings.prefsEditor.putString(selectedKeyString, selectedStringValue);
                    // apply commits every pending edit in the shared editor, including those other
                    // listeners put without applying.
                    this.settings.prefsEditor.apply();
                }
            }
            return;
        }

        IOSRecording_Setting recordingSettings = this.settings;
        String selectedItem = namedSpinner.getSelectedItem();
        // findCodecInfo returns null when no codec name matches. Then nothing is checked or saved,
        // and the choice is silently not stored.
        MediaCodecInfo codecInfo = recordingSettings.findCodecInfo(recordingSettings.getSelectedVideoCodec());
        if (codecInfo != null) {
            MediaCodecInfo.VideoCapabilities videoCapabilities = codecInfo.getCapabilitiesForType(MediaFormat.MIMETYPE_VIDEO_AVC).getVideoCapabilities();
            int[] selectedResolution = recordingSettings.getSelectedResolution();
            // Any position other than 1, such as 2, reads the width from index 1. So {720, 1280}
            // is checked as 1280x720.
            boolean secondOrientation = pos == 1;
            // pos 1 swaps the pair. With {720, 1280}, pos 1 checks 720x1280.
            int width = selectedResolution[(secondOrientation ? 1 : 0) ^ 1];
            int height = selectedResolution[secondOrientation ? 1 : 0];
            // On failure the resolution spinner, not the orientation, steps back one position,
            // with a floor of 0.
            int max = Math.max((recordingSettings.resolutionSpinner.getSelectedItemPosition() - 1), 0);
            if (!videoCapabilities.isSizeSupported(width, height)) {
                // This branch saves nothing, so the preferences keep the previous orientation.
                recordingSettings.resolutionSpinner.setSelectedPosition(max);
                // The label comes from namedSpinner. When ResolutionSpinnerListener calls in, that
                // is the resolution spinner, so the toast names the resolution entry.
                recordingSettings.showToast("Your device unsupported size %dx%d (%s)", width, height, selectedItem);
            } else {
                // The same keys as the position 0 branch, so both branches overwrite one saved
                // orientation.
                String selectedKey = recordingSettings.getResources().getResourceEntryName(recordingSettings.orientationSpinner.getId());
                Log.e("aaaaa", "onOrientationChanged: " + selectedKey);
                int selectedItemPosition = recordingSettings.orientationSpinner.getSelectedItemPosition();
                if (selectedItemPosition >= 0) {
                    recordingSettings.prefsEditor.putInt(selectedKey, selectedItemPosition);
                    Log.e("aaaaa", "onOrientationChanged:qqq " + selectedItemPosition);
                }
                String selectedKey2 = recordingSettings.getResources().getResourceEntryName(recordingSettings.orientationSpinner.getId()) + "_string";
                if (recordingSettings.orientationSpinner.getSelectedItem() instanceof String) {
                    String selectedStringValue = (String) recordingSettings.orientationSpinner.getSelectedItem();
                    if (selectedItemPosition >= 0) {
                        recordingSettings.prefsEditor.putString(selectedKey2, selectedStringValue);
                        // As with position 0, the int is committed only when the selected item is
                        // a String.
                        recordingSettings.prefsEditor.apply();
                        Log.e("aaaaa", "onOrientationChanged:qqq " + selectedKey2 + " xxxxx " + selectedStringValue);
                    }
                }
            }
        }

    }
}

/*
 * Records the countdown chosen on a NamedSpinner. The spinner is set to the picked position, and
 * that position is saved through the settings screen's preferences editor under the spinner's id
 * entry name. The label is saved under the same name with a "_string" suffix.
 */
package com.tools.controlcenterios.screennew;

import java.util.Objects;

public class CountdownSelectedListener implements NamedSpinner.OnItemSelectedCallback {
    public final IOSRecording_Setting settings;

    public CountdownSelectedListener(IOSRecording_Setting settings) {
        this.settings = settings;
    }

    @Override
    public final void onSpinnerItemSelected(NamedSpinner namedSpinner, int pos) {
        IOSRecording_Setting recordingSettings = this.settings;
        Objects.requireNonNull(recordingSettings);
        String selectedItem = namedSpinner.getSelectedItem();
        // None of these label checks changes what happens next, so every label follows the same
        // path.
        if (!selectedItem.equalsIgnoreCase("No")) {
            if (!selectedItem.equalsIgnoreCase("3 sec")) {
                if (!selectedItem.equalsIgnoreCase("5 sec")) {
                    if (!selectedItem.equalsIgnoreCase("10 sec")) {
                    }
                }
            }
        }
        int max = Math.max(pos - 1, 0);
        // The selection is set without animation, and the position saved below is read back from
        // the spinner, so it matches this pick.
        recordingSettings.countdownSpinner.setSelectedPosition(pos);

        String selectedKey = recordingSettings.getResources().getResourceEntryName(recordingSettings.countdownSpinner.getId());
        int selectedItemPosition = recordingSettings.countdownSpinner.getSelectedItemPosition();
        // A negative position means nothing is selected, and then neither the position nor the
        // label is saved.
        if (selectedItemPosition >= 0) {
            recordingSettings.prefsEditor.putInt(selectedKey, selectedItemPosition);
        }

        String selectedKeyString = recordingSettings.getResources().getResourceEntryName(recordingSettings.countdownSpinner.getId()) + "_string";
        if (recordingSettings.countdownSpinner.getSelectedItem() instanceof String) {
            String selectedStringValue = (String) recordingSettings.countdownSpinner.getSelectedItem();
            if (selectedItemPosition >= 0) {
                recordingSettings.prefsEditor.putString(selectedKeyString, selectedStringValue);
                // This apply commits both puts. If the item is not a String, the position stays
                // pending in the editor until a later apply.
                recordingSettings.prefsEditor.apply();
            }
        }
    }
}

package com.tools.controlcenterios.screennew;

/**
 * Checks a chosen size as a choice of orientation is (OrientationSelectedListener, with the
 * selected orientation): Portrait is taken unchecked; in Landscape a size the codec cannot encode
 * steps the spinner back one position.
 */
public class ResolutionSpinnerListener implements NamedSpinner.OnItemSelectedCallback {
    public final IOSRecording_Setting settings;

    public ResolutionSpinnerListener(IOSRecording_Setting settings) {
        this.settings = settings;
    }

    @Override
    public final void onSpinnerItemSelected(NamedSpinner namedSpinner, int pos) {
        new OrientationSelectedListener(settings).onSpinnerItemSelected(namedSpinner, settings.orientationSpinner.getSelectedItemPosition());
    }
}

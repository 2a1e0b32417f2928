/*
 * Hands a plain spinner's item selections on to the NamedSpinner that wraps it, passing only the
 * position.
 */
package app.recording;

import android.view.View;
import android.widget.AdapterView;

import com.tools.controlcenterios.screennew.NamedSpinner;

/**
 * Hands the inner spinner's selections on to the NamedSpinner's callback, if one is set.
 */
public class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    public final NamedSpinner namedSpinner;

    public SpinnerSelectionListener(NamedSpinner namedSpinner) {
        this.namedSpinner = namedSpinner;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // The callback is read at each selection, so one set after this listener is attached is
        // still reached; while it is null, selections go unreported.
        NamedSpinner.OnItemSelectedCallback callback = namedSpinner.itemSelectedListener;
        if (callback != null) {
            callback.onSpinnerItemSelected(namedSpinner, position);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}

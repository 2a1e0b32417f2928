package controlcenter.listeners;

import com.tools.controlcenterios.controlservice.ControlService;
import com.tools.controlcenterios.screennew.NamedSpinner;

public final class SpinnerFactory {
    // Assigns the id to the given spinner and returns a new spinner
    public static NamedSpinner createSpinner(NamedSpinner oldSpinner, int id, ControlService service) {

        oldSpinner.setId(id);

        // The returned spinner does not get the id. Only the passed-in one does.
        return new NamedSpinner(service);
    }
}

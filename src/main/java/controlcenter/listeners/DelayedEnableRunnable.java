package controlcenter.listeners;

import com.tools.controlcenterios.controlservice.ControlService;

/**
 * Only sets handleTouchEnabled to true. Nothing here clears it.
 */
public class DelayedEnableRunnable implements Runnable {
    public final ControlService service;

    public DelayedEnableRunnable(ControlService service) {
        this.service = service;
    }

    @Override
    public void run() {
        service.handleTouchEnabled = true;
    }
}

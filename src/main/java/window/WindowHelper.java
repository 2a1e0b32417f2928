package window;

import android.view.WindowManager;

/**
 * Keeps the window manager that the control centre's panel window was added through.
 */
public final class WindowHelper {
    public final WindowManager manager;

    public WindowHelper(WindowManager manager) {
        this.manager = manager;
    }
}

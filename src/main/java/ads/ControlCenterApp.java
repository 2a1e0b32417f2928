package ads;

import android.app.Application;

/**
 * An Application subclass whose only addition is the constant DEFAULT_VALUE, set to 0.
 */
public class ControlCenterApp extends Application {
    public static final int DEFAULT_VALUE = 0;
}

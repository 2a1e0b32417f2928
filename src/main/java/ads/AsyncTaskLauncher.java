package ads;

import android.app.Activity;

public class AsyncTaskLauncher extends Activity {

    public static void runTask(Activity activity, int videoSize) {
        t1.b_2 builder = new t1.b_2(activity);
        // Installs an anonymous listener that overrides no methods before the task is launched.
        builder.b = new t1.b_2.a_2() {};
        new t1.g_2(builder.a, Boolean.TRUE, 1, null, new t1.a_2(builder)).execute(new Void[0]);
    }
}

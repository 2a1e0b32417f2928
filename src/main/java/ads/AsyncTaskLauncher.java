package ads;

import android.app.Activity;

import com.github.javiersantos.appupdater.AppUpdaterUtils;
import com.github.javiersantos.appupdater.LatestAppVersion;
import com.github.javiersantos.appupdater.LibraryListener;

public class AsyncTaskLauncher extends Activity {

    public static void runTask(Activity activity, int iconRes) {
        AppUpdaterUtils builder = new AppUpdaterUtils(activity);
        // Builds an AppUpdaterUtils for the activity and gives it a listener that overrides
        // nothing. It then runs a LatestAppVersion task on the builder's context.
        builder.appUpdaterListener = new AppUpdaterUtils.AppUpdaterListener() {};
        new LatestAppVersion(builder.context, Boolean.TRUE, 1, null, new LibraryListener(builder)).execute(new Void[0]);
    }
}

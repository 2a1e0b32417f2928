package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;


import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The app's start under Robolectric (mvn -Pstart test), not a test: Robolectric creates the
 * Application named in the manifest, then this starts the launcher activity the way a phone's
 * launcher does, advances the main looper, follows each activity the app opens, prints them and
 * saves a picture of the last screen to target/start-screen.png. With -Dstart.granted=true the
 * app starts with every permission of its manifest granted, as after the permission screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());
        if (Boolean.getBoolean("start.granted")) {
            shadowOf(app).grantPermissions(app.getPackageManager()
                    .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        }
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (launch == null) {
            System.out.println("No launcher activity in the manifest.");
            return;
        }
        Activity current = open(launch);
        // Thirty seconds of the app's time, one at a time, following every screen it opens.
        for (int second = 0; second < 30; second++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            // Real time too, for work on other threads (the network's answers) to come back.
            Thread.sleep(100);
            Intent next;
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                if (next.getComponent() != null) {
                    current = open(next);
                }
            }
        }
        View root = current.getWindow().getDecorView();
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Last screen: " + current.getClass().getName() + ", saved to " + png.getPath());
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("Activity: " + type.getName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}

/*
 * Wraps a Context to provide two helpers. One is a crash report directory under the app's files
 * dir, created when needed. The other is an Intent that carries a numeric command to
 * ControlService.
 */
package crash.files;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.tools.controlcenterios.controlservice.ControlService;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public class ServiceHelper {

    public final Context context;

    public ServiceHelper(Context context, int mode) {
        // Only mode 1 checks the context for null; any other mode stores it without a check.
        if (mode != 1) {
            this.context = context;
            return;
        }
        Intrinsics.checkNotNullParameter(context, "mContext");
        this.context = context;
    }

    public File crashlyticsDir() {
        File file = new File(context.getFilesDir(), ".com.google.firebase.crashlytics");
        if (!file.exists() && !file.mkdirs()) {
            Log.w("FirebaseCrashlytics", "Couldn't create file", null);
            // When the directory is missing and cannot be created, the method logs a warning and
            // returns null.
            file = null;
        }
        return file;
    }

    public Intent commandIntent(int command) {
        // A negative command gives null instead of an intent.
        if (command < 0) return null;
        Intent intent = new Intent(context, ControlService.class);
        intent.putExtra("com.notification.ios13.COMMAND", command);
        return intent;
    }
}

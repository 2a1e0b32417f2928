package app.resources;

import android.content.Context;
import android.content.res.Resources;

import com.tools.controlcenterios.R;

public final class ResourceHelper {
    private ResourceHelper() {
    }

    /** The app's string resource of that name, or the fallback when the app has none. */
    public static String getString(String name, Resources resources, String fallback) {
        int id = resources.getIdentifier(name, "string", R.class.getPackage().getName());
        return id == 0 ? fallback : resources.getString(id);
    }

    /** The app id a context has by default: its application id, the package name. */
    public static String getDefaultAppId(Context context) {
        return context.getPackageName();
    }
}

// Stand-in for the update-check library's task (t1.g_2), which no registry serves.
package t1;

import android.content.Context;
import android.os.AsyncTask;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the update-check library's task (named t1.g_2 in the code), which no registry
 * serves: reads the app's store page in the background and reports the latest version found
 * there, or the failure (offline, or no version on the page), to the listener.
 */
public class g_2 extends AsyncTask<Void, Void, String> {

    private static final Pattern VERSION = Pattern.compile("\\[\\[\\[\"(\\d+(?:\\.\\d+)+)\"\\]\\]");

    private final Context context;
    private final String url;
    private final a_2 listener;
    private Exception error;

    /**
     * The flag and the source number are accepted as the caller passes them: this stand-in has
     * one source, the app's store page, which url replaces when it is not null.
     */
    public g_2(Context context, Boolean enabled, int source, String url, a_2 listener) {
        this.context = context;
        this.url = url;
        this.listener = listener;
    }

    @Override
    protected String doInBackground(Void... unused) {
        String page = url != null ? url : "https://play.google.com/store/apps/details?id=" + context.getPackageName();
        try (InputStream in = new URL(page).openStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
            Matcher version = VERSION.matcher(scanner.useDelimiter("\\A").hasNext() ? scanner.next() : "");
            if (version.find()) {
                return version.group(1);
            }
            error = new IOException("No version on " + page);
        } catch (IOException e) {
            error = e;
        }
        return null;
    }

    @Override
    protected void onPostExecute(String latestVersion) {
        if (latestVersion != null) {
            listener.onSuccess(latestVersion);
        } else {
            listener.onFailed(error);
        }
    }
}

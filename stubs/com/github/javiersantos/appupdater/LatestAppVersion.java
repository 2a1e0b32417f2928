// Stand-in for the update-check library's task (LatestAppVersion), which no registry serves.
package com.github.javiersantos.appupdater;

import android.content.Context;
import android.os.AsyncTask;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the update-check library's task, which no registry serves: reads the app's store
 * page in the background and reports the latest version found there, or the failure (offline, or
 * no version on the page), to the listener.
 */
public class LatestAppVersion extends AsyncTask<Void, Void, String> {

    private static final Pattern VERSION = Pattern.compile("\\[\\[\\[\"(\\d+(?:\\.\\d+)+)\"\\]\\]");

    private final Context context;
    private final String url;
    private final LibraryListener listener;
    private Exception error;

    /**
     * The flag and the source number are accepted as the caller passes them: this stand-in has
     * one source, the app's store page, which url replaces when it is not null.
     */
    public LatestAppVersion(Context context, Boolean enabled, int source, String url, LibraryListener listener) {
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

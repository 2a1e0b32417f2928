package listeners;

import android.app.Activity;

import com.android.volley.Response;
import com.tools.controlcenterios.more.PlayStoreActivity;
import com.tools.controlcenterios.screennew.AdCache;

import org.json.JSONException;

import ads.ErrorLogger;
import app.downloads.DownloadItem;

/**
 * Takes the list of all apps: fills AdCache.allAppList, which the more-apps screen then shows.
 */
public final class AppDataListener implements Response.Listener<String> {
    public final Activity activity;
    public final PlayStoreActivity playStoreActivity;

    public AppDataListener(Activity activity, PlayStoreActivity playStoreActivity) {
        this.activity = activity;
        this.playStoreActivity = playStoreActivity;
    }

    @Override
    public void onResponse(String response) {
        try {
            AdCache.allAppList.addAll(DownloadItem.parseList(response));
        } catch (JSONException e) {
            ErrorLogger.logError(e, new StringBuilder("AppDataListener: "), "aaaaa");
            return;
        }
        // The pager's pages read the same list as entries and appList.
        AdCache.entries = AdCache.allAppList;
        AdCache.appList = AdCache.allAppList;
        playStoreActivity.setupViews();
    }
}

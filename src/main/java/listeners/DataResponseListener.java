package listeners;

import android.app.Activity;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.tools.controlcenterios.ExitActivity;

import org.json.JSONException;

import ads.AppConfig;
import ads.ErrorLogger;
import app.downloads.DownloadItem;
import app.downloads.DownloadPreviewAdapter;

/**
 * Takes the app service's list of other apps: keeps it in AppConfig.dataItems for the next exit
 * screens and shows it in this exit screen's grid, four apps a row.
 */
public final class DataResponseListener implements Response.Listener<String> {
    public final Activity activity;
    public final ExitActivity exitActivity;

    public DataResponseListener(Activity activity, ExitActivity exitActivity) {
        this.activity = activity;
        this.exitActivity = exitActivity;
    }

    @Override
    public void onResponse(String response) {
        try {
            AppConfig.dataItems = DownloadItem.parseList(response);
        } catch (JSONException e) {
            ErrorLogger.logError(e, new StringBuilder("DataResponseListener: "), "aaaaa");
            return;
        }
        RecyclerView recyclerView = exitActivity.getRecyclerView();
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 4));
        recyclerView.setAdapter(new DownloadPreviewAdapter(activity, AppConfig.dataItems));
    }
}

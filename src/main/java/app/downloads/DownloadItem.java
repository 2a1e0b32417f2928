package app.downloads;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tools.controlcenterios.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * One app of the other-apps lists (the exit screen's card, the more-apps screen): its name, icon
 * address and store page url.
 */
public final class DownloadItem {
    public final String name;
    public final String icon;
    public final String url;

    public DownloadItem(String name, String icon, String url) {
        this.name = name;
        this.icon = icon;
        this.url = url;
    }

    /**
     * Reads the apps of a list response: {"data": [{"name": .., "icon": .., "url": ..}, ..]}.
     */
    public static ArrayList<DownloadItem> parseList(String response) throws JSONException {
        JSONArray data = new JSONObject(response).getJSONArray("data");
        ArrayList<DownloadItem> items = new ArrayList<>();
        for (int i = 0; i < data.length(); i++) {
            JSONObject app = data.getJSONObject(i);
            items.add(new DownloadItem(app.getString("name"), app.getString("icon"), app.getString("url")));
        }
        return items;
    }

    /** Shows this app in a view inflated from download_item_ru. */
    public void show(View view) {
        ((TextView) view.findViewById(R.id.item_name)).setText(name);
        Glide.with(view).load(icon).into((ImageView) view.findViewById(R.id.item_icon));
    }
}

/*
 * Both branches act as soon as the entry is clicked, with no confirmation; every type other than 0
 * takes the cache branch.
 */
package ads;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.tools.controlcenterios.R;
import com.tools.controlcenterios.Settings;

/**
 * The settings screen's share entry (type 0: sends the app's store link) and clear-cache entry
 * (type 1: deletes the app's cache).
 */
public final class ShareClearListener implements View.OnClickListener {
    public final Settings activity;
    public final int type;

    public ShareClearListener(Settings activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        if (type == 0) {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            // The link is built from getPackageName, so it follows the installed package id.
            share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
            // The chooser shows the app picker every time, titled with settings_share.
            activity.startActivity(Intent.createChooser(share, activity.getString(R.string.settings_share)));
        } else {
            Settings.deleteRecursively(activity.getCacheDir());
            // The toast is shown whatever deleteRecursively managed to delete.
            Toast.makeText(activity, R.string.settings_cache_cleared, Toast.LENGTH_SHORT).show();
        }
    }
}

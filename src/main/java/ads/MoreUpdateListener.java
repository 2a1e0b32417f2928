package ads;

import android.content.Intent;
import android.view.View;

import com.tools.controlcenterios.R;
import com.tools.controlcenterios.Settings;
import com.tools.controlcenterios.more.PlayStoreActivity;

/**
 * The settings screen's more-apps mark (type 0: opens the more-apps screen) and update entry
 * (type 1: checks the store for a newer version).
 */
public final class MoreUpdateListener implements View.OnClickListener {
    public final Settings activity;
    public final int type;

    public MoreUpdateListener(Settings activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        if (type == 0) {
            activity.startActivity(new Intent(activity, PlayStoreActivity.class));
        } else {
            AsyncTaskLauncher.runTask(activity, R.drawable.logo_128);
        }
    }
}

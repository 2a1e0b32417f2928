package ads;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

public class OpenMarketListener implements View.OnClickListener {
    public final Activity activity;

    public OpenMarketListener(Activity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(new StringBuilder("market://details?id=").append(activity.getPackageName()).toString())));
    }
}

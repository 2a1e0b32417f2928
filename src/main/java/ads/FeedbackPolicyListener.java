package ads;

import android.content.Intent;
import android.view.View;

import com.tools.controlcenterios.FeedBackActivity;
import com.tools.controlcenterios.Settings;

/**
 * The settings screen's feedback entry (type 0: opens the feedback screen) and privacy policy
 * entry (type 1: opens the policy's page).
 */
public final class FeedbackPolicyListener implements View.OnClickListener {
    public final Settings activity;
    public final int type;

    public FeedbackPolicyListener(Settings activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        if (type == 0) {
            activity.startActivity(new Intent(activity, FeedBackActivity.class));
        } else {
            new PrivacyPolicySpan(activity).onClick(view);
        }
    }
}

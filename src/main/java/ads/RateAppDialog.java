package ads;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import com.tools.controlcenterios.R;

/**
 * The exit screen's rating prompt: rate opens the app's store page, comment opens the comment
 * dialog in its place, later closes it.
 */
public class RateAppDialog extends Dialog {
    public final Activity activity;

    public RateAppDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_rate_ru);
        findViewById(R.id.rate_now).setOnClickListener(new OpenMarketListener(activity));
        findViewById(R.id.rate_later).setOnClickListener(new DismissDialogClickListener(this));
        findViewById(R.id.rate_comment).setOnClickListener(view -> {
            dismiss();
            new FeedbackDialog(activity).show();
        });
    }
}

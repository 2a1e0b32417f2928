package ads;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.tools.controlcenterios.Settings;

/**
 * The settings screen's recordings' folder entry (type 0: opens the folder in a file manager) and
 * back mark (type 1: leaves the screen).
 */
public final class PathBackListener implements View.OnClickListener {
    public final Settings activity;
    public final int type;

    public PathBackListener(Settings activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        if (type == 0) {
            // No file manager leaves the tap without effect.
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW)
                        .setDataAndType(Uri.parse(activity.filePath.getText().toString()), "resource/folder"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            activity.onBackPressed();
        }
    }
}

/*
 * Acts as one click listener whose behaviour depends on the constructor used. Each constructor
 * stores a type code from 0 to 3 and the object to act on, and onClick switches on that code. Code
 * 0 opens PlayStoreActivity from an ExitActivity. Code 1 hands the click to
 * IOSHandlerSettingActivity.onSettingClick. Code 2 dismisses a dialog. Any other code treats the
 * target as an AppListFragmentThree and opens a link held in AdCache.
 */
package ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import app.downloads.AppListFragmentThree;
import com.tools.controlcenterios.ExitActivity;
import com.tools.controlcenterios.IOSHandlerSettingActivity;
import com.tools.controlcenterios.PermissionActivity;
import com.tools.controlcenterios.more.PlayStoreActivity;
import com.tools.controlcenterios.screennew.AdCache;

import kotlin.jvm.internal.Intrinsics;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Only the constructors set this. It must match the runtime class of target, because each
     * branch casts target to the class it expects.
     */
    public final int type;
    public final Object target;

    public ActionClickListener(ExitActivity activity) {
        this.type = 0;
        this.target = activity;
    }

    public ActionClickListener(IOSHandlerSettingActivity activity) {
        this.type = 1;
        this.target = activity;
    }

    public ActionClickListener(Dialog dialog) {
        this.type = 2;
        this.target = dialog;
    }

    public ActionClickListener(AppListFragmentThree fragment) {
        this.type = 3;
        this.target = fragment;
    }

    @Override public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                Activity exitActivity = (ExitActivity) this.target;
                int defaultIndex = ExitActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(exitActivity, "this$0");
                exitActivity.startActivity(new Intent(exitActivity, PlayStoreActivity.class));
                return;
            }
            case 1:
                IOSHandlerSettingActivity.onSettingClick((IOSHandlerSettingActivity) this.target, view);
                return;
            case 2: {
                Dialog privacyDialog = (Dialog) this.target;
                int none = PermissionActivity.NONE;
                Intrinsics.checkNotNullParameter(privacyDialog, "$privacyDialog");
                privacyDialog.dismiss();
                return;
            }
            // This branch serves code 3. Without a network it shows a short toast and opens
            // nothing.
            default: {
                AppListFragmentThree fragment = (AppListFragmentThree) this.target;
                int itemIndex = AppListFragmentThree.ITEM_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                FragmentActivity fragmentActivity = fragment.getActivity();
                Intrinsics.checkNotNull(fragmentActivity);
                if (AppConfig.isNetworkAvailable(fragmentActivity)) {
                    try {
                        // Reads the entry at index 1 of AdCache.entries. Any exception from
                        // reading that entry, parsing it or starting the activity is caught and
                        // dropped, so the click then does nothing.
                        Uri uri = Uri.parse(AdCache.entries.get(1).url);
                        Intent intent = new Intent("android.intent.action.VIEW", uri);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        fragment.startActivity(intent);
                    } catch (Exception e) {
                    }
                } else {
                    Toast.makeText(fragment.getActivity(), "Check Your Internet Connection And Try Again.", Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }
    }
}

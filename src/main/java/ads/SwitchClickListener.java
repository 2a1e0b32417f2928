package ads;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import app.downloads.AppListFragment;
import app.downloads.AppListFragmentTwo;
import com.tools.controlcenterios.ExitActivity;
import com.tools.controlcenterios.FinishWhileAdLoadsRunnable;
import com.tools.controlcenterios.IOSHandlerSettingActivity;
import com.tools.controlcenterios.PermissionActivity;
import com.tools.controlcenterios.ProceedWithoutAdRunnable;
import com.tools.controlcenterios.R;
import com.tools.controlcenterios.screennew.AdCache;
import prefs.AppPreferences;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

/**
 * Acts as one click listener whose behaviour depends on the constructor, which stores a code from
 * 0 to 4 and a target. Code 0 hides the data view of an ExitActivity and clears
 * AppConfig.dataShown. Code 1 decides whether to show an interstitial, based on network and
 * elapsed time. Code 2 dismisses a dialog. Codes 3 and 4 open the AdCache links at index 0 and 2
 * from AppListFragment and AppListFragmentTwo.
 */
public final class SwitchClickListener implements View.OnClickListener {
   /**
    * Only the constructors set this. Each case casts target to its own class, so the code and the
    * target must match.
    */
   public final int type;
   public final Object target;

   public SwitchClickListener(ExitActivity activity) {
      this.type = 0;
      this.target = activity;
   }

   public SwitchClickListener(IOSHandlerSettingActivity activity) {
      this.type = 1;
      this.target = activity;
   }

   public SwitchClickListener(Dialog dialog) {
      this.type = 2;
      this.target = dialog;
   }

   public SwitchClickListener(AppListFragment fragment) {
      this.type = 3;
      this.target = fragment;
   }

   public SwitchClickListener(AppListFragmentTwo fragment) {
      this.type = 4;
      this.target = fragment;
   }

   @Override
   public final void onClick(View view) {
      switch (this.type) {
         case 0: {
            ExitActivity exitActivity = (ExitActivity) this.target;
            int defaultIndex = ExitActivity.DEFAULT_INDEX;
            Intrinsics.checkNotNullParameter(exitActivity, "this$0");
            View dataView = exitActivity.findViewById(R.id.data);
            Intrinsics.checkNotNull(dataView);
            dataView.setVisibility(View.GONE);
            AppConfig.dataShown = false;
            break;
         }
         case 1: {
            IOSHandlerSettingActivity settingActivity = (IOSHandlerSettingActivity) this.target;
            int indexNone = IOSHandlerSettingActivity.INDEX_NONE;
            Intrinsics.checkNotNullParameter(settingActivity, "this$0");
            if (AppConfig.isNetworkAvailable(settingActivity.getApplicationContext())) {
               // This is whole seconds since the epoch, compared with the seconds stored under
               // "mytime". For example, with mytime 1000 and ad_interval_seconds 60, a click at
               // 1059 takes the no-ad path and one at 1060 may show an ad.
               int now = (int) TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
               AppPreferences preferences = settingActivity.prefs;
               Intrinsics.checkNotNull(preferences);
               // An interstitial is only offered once the interval since the last one has passed
               if (now - preferences.getInt("mytime") >= AppConfig.ad_interval_seconds) {
                  if (InterstitialAds.interstitial != null) {
                     // The ad is shown only while the activity is at least STARTED. Below that,
                     // interstitialShowing is left unchanged and nothing is shown, but the
                     // callback below is still attached.
                     if (settingActivity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                        AppConfig instance = AppConfig.INSTANCE;
                        AppConfig.interstitialShowing = true;
                        InterstitialAds.interstitial.show(settingActivity);
                     }

                     // HandlerSettingAdCallback restamps "mytime" and loads the next ad.
                     InterstitialAds.interstitial.setFullScreenContentCallback(new HandlerSettingAdCallback(settingActivity));
                  } else {
                     // With no ad loaded, a load is started and FinishWhileAdLoadsRunnable runs on
                     // the UI thread. This click therefore does not wait for the ad.
                     InterstitialAds.load(settingActivity);
                     Runnable loadingRunnable = new FinishWhileAdLoadsRunnable(settingActivity);
                     settingActivity.runOnUiThread(loadingRunnable);
                  }
               } else {
                  // When the interval has not yet passed, ProceedWithoutAdRunnable runs on the UI
                  // thread instead.
                  Runnable proceedRunnable = new ProceedWithoutAdRunnable(settingActivity);
                  settingActivity.runOnUiThread(proceedRunnable);
               }
            } else {
               Toast toast = Toast.makeText(settingActivity.getApplicationContext(), "Please Connect to internet first.", Toast.LENGTH_SHORT);
               toast.show();
            }
            break;
         }
         case 2: {
            Dialog privacyDialog = (Dialog) this.target;
            int none = PermissionActivity.NONE;
            Intrinsics.checkNotNullParameter(privacyDialog, "$privacyDialog");
            privacyDialog.dismiss();
            break;
         }
         case 3: {
            AppListFragment fragment = (AppListFragment) this.target;
            int itemIndex = AppListFragment.ITEM_INDEX;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            FragmentActivity fragmentActivity = fragment.getActivity();
            Intrinsics.checkNotNull(fragmentActivity);
            if (AppConfig.isNetworkAvailable(fragmentActivity)) {
               try {
                  // Uses index 0 of AdCache.entries. Any exception from reading the entry, parsing
                  // it or starting the activity is caught and dropped.
                  Uri uri = Uri.parse(AdCache.entries.get(0).url);
                  Intent intent = new Intent("android.intent.action.VIEW", uri);
                  intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                  fragment.startActivity(intent);
               } catch (Exception e) {
               }
            } else {
               Toast toast = Toast.makeText(fragment.getActivity(), "Check Your Internet Connection And Try Again.", Toast.LENGTH_SHORT);
               toast.show();
            }
            break;
         }
         default: {
            AppListFragmentTwo fragment = (AppListFragmentTwo) this.target;
            int itemIndex = AppListFragmentTwo.ITEM_INDEX;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            // requireActivity throws IllegalStateException when the fragment is not attached. Case
            // 3 uses getActivity with a null check instead.
            FragmentActivity fragmentActivity = fragment.requireActivity();
            if (AppConfig.isNetworkAvailable(fragmentActivity)) {
               try {
                  // Uses index 2 of AdCache.entries, and failures are dropped the same way as in
                  // case 3.
                  Uri uri = Uri.parse(AdCache.entries.get(2).url);
                  Intent intent = new Intent("android.intent.action.VIEW", uri);
                  intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                  fragment.startActivity(intent);
               } catch (Exception e) {
               }
            } else {
               Toast toast = Toast.makeText(fragment.getActivity(), "Check Your Internet Connection And Try Again.", Toast.LENGTH_SHORT);
               toast.show();
            }
            break;
         }
      }
   }
}

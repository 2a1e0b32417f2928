/*
 * One click listener class serves five screens, chosen by a type code that each constructor sets
 * together with its target. Codes 0 and 4 finish the screen, and code 1 asks the permission screen
 * to request its permission. Codes 2 and 3 need a network. They compare the current time in
 * seconds with the "mytime" preference. Once AppConfig.ad_interval_seconds has passed, they show a
 * loaded interstitial or request one and run an open runnable; before that, they run a skip
 * runnable.
 */
package ads;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Lifecycle;

import com.tools.controlcenterios.ExitActivity;
import com.tools.controlcenterios.PermissionActivity;
import com.tools.controlcenterios.controlsettings.IOSCustomizedControlActivity;
import com.tools.controlcenterios.controlsettings.IOSMusicAppChoosenActivity;
import com.tools.controlcenterios.more.PlayStoreActivity;

import java.util.concurrent.TimeUnit;

import app.dorrorix.ControlAdCallback;
import app.dorrorix.ControlOpenRunnable;
import app.dorrorix.ControlSkipRunnable;
import app.dorrorix.MusicAdCallback;
import app.dorrorix.MusicOpenRunnable;
import app.dorrorix.MusicSkipRunnable;
import prefs.AppPreferences;

	public final class ConnectionClickListener implements View.OnClickListener {
	    /**
	     * Fixed by the constructor: 0 exit, 1 permission, 2 customised control, 3 music app
	     * choice, 4 play store.
	     */
	    public final int type;
	    public final Object target;

	    public ConnectionClickListener(ExitActivity target) {
	        this.type = 0;
	        this.target = target;
	    }

	    public ConnectionClickListener(PermissionActivity target) {
	        this.type = 1;
	        this.target = target;
	    }

	    public ConnectionClickListener(IOSCustomizedControlActivity target) {
	        this.type = 2;
	        this.target = target;
	    }

	    public ConnectionClickListener(IOSMusicAppChoosenActivity target) {
	        this.type = 3;
	        this.target = target;
	    }

	    public ConnectionClickListener(PlayStoreActivity target) {
	        this.type = 4;
	        this.target = target;
	    }

	    @Override
	    public final void onClick(View v) {
	        switch (type) {
	            case 0: {
	                Activity activity = (ExitActivity) target;
	                activity.finish();
	                return;
	            }
	            case 1: {
	                PermissionActivity activity = (PermissionActivity) target;
	                activity.requestPermission();
	                return;
	            }
	            case 2: {
	                IOSCustomizedControlActivity activity = (IOSCustomizedControlActivity) target;
	                if (AppConfig.isNetworkAvailable(activity.getApplicationContext())) {
	                    // Whole seconds since the epoch. For example, with "mytime" at 1000, now
	                    // at 1100 and an interval of 60, the difference of 100 meets the interval,
	                    // so the ad path is taken.
	                    int now = (int) TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
	                    AppPreferences preferences = activity.preferences;
	                    Runnable runnable;
	                    if (now - preferences.getInt("mytime") >= AppConfig.ad_interval_seconds) {
	                        if (InterstitialAds.interstitial != null) {
	                            // The ad is shown only while the activity is at least STARTED.
	                            // Either way the callback is set and the method returns, so no
	                            // runnable is run from this click.
	                            if (activity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
	                                // The flag is set before show is called, so other code can see
	                                // that an interstitial is on screen.
	                                AppConfig.interstitialShowing = true;
	                                InterstitialAds.interstitial.show(activity);
	                            }
	                            InterstitialAds.interstitial.setFullScreenContentCallback(new ControlAdCallback(activity));
	                            return;
	                        }
	                        // No ad is loaded yet. A load is requested and the flow continues at
	                        // once with ControlOpenRunnable, without an ad.
	                        InterstitialAds.load(activity);
	                        runnable = new ControlOpenRunnable(activity, 1);
	                    } else {
	                        runnable = new ControlSkipRunnable(activity, 1);
	                    }
	                    // onClick runs on the UI thread, so runOnUiThread runs the runnable
	                    // immediately.
	                    activity.runOnUiThread(runnable);
	                } else {
	                    Toast.makeText(activity.getApplicationContext(), "Please Connect to internet first.", Toast.LENGTH_SHORT).show();
	                }
	                return;
	            }
	            // Same flow as case 2, using the music activity's preferences and its Music
	            // callback and runnables.
	            case 3: {
	                IOSMusicAppChoosenActivity activity = (IOSMusicAppChoosenActivity) target;
	                if (AppConfig.isNetworkAvailable(activity.getApplicationContext())) {
	                    int now = (int) TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
	                    AppPreferences preferences = activity.preferences;
	                    Runnable runnable;
	                    if (now - preferences.getInt("mytime") >= AppConfig.ad_interval_seconds) {
	                        if (InterstitialAds.interstitial != null) {
	                            if (activity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
	                                AppConfig.interstitialShowing = true;
	                                InterstitialAds.interstitial.show(activity);
	                            }
	                            InterstitialAds.interstitial.setFullScreenContentCallback(new MusicAdCallback(activity));
	                            return;
	                        }
	                        InterstitialAds.load(activity);
	                        runnable = new MusicOpenRunnable(activity, 1);
	                    } else {
	                        runnable = new MusicSkipRunnable(activity, 1);
	                    }
	                    activity.runOnUiThread(runnable);
	                } else {
	                    Toast.makeText(activity.getApplicationContext(), "Please Connect to internet first.", Toast.LENGTH_SHORT).show();
	                }
	                return;
	            }
	            default: {
	                // Only the type 4 constructor reaches the default branch.
	                Activity activity = (PlayStoreActivity) target;
	                activity.finish();
	                return;
	            }
	        }
	    }
	}

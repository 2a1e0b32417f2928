package ads;

import android.util.Log;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

	public final class BannerAdListener extends AdListener {
	    @Override
	    public void onAdClosed() {
	     }

	    @Override
	    public void onAdOpened() {
	    }

	    @Override
	    public void onAdLoaded() {
	        Log.e("aaaa", "banner onAdLoaded: ");
	    	// bannerCached follows the latest result: onAdLoaded sets it and onAdFailedToLoad clears it, even after an
	    	// earlier success.
	    	AppConfig.bannerCached = true;

	    }

	    @Override
	    public void onAdFailedToLoad(LoadAdError loadAdError) {
	        Log.e("aaaa", "banner onAdLoaded Fail: ");
	       	AppConfig.bannerCached = false;
	    }

	}

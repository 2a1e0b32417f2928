package ads;

import android.util.Log;
import com.google.android.gms.ads.LoadAdError;

	public final class BannerAdListener extends q2.b_2 {
	    @Override
	    public void b() {
	     }

	    @Override
	    public void g() {
	    }

	    @Override
	    public void f() {
	        Log.e("aaaa", "banner onAdLoaded: ");
	    	// bannerCached follows the latest result: f sets it and c clears it, even after an
	    	// earlier success.
	    	AppConfig.bannerCached = true;

	    }

	    @Override
	    public void c(LoadAdError loadAdError) {
	        Log.e("aaaa", "banner onAdLoaded Fail: ");
	       	AppConfig.bannerCached = false;
	    }

	}

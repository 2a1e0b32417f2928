package ads;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.style.ClickableSpan;
import android.view.View;

/** The privacy policy link of the permission screen and of the settings screen's entry. */
	public final class PrivacyPolicySpan extends ClickableSpan {
	    public final Activity activity;
	    public PrivacyPolicySpan(Activity activity) {
	        this.activity = activity;
	    }
	    @Override
	    public void onClick(View widget) {
	        // The catch covers a device with no app that can open the link, so the tap does
	        // nothing instead of crashing.
	        try {
	        	activity	.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://studio.example/privacy-policy.html")));
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
	    }
	    
	}

package ads;

import android.content.Intent;
import android.net.Uri;
import android.text.style.ClickableSpan;
import android.view.View;

import com.tools.controlcenterios.PermissionActivity;

	public final class PrivacyPolicySpan extends ClickableSpan {
	    public final PermissionActivity fragmentActivity;
	    public PrivacyPolicySpan(PermissionActivity fragmentActivity) {
	        this.fragmentActivity = fragmentActivity;
	    }
	    @Override
	    public void onClick(View widget) {
	        // The catch covers a device with no app that can open the link, so the tap does
	        // nothing instead of crashing.
	        try {
	        	fragmentActivity	.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://studio.example/privacy-policy.html")));
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
	    }
	    
	}

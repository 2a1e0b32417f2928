package ads;

import android.widget.EditText;

import com.tools.controlcenterios.FeedBackActivity;

import java.util.HashMap;
import java.util.Map;

	/**
	 * Carries the email, package name and summary fields.
	 */
	public final class FeedbackRequest	extends com.android.volley.toolbox.StringRequest
	{
		public final FeedBackActivity     activity	; 

		public FeedbackRequest(FeedBackActivity activity, com.android.volley.Response.Listener<String> listener, com.android.volley.Response.ErrorListener errorListener) {


			super(1,"https://www.feedback.example/Wedding/index.php", listener, errorListener);
			this.activity =activity;	   
		}	   
		@Override
		public Map<String, String> getParams() {
			// Fields are read from the activity when getParams() is called, not when the request is built,
			// so later edits are included. "email" comes from messageEditText, the field checked
			// against the email pattern before this request is queued.
			Map<String, String> hashMap = new HashMap<>();
			EditText editText = 	this.activity.getMessageEditText() ;
			hashMap.put("email", editText.getText().toString());
			String packageName = this.activity.getPackageName();
			hashMap.put("package_name", packageName);
			EditText editText2 =  this.activity.getSuggestionEditText() ;
			hashMap.put("summary", editText2.getText().toString());
			return hashMap;
		}
	}

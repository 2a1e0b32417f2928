/*
 * Builds a Volley POST string request whose form body carries two fixed fields, an app key and a
 * device value of "0"; the caller supplies the URL, the success listener and the error listener.
 */
package ads;

import java.util.HashMap;
import java.util.Map;

	public final class AppKeyRequest	extends com.android.volley.toolbox.StringRequest
	{	 

		public AppKeyRequest(String url, 
				com.android.volley.Response.Listener<String> listener,
				com.android.volley.Response.ErrorListener errorListener) {


			// Method 1 is Volley's POST, so the map from getParams is sent as the request body.
			super(1,url, listener, errorListener);	 
		}	   
		@Override 
		public Map<String,String> getParams() 
		{ 
			Map<String,String>  params = new HashMap<String, String>();  
			params.put("appkey", "YOUR_APP_KEY");
			params.put("device", "0");
			return params;  
		}

	}

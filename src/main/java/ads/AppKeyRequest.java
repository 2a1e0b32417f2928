package ads;

import java.util.HashMap;
import java.util.Map;

	public final class AppKeyRequest	extends u.j_2
	{	 

		public AppKeyRequest(String url, 
				t.p_2.b_2<String> listener,
				t.p_2.a_2 errorListener) {


			super(1,url, listener, errorListener);	 
		}	   
		@Override 
		public Map<String,String> i() 
		{ 
			// A new map is built on each call, and device is always "0".
			Map<String,String>  params = new HashMap<String, String>();  
			params.put("appkey", "YOUR_APP_KEY");
			params.put("device", "0");
			return params;  
		}

	}

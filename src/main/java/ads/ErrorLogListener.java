/*
 * Volley error listener that only logs the error message; the single static instance is shared by
 * every request that is given it.
 */
package ads;

import android.util.Log;

	public final class ErrorLogListener	implements com.android.volley.Response.ErrorListener
	{ 
		public static final ErrorLogListener instance= new ErrorLogListener();

		@Override
		public final void onErrorResponse(com.android.volley.VolleyError errorVar) {
			Log.e("aaaaa", "ErrorListener: " + errorVar.getMessage());
		}
	}

package ads;

import android.util.Log;

	public final class ErrorLogListener	implements t.p_2.a_2
	{ 
		/**
		 * One shared, stateless instance. Errors are only logged and never shown to the user.
		 */
		public static final ErrorLogListener instance= new ErrorLogListener();

		@Override
		public final void c(t.t_2 errorVar) {
			Log.e("aaaaa", "ErrorListener: " + errorVar.getMessage());
		}
	}

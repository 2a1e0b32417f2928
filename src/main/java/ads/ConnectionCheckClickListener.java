/*
 * Serves as the button listener for the no-internet dialog. It closes
 * mainActivity.noInternetDialog only once AppConfig reports a network. Otherwise the dialog stays
 * open and a toast appears on the second activity reference.
 */
package ads;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import com.tools.controlcenterios.MainActivity;

public class ConnectionCheckClickListener implements View.OnClickListener {
   public final MainActivity mainActivity;
   public final Activity activity;

   public ConnectionCheckClickListener(MainActivity mainActivity, Activity activity) {
      this.mainActivity = mainActivity;
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      if (!AppConfig.isNetworkAvailable(this.activity)) {
         Toast.makeText(this.activity, "Please Connect Internet Connection", Toast.LENGTH_SHORT).show();
      } else {
         this.mainActivity.noInternetDialog.dismiss();
      }
   }
}

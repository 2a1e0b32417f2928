/*
 * Declares a Parcelable callback that is handed a single CallbackResult through onResult.
 */
package ads2;

import android.os.Parcelable;

public interface IResultCallback extends Parcelable {
    void onResult(CallbackResult result);
}

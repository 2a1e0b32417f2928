/*
 * Declares a callback, an Android IInterface, that receives either a text string or a list of
 * Uris.
 */
package ads2;

import android.net.Uri;
import android.os.IInterface;

import java.util.List;

public interface IMediaCallback extends IInterface {
    void onTextReceived(String str);

    void onUrisLoaded(List<Uri> list);
}

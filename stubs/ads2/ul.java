// Stand-in for the Google Mobile Ads SDK (not rebuilt, not served): makes a native ad loader's builder (nm) for an
// ad unit through the ads client.
package ads2;

import android.content.Context;

public final class ul {
    private final String adUnitId;

    public ul(vl client, Context context, String adUnitId, px adapterCreator) {
        this.adUnitId = adUnitId;
    }

    public nm d(Context context, boolean flag) {
        return new nm(adUnitId);
    }
}

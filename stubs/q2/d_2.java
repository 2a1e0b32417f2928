// Stand-in for the Google Mobile Ads SDK (not rebuilt, not served): an ad loader (AdLoader): a prepares requests
// for context b, c loads them.
package q2;

import android.content.Context;

import ads2.jl;
import ads2.mo;

public class d_2 {
    public final jl a;
    public final Context b;
    public final mo c;

    public d_2(Context context, mo loader, jl requestPreparer) {
        this.a = requestPreparer;
        this.b = context;
        this.c = loader;
    }
}

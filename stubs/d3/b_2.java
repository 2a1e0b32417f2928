// Stand-in for the Google Mobile Ads SDK (not rebuilt, not served): a native ad (NativeAd) and its loaded listener
// c_2. The plain ad carries no media, and each of its texts is its ad unit id: c() headline,
// a() body, b() call to action, d() media content.
package d3;

import android.graphics.drawable.Drawable;

public class b_2 extends AppSettingsHolder {
    private final String text;

    public b_2(String text) {
        this.text = text;
    }

    public String a() {
        return text;
    }

    public String b() {
        return text;
    }

    public String c() {
        return text;
    }

    public Drawable d() {
        return null;
    }

    public String getHeadline() {
        return c();
    }

    public String getBody() {
        return a();
    }

    public String getCallToAction() {
        return b();
    }

    public Drawable getMediaContent() {
        return d();
    }

    public interface c_2 {
        void a(b_2 nativeAd);
    }
}

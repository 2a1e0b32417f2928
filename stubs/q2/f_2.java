// Stand-in for the Google Mobile Ads SDK (not rebuilt, not served): a banner's size in dp (AdSize); l is the
// standard banner.
package q2;

public final class f_2 {
    public static final f_2 l = new f_2(320, 50);

    public final int width;
    public final int height;

    public f_2(int width, int height) {
        this.width = width;
        this.height = height;
    }
}

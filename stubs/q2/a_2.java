// Stand-in for the Google Mobile Ads SDK (not rebuilt, not served): an ad error (AdError).
package q2;

public class a_2 {
    private final String message;

    public a_2(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return message;
    }
}

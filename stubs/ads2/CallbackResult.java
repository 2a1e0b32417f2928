// Stand-in for the Google Mobile Ads SDK (not rebuilt, not served): the result a callback is given.
package ads2;

public interface CallbackResult {
}

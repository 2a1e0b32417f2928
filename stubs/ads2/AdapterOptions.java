// Stand-in for the Google Mobile Ads SDK (not rebuilt, not served): options for a mediation adapter.
package ads2;

public interface AdapterOptions {
}

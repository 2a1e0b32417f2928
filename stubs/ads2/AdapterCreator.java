// Stand-in for the Google Mobile Ads SDK (not rebuilt, not served): the creator of mediation adapters. The plain
// stand-in has no mediation, so it creates none.
package ads2;

public class AdapterCreator {
}

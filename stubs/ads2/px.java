// Stand-in for the Google Mobile Ads SDK (not rebuilt, not served): the creator of mediation adapters, under a
// second name.
package ads2;

public class px extends AdapterCreator {
}

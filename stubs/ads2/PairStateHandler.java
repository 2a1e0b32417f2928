// Stand-in for the Google Mobile Ads SDK (not rebuilt, not served): one kind of StateHandler.
package ads2;

public final class PairStateHandler extends StateHandler {
    public PairStateHandler(StateTable table, int index) {
        super(table, index);
    }
}

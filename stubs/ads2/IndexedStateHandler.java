// Stand-in for the Google Mobile Ads SDK (not rebuilt, not served): one kind of StateHandler.
package ads2;

public final class IndexedStateHandler extends StateHandler {
    public IndexedStateHandler(StateTable table, int index) {
        super(table, index);
    }
}

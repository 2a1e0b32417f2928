// Stand-in for the Google Mobile Ads SDK (not rebuilt, not served): the StateHandler with no index of its own.
package ads2;

public final class FixedStateHandler extends StateHandler {
    public FixedStateHandler(StateTable table) {
        super(table, 0);
    }
}

// Stand-in for the Google Mobile Ads SDK (not rebuilt, not served): a handler bound to a StateTable at an index.
package ads2;

public abstract class StateHandler {
    public final StateTable table;
    public final int index;

    protected StateHandler(StateTable table, int index) {
        this.table = table;
        this.index = index;
    }
}

package deferred;

/** A value that may arrive later. */
public interface LazyValue {
    /** Called once the value is available. */
    interface Handler {
        void onComplete(ValueProvider provider);
    }
}

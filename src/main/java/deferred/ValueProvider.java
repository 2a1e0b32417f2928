package deferred;

/** Gives a value that became available. */
public interface ValueProvider {
    Object get();
}

package tasks;

/** The outcome of work that ran elsewhere: a result, or the exception it failed with. */
public interface PendingResult {
    boolean isSuccessful();

    Object getResult();

    Exception getException();
}

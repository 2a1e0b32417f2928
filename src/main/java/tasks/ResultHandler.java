package tasks;

/** Handles the outcome of a pending result and returns a value of its own. */
public interface ResultHandler {
    Object handleReport(PendingResult task);
}

package crash;

/** A crash report handed over for sending, known by the session it belongs to. */
public final class QueuedReport {
    private final String sessionId;

    public QueuedReport(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSessionId() {
        return sessionId;
    }
}

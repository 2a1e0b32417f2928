package connector;

/** A connection to another service that the crash reporter talks to. */
public interface ServiceConnector {
}

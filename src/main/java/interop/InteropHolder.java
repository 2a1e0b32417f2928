package interop;

import connector.ServiceConnector;

import java.util.concurrent.atomic.AtomicReference;

/** Holds the connector to another service once it is available; empty until then. */
public final class InteropHolder {
    public final AtomicReference<ServiceConnector> reference = new AtomicReference<>();
}

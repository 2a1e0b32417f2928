package registry;

import handlers.EventHandler;
import handlers.HandlerSource;
import handlers.PendingHandlerSource;

import java.util.ArrayList;
import java.util.List;

/** The current handler source and the handlers registered before the real source existed. */
public final class HandlerRegistry {
    public HandlerSource source = new PendingHandlerSource();
    public final List<EventHandler> pendingHandlers = new ArrayList<>();
}

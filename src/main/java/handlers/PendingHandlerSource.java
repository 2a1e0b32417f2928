package handlers;

/**
 * The source a registry holds before the real one exists. It takes no handlers itself: the
 * registry keeps them in its pending list.
 */
public final class PendingHandlerSource implements HandlerSource {
    @Override
    public void register(EventHandler handler) {
    }
}

package handlers;

/** Where crash event handlers register. */
public interface HandlerSource {
    void register(EventHandler handler);
}

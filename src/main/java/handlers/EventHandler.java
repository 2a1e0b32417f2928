package handlers;

/** Handles crash events once registered with a handler source. */
public interface EventHandler {
}

package event;

/**
 * Where a batch of events goes: the name of the backend that takes it and the extras sent with
 * every batch for it (null when there are none).
 */
public final class DeliveryContext {
    private final String backendName;
    private final byte[] extras;

    public DeliveryContext(String backendName, byte[] extras) {
        this.backendName = backendName;
        this.extras = extras;
    }

    public String getBackendName() {
        return backendName;
    }

    public byte[] getExtras() {
        return extras;
    }
}

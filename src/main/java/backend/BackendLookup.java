package backend;

/** The backends known by name; null for a name that has none. */
public interface BackendLookup {
    Backend get(String backendName);
}

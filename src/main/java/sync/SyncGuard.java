package sync;

/** Runs a section of work so that no other guarded section runs at the same time. */
public interface SyncGuard {
    Object runCritical(Section section);

    interface Section {
        Object execute();
    }
}

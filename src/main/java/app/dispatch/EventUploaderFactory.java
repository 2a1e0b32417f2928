/*
 * Builds an EventUploader from seven providers, calling each provider's get, in constructor order,
 * only when this provider's get is called.
 */
package app.dispatch;

import android.content.Context;

import backend.BackendLookup;
import inject.InstanceProvider;
import store.EventStore;
import sync.SyncGuard;
import timing.Clock;

import java.util.concurrent.Executor;

public final class EventUploaderFactory implements InstanceProvider {
    public final InstanceProvider<Context> contextProvider;
    public final InstanceProvider<BackendLookup> backendRegistryProvider;
    public final InstanceProvider<EventStore> eventStoreProvider;
    public final InstanceProvider<WorkScheduler> schedulerProvider;
    public final InstanceProvider<Executor> executorProvider;
    public final InstanceProvider<SyncGuard> guardProvider;
    public final InstanceProvider<Clock> clockProvider;

    /**
     * Only stores the providers; nothing is resolved here.
     */
    public EventUploaderFactory(
            InstanceProvider<Context> contextProvider, InstanceProvider<BackendLookup> backendRegistryProvider,
            InstanceProvider<EventStore> eventStoreProvider, InstanceProvider<WorkScheduler> schedulerProvider,
            InstanceProvider<Executor> executorProvider, InstanceProvider<SyncGuard> guardProvider,
            InstanceProvider<Clock> clockProvider) {
        this.contextProvider = contextProvider;
        this.backendRegistryProvider = backendRegistryProvider;
        this.eventStoreProvider = eventStoreProvider;
        this.schedulerProvider = schedulerProvider;
        this.executorProvider = executorProvider;
        this.guardProvider = guardProvider;
        this.clockProvider = clockProvider;
    }

    /**
     * Each call creates a new EventUploader, and whether its parts are shared depends on what each
     * provider returns. The return type is Object because InstanceProvider is used raw.
     */
    @Override
    public Object get() {
        return new EventUploader(contextProvider.get(),
                backendRegistryProvider.get(),
                eventStoreProvider.get(),
                schedulerProvider.get(),
                executorProvider.get(),
                guardProvider.get(),
                clockProvider.get());
    }
}

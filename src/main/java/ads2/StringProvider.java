/*
 * Supplies the module instance's string field t as a provider value and refuses to return null.
 */
package ads2;

import java.util.Objects;

public final class StringProvider implements ValueProvider {
    public final ProviderModule module;

    public StringProvider(ProviderModule module) {
        this.module = module;
    }

    @Override // ads2.ValueProvider
    public final Object get() {
        // The module instance is cast to r1_2, so any other instance type throws
        // ClassCastException here.
        String t = ((com.google.android.gms.internal.ads.r1_2) this.module.instance).t;
        // A null t throws NullPointerException with this message rather than being returned.
        Objects.requireNonNull(t, "Cannot return null from a non-@Nullable @Provides method");
        return t;
    }
}

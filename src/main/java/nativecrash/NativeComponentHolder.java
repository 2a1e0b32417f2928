package nativecrash;

import java.util.concurrent.atomic.AtomicReference;

/** Holds the native component once it is available; empty until then. */
public final class NativeComponentHolder {
    public final AtomicReference<NativeComponent> component = new AtomicReference<>();
}

// Stand-in for the Google Mobile Ads SDK (not rebuilt, not served): wraps an object as a handle to hand across
// the SDK's interfaces.
package dynamic;

import s3.IObjectHandle;

public final class ObjectWrapper<T> implements IObjectHandle {
    public final T value;

    public ObjectWrapper(T value) {
        this.value = value;
    }
}

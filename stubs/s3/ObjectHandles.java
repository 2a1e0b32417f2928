// Stand-in for the Google Mobile Ads SDK (not rebuilt, not served): opens an object handle.
package s3;

import dynamic.ObjectWrapper;

public final class ObjectHandles {
    public static Object unwrap(IObjectHandle handle) {
        return ((ObjectWrapper<?>) handle).value;
    }
}

// Stand-in for the Google Mobile Ads SDK (not rebuilt, not served): one of the SDK's configuration flags, with the
// value it has when nothing sets it.
package ads2;

public final class ConfigKey<T> {
    public final T defaultValue;

    public ConfigKey(T defaultValue) {
        this.defaultValue = defaultValue;
    }
}

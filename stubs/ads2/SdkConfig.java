// Stand-in for the Google Mobile Ads SDK (not rebuilt, not served): the SDK's configuration flags. With no server
// to fetch them from, every flag keeps its default.
package ads2;

import android.content.Context;

public final class SdkConfig {
    /** Whether start-up runs in this session. */
    public static final ConfigKey<Boolean> initializationKey = new ConfigKey<>(true);

    public static void initialize(Context context) {
    }

    public <T> T get(ConfigKey<T> key) {
        return key.defaultValue;
    }
}

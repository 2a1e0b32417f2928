// Stand-in for the Google Mobile Ads SDK (not rebuilt, not served): the SDK's nullness annotation, which no served
// library holds: marks a value that is never null.
package androidx.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface RecentlyNonNull {
}

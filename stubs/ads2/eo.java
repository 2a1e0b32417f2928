// Stand-in for the Google Mobile Ads SDK (not rebuilt, not served): the ad request builder's state (test devices).
package ads2;

import java.util.HashSet;
import java.util.Set;

public class eo {
    public final Set<String> d = new HashSet<>();
}

package utils;

/**
 * Small checks shared by the receivers.
 */
public final class AppUtils {
    /** Whether both strings are null or hold the same text. */
    public static boolean isEqual(String first, String second) {
        return first == null ? second == null : first.equals(second);
    }
}

package utils;

public final class AppUtils {
    /**
     * Null-safe string equality: two nulls are equal, a null and a string are not.
     */
    public static boolean isEqual(String first, String second) {
        return first == null ? second == null : first.equals(second);
    }
}

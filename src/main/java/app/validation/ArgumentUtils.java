package app.validation;

import java.util.List;

public final class ArgumentUtils {
    private ArgumentUtils() {
    }

    /** Throws IllegalArgumentException unless the operation got exactly the expected count. */
    public static void checkArity(String operation, int expected, List<?> args) {
        if (args.size() != expected) {
            throw new IllegalArgumentException(String.format(
                    "%s expects %d argument(s), got %d", operation, expected, args.size()));
        }
    }
}

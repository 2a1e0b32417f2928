package crash.files;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * How report files are written: in UTF-8, event files named "event" and a zero-padded
 * ten-digit number, so that the first PREFIX_LENGTH characters order them oldest first.
 */
public final class ReportPersistence {
    public static final Charset CHARSET = StandardCharsets.UTF_8;
    public static final int PREFIX_LENGTH = "event".length() + 10;

    private ReportPersistence() {
    }
}

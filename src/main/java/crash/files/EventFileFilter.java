/*
 * Filename filter, shared through one static instance, that accepts only names beginning with
 * "event" and ignores the directory.
 */
package crash.files;

import java.io.File;
import java.io.FilenameFilter;
import java.nio.charset.Charset;

public final class EventFileFilter implements FilenameFilter {
  public static final EventFileFilter instance = new EventFileFilter();

  @Override
  public boolean accept(File file, String filename) {
    Charset charset = ReportPersistence.CHARSET;
    return filename.startsWith("event");
  }
}

/*
 * Orders files by only the first PREFIX_LENGTH characters of their names, so files whose names
 * share that prefix compare as equal.
 */
package crash.files;

import java.io.File;
import java.nio.charset.Charset;
import java.util.Comparator;

public final class PrefixComparator implements Comparator<File> {
  public static final PrefixComparator instance = new PrefixComparator();

  @Override
  public int compare(File file1, File file2) {
    Charset charset = ReportPersistence.CHARSET;
    // A name shorter than PREFIX_LENGTH makes substring throw.
    return file1
        .getName()
        .substring(0, ReportPersistence.PREFIX_LENGTH)
        .compareTo(file2.getName().substring(0, ReportPersistence.PREFIX_LENGTH));
  }
}

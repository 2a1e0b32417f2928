/*
 * Orders files by full name in descending lexicographic order by comparing the second name to the
 * first. One static instance is shared.
 */
package crash.files;

import java.io.File;
import java.nio.charset.Charset;
import java.util.Comparator;

public final class ReverseNameComparator implements Comparator<File> {
  public static final ReverseNameComparator instance = new ReverseNameComparator();

  @Override
  public int compare(File file1, File file2) {
    Charset charset = ReportPersistence.CHARSET;
    return file2.getName().compareTo(file1.getName());
  }
}

/*
 * Checks, in a temporary folder, that the event-file filter keeps only names with the lowercase
 * event prefix, and that the two comparators order those files by their zero-padded number.
 */
package crash.files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class EventFileOrderTest {
    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void eventFilesAreFilteredByPrefixAndSortedNewestFirst() throws IOException {
        // "session.meta" lacks the prefix and "Event0000000009" differs only in case; the expected
        // result shows that the filter drops both.
        for (String name : new String[]{"event0000000002_", "session.meta", "Event0000000009", "event0000000010_",
                "event0000000001_"}) {
            assertTrue(new File(folder.getRoot(), name).createNewFile());
        }

        File[] events = folder.getRoot().listFiles(EventFileFilter.instance);
        // Zero padding makes name order match number order, so "event0000000010_" sorts before
        // "event0000000002_" when newest comes first.
        Arrays.sort(events, ReverseNameComparator.instance);

        String[] names = Arrays.stream(events).map(File::getName).toArray(String[]::new);
        assertArrayEquals(new String[]{"event0000000010_", "event0000000002_", "event0000000001_"}, names);
    }

    @Test
    public void thePrefixComparatorOrdersOldestFirstAndIgnoresWhatFollowsTheNumber() {
        // Only the number counts: 1 before 2 even though "b" follows "a", and two files numbered 3
        // compare equal despite different suffixes.
        assertTrue(PrefixComparator.instance.compare(new File("event0000000001_b"), new File("event0000000002_a")) < 0);
        assertEquals(0, PrefixComparator.instance.compare(new File("event0000000003_x"), new File("event0000000003_yz")));
    }
}

/*
 * Checks that CacheStore and ObjectCache write objects to files, creating the missing "cache"
 * folder, and read them back, and that a missing file or a null path gives null instead of an
 * exception. A byte array saved with CacheStore reads back through ObjectCache, so both share one
 * file format.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CacheStoreTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void savedObjectsComeBackAndNullPathsDoNothing() throws Exception {
        String list = new File(tmp.getRoot(), "cache/ESearchRecommand_data.bin").getPath();
        String bytes = new File(tmp.getRoot(), "cache/picture.bin").getPath();
        CacheStore.save(new ArrayList<>(Arrays.asList("雨后的街", "光影")), list);
        CacheStore.save(new byte[] {1, 2, 3}, bytes);
        assertEquals(Arrays.asList("雨后的街", "光影"), CacheStore.load(list));
        assertArrayEquals(new byte[] {1, 2, 3}, (byte[]) ObjectCache.readObject(bytes));
        // A file that does not exist reads as null.
        assertNull(CacheStore.load(new File(tmp.getRoot(), "none.bin").getPath()));

        // Writing to a null path does nothing and does not throw.
        ObjectCache.writeObject("x", null);
        assertNull(ObjectCache.readObject(null));
    }
}

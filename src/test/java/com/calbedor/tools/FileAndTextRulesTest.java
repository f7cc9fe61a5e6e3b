/*
 * Plain JUnit checks on small helpers in com.calbedor.tools: PrefsHelper creating and deleting
 * files, DateUtils parsing numbers with a fallback, UrlFormatter filling placeholders, and
 * StringDigest producing digests fit for names.
 */
package com.calbedor.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileAndTextRulesTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void deleteIsRecursiveOnlyWhenAskedAndPrepareMakesTheFolders() throws Exception {
        File song = new File(tmp.getRoot(), "music/推荐/光影-周晨光.mp3");
        // prepareFile must create the missing parent folders and the file itself.
        PrefsHelper.prepareFile(song.getPath());
        assertTrue(song.isFile());

        File folder = new File(tmp.getRoot(), "music");
        // Without the recursive flag a non-empty folder is left in place.
        PrefsHelper.deleteFile(folder.getPath());
        assertTrue(song.exists());
        PrefsHelper.deleteFile(folder.getPath(), true);
        assertFalse(folder.exists());
        // A null path must not throw.
        PrefsHelper.deleteFile(null);
    }

    @Test
    public void numbersFallBackAndPlaceholdersAndDigestsFitUrlsAndFileNames() {
        assertEquals(Integer.valueOf(2130837526), DateUtils.parseInt("2130837526", -1));
        // Text that is not a number gives the fallback, and toInt does the same for an empty
        // string.
        assertEquals(Integer.valueOf(-1), DateUtils.parseInt("abc", -1));
        assertEquals(-1, DateUtils.toInt("", -1));

        // Every {0} is filled, and the value goes in as given, so "%20" is not encoded again.
        assertEquals("http://x/?query=a%20b&page_no=1&again=a%20b",
                UrlFormatter.format("http://x/?query={0}&page_no=1&again={0}", new Object[] {"a%20b"}));

        // Thirty-two lowercase hex digits, whatever slashes or question marks the input holds.
        assertTrue(StringDigest.digest("周杰伦/晴天?").matches("[0-9a-f]{32}"));
        // The null leading arguments are expected to be ignored.
        assertEquals(StringDigest.digest("source"), StringDigest.digest(null, null, "source"));
    }
}

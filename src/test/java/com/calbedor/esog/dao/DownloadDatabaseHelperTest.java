/*
 * Exercises DownloadDatabaseHelper on the Robolectric application: inserts, status and size
 * updates, the pending query and the bulk resets and deletes, then concurrent use of one helper
 * from two threads.
 */
package com.calbedor.esog.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DownloadDatabaseHelperTest {

    /**
     * Builds a download row keyed by songid; the url and unit name embed the id, so the rows
     * differ.
     */
    private static Map<String, Object> row(int songId) {
        Map<String, Object> map = new HashMap<>();
        map.put("songid", songId);
        map.put("url", "http://host/song/" + songId);
        map.put("dir_name", "/sdcard/music/");
        map.put("unit_name", "Song " + songId);
        return map;
    }

    @Test
    public void statusFlowKeepsOnlyUnfinishedRowsPending() {
        DownloadDatabaseHelper db = new DownloadDatabaseHelper(RuntimeEnvironment.getApplication());
        assertEquals(1, db.insertDownload(row(7)));
        assertEquals("a queued song is not queued twice", 0, db.insertDownload(row(7)));
        db.insertDownload(row(8));
        db.insertDownload(row(9));
        // Status 1 stays pending and status 2 does not, so the pending list below holds songs 7
        // and 8, with 7 first.
        db.updateStatus(8, 1);
        db.updateStatus(9, 2);
        db.updateFileSize(7, 4096);

        List<?> pending = db.queryPending();
        assertEquals(2, pending.size());
        assertEquals(7, ((Map<?, ?>) pending.get(0)).get("songid"));
        assertEquals(4096, ((Map<?, ?>) pending.get(0)).get("filesize"));

        // Both pending rows are reset to status 0 and then deleted, which leaves only the finished
        // song 9 for deleteBySongId to remove.
        assertEquals(2, db.resetPendingStatus());
        assertEquals(0, ((Map<?, ?>) db.queryPending().get(1)).get("status"));
        assertEquals(2, db.deleteUnfinished());
        assertEquals(0, db.queryPending().size());
        assertEquals(1, db.deleteBySongId(9));
    }

    @Test
    public void aReaderAndAWriterShareOneHelper() throws Exception {
        DownloadDatabaseHelper db = new DownloadDatabaseHelper(RuntimeEnvironment.getApplication());
        db.insertDownload(row(7));
        AtomicReference<Throwable> failure = new AtomicReference<>();
        // An exception thrown on the writer thread would not fail the test by itself, so the first
        // one is kept and asserted null after join.
        Thread writer = new Thread(() -> {
            try {
                for (int i = 0; i < 20; i++) db.updateStatus(7, i % 2);
            } catch (Throwable t) {
                failure.set(t);
            }
        });
        writer.start();
        for (int i = 0; i < 20; i++) db.queryPending();
        writer.join();
        assertNull(failure.get());
    }
}

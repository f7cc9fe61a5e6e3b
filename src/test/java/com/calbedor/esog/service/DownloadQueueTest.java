/*
 * Checks two parts of the download service without running it as an Android service:
 * DownloadQueueReceiver turning a saved song list into queue entries and pending database rows,
 * and DownloadQueueThread stopping on request. The first test writes the list to a file with
 * ObjectFileHelper and puts only its path in the intent, so the receiver must read it back from
 * disk. The second test covers a stop requested while the thread waits and one requested before it
 * starts.
 */
package com.calbedor.esog.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.calbedor.esog.dao.DownloadDatabaseHelper;
import com.calbedor.tools.ObjectFileHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DownloadQueueTest {

    @Test
    public void aListQueuesSongsWithoutTitleOrAuthor() throws Exception {
        EsogDownloadService service = new EsogDownloadService();
        // Capacity 10 leaves room for all three songs, so adding them neither blocks nor drops
        // one.
        service.queue = new ArrayBlockingQueue<>(10);
        service.database = new DownloadDatabaseHelper(RuntimeEnvironment.getApplication());
        List<Map<String, Object>> songs = new ArrayList<>();
        // Each row is song id, title and author; the first has no title and the second no author,
        // covering both null cases.
        for (String[] s : new String[][] {{"1001", null, "林小雨"}, {"1002", "光影", null}, {"1003", "慢慢走", "林小雨"}}) {
            Map<String, Object> m = new HashMap<>();
            m.put("song_id", s[0]); m.put("title", s[1]); m.put("author", s[2]);
            songs.add(m);
        }
        String path = new File(RuntimeEnvironment.getApplication().getCacheDir(), "list").getPath();
        ObjectFileHelper.writeObject(songs, path);
        // Action id 4 with a "datapath" extra is the case the test expects to be read as a list
        // file.
        new DownloadQueueReceiver(service).onReceive(RuntimeEnvironment.getApplication(),
                new Intent("com.calbedor.esog.addtoqueue").putExtra("actionid", 4)
                        .putExtra("datapath", path).putExtra("dir_name", "推荐"));
        assertEquals(3, service.queue.size());
        // Row 1 has a title but a null author, so the expected unit name is the title and "未知"
        // joined by a hyphen.
        assertEquals("光影-未知", ((List<Map<?, ?>>) service.database.queryPending()).get(1).get("unit_name"));
    }

    @Test
    public void theQueueThreadStopsWhenAsked() throws Exception {
        EsogDownloadService service = new EsogDownloadService();
        // An empty queue of capacity 1 gives the thread nothing to take, so it waits.
        service.queue = new ArrayBlockingQueue<>(1);
        DownloadQueueThread waiting = new DownloadQueueThread(service);
        waiting.start();
        // The pause lets the thread reach its wait before the stop is requested.
        Thread.sleep(200);
        waiting.requestStop();
        waiting.join(2000);
        assertFalse("a thread waiting on the queue ends", waiting.isAlive());
        DownloadQueueThread early = new DownloadQueueThread(service);
        // Stop comes before start here, so the request must still hold once run begins.
        early.requestStop();
        early.start();
        early.join(2000);
        assertFalse("a stop before run holds", early.isAlive());
    }
}

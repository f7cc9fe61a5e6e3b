/*
 * Drives the bound download service through DownloadService.Stub.asInterface under Robolectric and
 * checks what ends up on disk, in the download list and in the app's broadcasts. Setup points the
 * HTTP proxy at a local server, then stores the download root and a thread count of one in shared
 * preferences before binding, so every test starts with one download slot. waitFor polls until a
 * file exists and nothing is downloading; settle waits until no MyDownLoadThread is alive. A file
 * longer than 16 KB counts as a finished download.
 */
package com.calbedor.esog.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import com.calbedor.esog.util.MyDownLoadThread;

import unnamed.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class IDownLoadServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private File folder;
    private DownloadService service;

    @Before
    public void bindWithOneThread() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        // The returned port becomes the HTTP proxy port, so the app's plain HTTP requests reach
        // the local server.
        System.setProperty("http.proxyPort", String.valueOf(standin.MusicServiceStandIn.start(0)));
        // A mounted state makes the shadowed external storage directory usable as the download
        // root.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File root = new File(Environment.getExternalStorageDirectory(), "esdata");
        folder = new File(root, "list");
        // Songs for folder "list" are expected in the "list" subfolder of this root.
        app.getSharedPreferences("esogosplash_downloadpath", 0).edit().putString("downloadpath", root.getPath()).commit();
        // The thread count is stored as a string, "1", giving one download slot.
        app.getSharedPreferences("com.calbedor.esog_preferences", 0).edit().putString("set_threadcount", "1").commit();
        // setupService creates the service; the binder from onBind is wrapped as a DownloadService
        // for the tests.
        service = DownloadService.Stub.asInterface(Robolectric.setupService(IDownLoadService.class).onBind(new Intent()));
    }

    /** Runs the main looper until the file is there and nothing is downloading. */
    private void waitFor(File file) throws Exception {
        // At most 300 rounds of 50 ms, about 15 seconds; both conditions must hold because the
        // file appears before its download has finished.
        for (int i = 0; i < 300 && !(file.exists() && service.getDownloadList().isEmpty()); i++) {
            Thread.sleep(50);
            // Idling the main looper delivers the callbacks the download threads posted to it.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The 16 KB floor tells a finished download apart from a partial or missing file after a
        // timeout.
        assertTrue(file + " downloaded", file.length() > 16 * 1024);
    }

    /** Waits until no download thread is alive, then runs the main looper. */
    private void settle() throws Exception {
        // Scans every live thread; up to 300 rounds of 50 ms.
        for (int i = 0; i < 300 && Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t instanceof MyDownLoadThread); i++) {
            Thread.sleep(50);
        }
        // One idle after the threads end runs whatever they posted last.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void songsLandOnDiskOneAtATime() throws Exception {
        service.startDownload("Harbor Lights_Luna Grey", null, 0, "list");
        service.addDownload("光影_周晨光", "1009"); // a Google song id; its folder is ""
        // With one slot only the first song is listed; the second waits.
        assertEquals(Arrays.asList("Harbor Lights_Luna Grey"), service.getDownloadList());

        // The second song's folder is empty, so it lands in the root, the parent of "list";
        // waiting for the later song also covers the first.
        waitFor(new File(folder.getParentFile(), "光影_周晨光.mp3"));
        assertTrue(new File(folder, "Harbor Lights_Luna Grey.mp3").length() > 16 * 1024);
        String lyric = new String(Files.readAllBytes(new File(AppConfig.lyricPath + "Harbor Lights_Luna Grey.lrc").toPath()), "UTF-8");
        assertTrue(lyric, lyric.startsWith("[00:00.50]Harbor Lights - Luna Grey"));
        // The last broadcast sent must be the completion action.
        Intent last = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        assertEquals("action.download_complete", last.getAction());
    }

    @Test
    public void cancelTaskFreesTheSlot() throws Exception {
        service.startDownload("Blue Letters_Luna Grey", null, 0, "list");
        service.startDownload("Runaway Train_The Paper Kites Club", null, 0, "list");
        // Right after cancelling the running song the list is empty; the second song only appears
        // later, and waitFor expects it on disk.
        service.cancelTask("Blue Letters_Luna Grey");
        assertEquals(0, service.getDownloadList().size());
        waitFor(new File(folder, "Runaway Train_The Paper Kites Club.mp3"));
        // a cancelled song can be added again
        service.startDownload("Blue Letters_Luna Grey", null, 0, "list");
        assertEquals(Arrays.asList("Blue Letters_Luna Grey"), service.getDownloadList());
        waitFor(new File(folder, "Blue Letters_Luna Grey.mp3"));
    }

    @Test
    public void resumeAndClearLeaveRunningSongsAlone() throws Exception {
        service.startDownload("Paper Skies_The Paper Kites Club", null, 0, "list");
        // Neither call may disturb the song still downloading, so getCurrentTask still names it.
        service.clearCompleted();
        service.resumeAll();
        assertEquals("Paper Skies_The Paper Kites Club", service.getCurrentTask());
        waitFor(new File(folder, "Paper Skies_The Paper Kites Club.mp3"));
    }

    @Test
    public void pauseAndCancelAllStopTheRunningSongs() throws Exception {
        service.startDownload("Morning Tide_Luna Grey", null, 0, "list");
        service.pauseAll();
        service.startDownload("窗边的猫_林小雨", null, 0, "list");
        // cancelAll also stops the song added after pauseAll.
        service.cancelAll();
        settle();
        assertEquals(0, service.getDownloadList().size());
        // Under 16 KB means the download never finished; a missing file has length 0 and passes
        // too.
        assertTrue(new File(folder, "窗边的猫_林小雨.mp3").length() < 16 * 1024);
    }

    @Test
    public void longerOldFileIsReplaced() throws Exception {
        File song = new File(folder, "光影_周晨光.mp3");
        folder.mkdirs();
        try (RandomAccessFile old = new RandomAccessFile(song, "rw")) {
            // 1 << 20 is 1048576 bytes, longer than the real download, so a shorter file
            // afterwards shows the old one was replaced rather than kept.
            old.setLength(1 << 20);
        }
        service.startDownload("光影_周晨光", null, 0, "list");
        waitFor(song);
        assertTrue(song.length() < 1 << 20);
    }

    @Test
    public void googleTitlesWithUnderscoresAreNotDuplicates() throws Exception {
        // Two slots let both songs be listed at once.
        service.setThreadCount(2);
        service.addDownload("Paper_Skies_The Paper Kites Club", "1011");
        service.addDownload("Morning_Tide_Luna Grey", "1007");
        // Both names have underscores inside the title part, yet each stays listed in order rather
        // than being dropped as a duplicate.
        assertEquals(Arrays.asList("Paper_Skies_The Paper Kites Club", "Morning_Tide_Luna Grey"), service.getDownloadList());
        // Lets the download threads end so they don't run into the next test.
        settle();
    }

    @Test
    public void restartWithoutIntent() throws Exception {
        IDownLoadService s = Robolectric.setupService(IDownLoadService.class);
        // A null intent is what the platform passes when it restarts a sticky service; flags 0,
        // start id 2.
        s.onStartCommand(null, 0, 2);
        assertFalse(DownloadService.Stub.asInterface(s.onBind(null)).isBusy());
    }
}

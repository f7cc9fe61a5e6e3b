package com.calbedor.esog.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import unnamed.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class IDownLoadServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private File folder;
    private DownloadService service;

    @Before
    public void bindWithOneThread() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(standin.MusicServiceStandIn.start(0)));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File root = new File(Environment.getExternalStorageDirectory(), "esdata");
        folder = new File(root, "list");
        app.getSharedPreferences("esogosplash_downloadpath", 0).edit().putString("downloadpath", root.getPath()).commit();
        app.getSharedPreferences("com.calbedor.esog_preferences", 0).edit().putString("set_threadcount", "1").commit();
        service = DownloadService.Stub.asInterface(Robolectric.setupService(IDownLoadService.class).onBind(new Intent()));
    }

    /** Runs the main looper until the file is there and nothing is downloading. */
    private void waitFor(File file) throws Exception {
        for (int i = 0; i < 300 && !(file.exists() && service.getDownloadList().isEmpty()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(file + " downloaded", file.length() > 16 * 1024);
    }

    @Test
    public void songsLandOnDiskOneAtATime() throws Exception {
        service.startDownload("Harbor Lights_Luna Grey", null, 0, "list");
        service.addDownload("光影_周晨光", "1009"); // a Google song id; its folder is ""
        assertEquals(Arrays.asList("Harbor Lights_Luna Grey"), service.getDownloadList());

        waitFor(new File(folder.getParentFile(), "光影_周晨光.mp3"));
        assertTrue(new File(folder, "Harbor Lights_Luna Grey.mp3").length() > 16 * 1024);
        String lyric = new String(Files.readAllBytes(new File(AppConfig.lyricPath + "Harbor Lights_Luna Grey.lrc").toPath()), "UTF-8");
        assertTrue(lyric, lyric.startsWith("[00:00.50]Harbor Lights - Luna Grey"));
        Intent last = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        assertEquals("action.download_complete", last.getAction());
    }

    @Test
    public void cancelTaskFreesTheSlot() throws Exception {
        service.startDownload("Blue Letters_Luna Grey", null, 0, "list");
        service.startDownload("Runaway Train_The Paper Kites Club", null, 0, "list");
        service.cancelTask("Blue Letters_Luna Grey");
        assertEquals(0, service.getDownloadList().size());
        waitFor(new File(folder, "Runaway Train_The Paper Kites Club.mp3"));
    }
}

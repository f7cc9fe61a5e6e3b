/*
 * Exercises the manager screen in four areas: its download queue view, the file browser over the
 * download folder with its play-list dialog and delete prompt, two edge cases, and Wi-Fi sharing
 * over FTP. Each test builds its own Host. open() seeds external storage with a music/list folder
 * holding two tiny mp3 files and points the saved download path at music before starting the
 * screen, so the file views have known content. wifiShare reads a file back through the FTP
 * address to show the server serves that same folder.
 */
package com.calbedor.esog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.calbedor.esog.entity.DownloadInfo;
import com.calbedor.esog.service.IDownLoadService;
import com.calbedor.ftp.FTPServerService;

import java.io.File;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

@RunWith(RobolectricTestRunner.class)
public class ESearchManagerTest {

    /**
     * Set anew by open() or by the test itself, one per test.
     */
    private Host host;
    /**
     * The list folder made by open(); later assertions compare paths and deletions against it.
     */
    private File list;

    private ESearchManager open() throws Exception {
        host = new Host();
        File music = new File(Environment.getExternalStorageDirectory(), "esog/music");
        list = new File(music, "list");
        list.mkdirs();
        // Only the first bytes look like an ID3 header; wifiShare compares a.mp3's exact bytes
        // after fetching it over FTP.
        Files.write(new File(list, "a.mp3").toPath(), "ID3 a".getBytes("UTF-8"));
        Files.write(new File(list, "b.mp3").toPath(), "ID3 b".getBytes("UTF-8"));
        // The screen reads its root from this key; commit() writes synchronously, so the value is
        // stored before the screen starts.
        RuntimeEnvironment.getApplication().getSharedPreferences("esogosplash_downloadpath", 0).edit()
                .putString("downloadpath", music.getPath()).commit();
        ESearchManager m = (ESearchManager) host.start(new Intent(RuntimeEnvironment.getApplication(), ESearchManager.class));
        // 300 ms of looper time lets the screen bind the download service before the test uses
        // downloadService.
        host.run(300);
        return m;
    }

    @Test
    public void downloadsAndFileManager() throws Exception {
        ESearchManager m = open();
        // Queues one entry by name into the list folder; after the refresh it must be row 0 with
        // that name as its url.
        m.downloadService.startDownload("光影_周晨光", null, 0, "list");
        m.updateDownloadingView();
        assertEquals("光影_周晨光", ((DownloadInfo) m.downloadingList.get(0)).getUrl());
        m.initDownloadingView();
        // With one entry queued, the empty-text view is hidden.
        assertEquals(View.GONE, m.findViewById(R.id.base_widget_left_listview_emptytext).getVisibility());
        ListView downloads = (ListView) m.findViewById(R.id.base_widget_left_listview);
        // Deleting the only row's entry and running 500 ms must leave the list empty.
        downloads.getAdapter().getView(0, null, downloads).findViewById(R.integer.v_dl_delete).performClick();
        host.run(500);
        assertTrue(m.downloadingList.isEmpty());

        // The right button switches that same ListView over to the file browser, so the lookup
        // below finds the view the downloads used.
        m.findViewById(R.id.right_button).performClick();
        ListView files = (ListView) m.findViewById(R.id.base_widget_left_listview);
        // Row 0's play-list icon opens the dialog and starts a.mp3 playing.
        files.getAdapter().getView(0, null, files).findViewById(R.id.iv_play_list).performClick();
        host.run(300);
        assertTrue(m.playListDialog.isShowing());
        assertTrue(m.mediaPlayer.isPlaying());
        // Idling the main looper 31 seconds must carry playback on to index 1, the folder's next
        // file.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals(1, m.playingIndex);
        m.playListDialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        // Tapping row 0 enters the list folder, which becomes downloadPath.
        files.performItemClick(files, 0, 0);
        assertEquals(list.getPath(), m.downloadPath);
        // A long press on row 0 inside list asks to delete a.mp3; idle() lets the posted positive
        // click run before the file check.
        files.getOnItemLongClickListener().onItemLongClick(files, null, 0, 0);
        ((AlertDialog) Host.dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(new File(list, "a.mp3").exists());
        // The toolbar click goes up one level, back to the music folder.
        m.findViewById(R.id.toolbars).performClick();
        assertEquals(list.getParent(), m.downloadPath);
    }

    @Test
    public void withoutTheServiceAndWithAFileForFolder() throws Exception {
        // Built by hand instead of through open(), because here the service binding must fail and
        // the download path must name a plain file.
        host = new Host();
        Application app = RuntimeEnvironment.getApplication();
        // Makes binding the download service fail, so this screen never gets a downloadService.
        shadowOf(app).declareComponentUnbindable(new ComponentName(app, IDownLoadService.class));
        File file = new File(Environment.getExternalStorageDirectory(), "esog/file");
        file.getParentFile().mkdirs();
        file.createNewFile();
        app.getSharedPreferences("esogosplash_downloadpath", 0).edit().putString("downloadpath", file.getPath()).commit();
        ESearchManager m = (ESearchManager) host.start(new Intent(app, ESearchManager.class));
        // delete all before the service is there, and a download folder that is a file: no crash
        shadowOf(m).clickMenuItem(0);
        m.loadAnalysisEntries();
    }

    @Test
    public void wifiShare() throws Exception {
        ESearchManager m = open();
        // With no Wi-Fi connection info, the share item cannot get an IP, so it shows a toast
        // instead of opening the sync screen.
        shadowOf(m).clickMenuItem(3);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("获取不到IP地址"));

        // A loopback address lets the test reach the FTP server from the same JVM.
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setInetAddress(InetAddress.getByName("127.0.0.1"));
        shadowOf((WifiManager) m.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        shadowOf(m).clickMenuItem(3);
        // The second click opens the sync screen, which builds its address from the IP, the
        // server's port and the music folder name.
        EsearchSynchronous sync = (EsearchSynchronous) host.run(300);
        String address = ((TextView) sync.findViewById(R.id.inet_address)).getText().toString();
        assertEquals("ftp://127.0.0.1:" + FTPServerService.getPort() + "/music", address);
        // Fetching list/a.mp3 through java.net.URL's ftp handler must return exactly the bytes
        // open() wrote.
        try (InputStream in = new URL(address + "/list/a.mp3").openStream()) {
            assertArrayEquals("ID3 a".getBytes("UTF-8"), in.readAllBytes());
        }
        // The control button stops the server; after 100 ms the Host no longer holds the FTP
        // service.
        sync.findViewById(R.id.server_control).performClick();
        host.run(100);
        assertFalse(host.services.containsKey(FTPServerService.class));
    }
}

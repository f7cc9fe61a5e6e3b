/*
 * Tests the second set of screens: splash, recommend, search results, albums and topics, the
 * player and its lyric, the download queue and list, local files, the download path chooser, help,
 * and the bottom tabs with the option menu. Screens reach the services through broadcasts, so most
 * checks read the newest broadcast of an action rather than service state. folder() makes a folder
 * under external storage and points AppConfig.downloadDir at it with a trailing slash before a
 * file-based screen starts. prompt() and click() act on the newest showing dialog that is not a
 * progress dialog.
 */
package com.calbedor.esog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.calbedor.esog.dao.DownloadDatabaseHelper;
import com.calbedor.esog.service.EsogAudioPlayService;
import com.calbedor.esog.service.EsogDownloadService;
import com.calbedor.tools.ObjectFileHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class EsogScreensTest {
    /**
     * The Robolectric application, used for services, broadcasts, preferences and started
     * activities.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** The last showing dialog that is not a progress dialog. */
    private static AlertDialog prompt() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Walks from newest to oldest so the most recent showing dialog wins; a qualifying dialog
        // that is not an AlertDialog makes the cast throw.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && !(shown.get(i) instanceof ProgressDialog)) return (AlertDialog) shown.get(i);
        }
        return null;
    }

    /** Presses a button of that dialog; the dialog hands the click on through the main looper. */
    private static void click(int which) {
        prompt().getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent lastBroadcast(String action) {
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // Scans newest first and returns null when no broadcast of that action was sent.
        for (int i = sent.size() - 1; i >= 0; i--) if (action.equals(sent.get(i).getAction())) return sent.get(i);
        return null;
    }

    private File folder(String name) {
        File dir = new File(Environment.getExternalStorageDirectory(), name);
        dir.mkdirs();
        // The trailing slash matters because tests append names straight onto downloadDir, as with
        // "lrc/".
        AppConfig.downloadDir = dir.getPath() + "/";
        return dir;
    }

    @Test
    public void splashResetsQueueLoadsAndOpensRecommend() throws Exception {
        Host host = new Host();
        DownloadDatabaseHelper db = new DownloadDatabaseHelper(app);
        Map<String, Object> row = new HashMap<>();
        // A queue row for song 1001 whose status is then set to 1 before the splash runs.
        row.put("songid", 1001); row.put("url", "u"); row.put("dir_name", "d"); row.put("unit_name", "n");
        db.insertDownload(row);
        db.updateStatus(1001, 1);
        String saved = Environment.getExternalStorageDirectory() + "/x/";
        app.getSharedPreferences("com.calbedor.esog_preferences", 0).edit().putString("downloadpath", saved).commit();
        // The splash must reset that row to status 0, load the saved path into
        // AppConfig.downloadDir, start the download service and open recommend.
        host.launch("EsogSplash");
        host.run(1500);
        assertEquals(EsogRecommendActivity.class, host.top().getClass());
        assertTrue(host.services.containsKey(EsogDownloadService.class));
        assertEquals(saved, AppConfig.downloadDir);
        assertEquals(0, ((Map) db.queryPending().get(0)).get("status"));
        db.close();
    }

    @Test
    public void splashWithoutNetworkOffersLocalFilesAndWithoutStorageWarns() throws Exception {
        Host host = new Host();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        host.launch("EsogSplash");
        host.run(300);
        // Offline, the dialog's negative button leads to the local file list.
        click(DialogInterface.BUTTON_NEGATIVE);
        host.run(800);
        assertEquals(EsogLoaclFileListActivity.class, host.top().getClass());

        // With storage removed, the next launch shows a dialog titled with the storage_error
        // string.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        host.launch("EsogSplash");
        host.run(300);
        assertEquals(app.getString(R.string.storage_error), shadowOf(prompt()).getTitle());
    }

    @Test
    public void recommendChartsPlayQueueSearchAndSettings() throws Exception {
        Host host = new Host();
        folder("rec");
        EsogRecommendActivity a = (EsogRecommendActivity) host.start(new Intent(app, EsogRecommendActivity.class));
        host.run(1500);
        assertEquals("雨后的街", a.items.get(0).get("title"));
        assertEquals(8, a.items.size());
        ListView list = a.listView;
        // the last row plays: broadcast and player screen
        list.performItemClick(list, 8, 8);
        assertEquals(7, lastBroadcast("com.calbedor.esog.action_addto_service_play").getIntExtra("position", -1));
        assertEquals(EsogPlayListActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // the row icon queues one song
        list.getAdapter().getView(1, null, list).findViewById(R.id.video_item_icon).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("已加入下载队列"));
        assertEquals(1001, lastBroadcast("com.calbedor.esog.addtoqueue").getIntExtra("songid", -1));
        // the billboard tab, then back to new songs
        a.topChartButton.performClick();
        host.run(1000);
        assertEquals(9, a.items.size());
        a.newSongsButton.performClick();
        assertEquals(0, a.chartIndex);
        // the whole chart after a confirm
        a.findViewById(R.id.top_activity_settings_icon).performClick();
        click(DialogInterface.BUTTON_POSITIVE);
        assertEquals(4, lastBroadcast("com.calbedor.esog.addtoqueue").getIntExtra("actionid", -1));
        // text search
        a.searchInput.setText("光影");
        // The search button is found through the list view, so it lives in a row of the list.
        list.findViewById(R.id.search_button).performClick();
        Intent search = shadowOf(app).getNextStartedActivity();
        assertEquals("光影", search.getStringExtra("keyword"));
        // the first-run prompt opens the settings
        click(DialogInterface.BUTTON_POSITIVE);
        assertEquals(ECFSetting.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void searchResultsAndNoMatch() throws Exception {
        Host host = new Host();
        EsogSearchResultActivity a = (EsogSearchResultActivity) host.start(
                new Intent(app, EsogSearchResultActivity.class).putExtra("keyword", "光影"));
        host.run(1500);
        TextView title = (TextView) a.findViewById(R.id.textview_title);
        // The title wraps the keyword in straight double quotes.
        assertEquals("\"光影\"搜索结果", title.getText().toString());
        assertEquals("光影", a.items.get(0).get("title"));
        a.searchInput.setText("林小雨");
        a.listView.findViewById(R.id.button_search).performClick();
        // The list is laid out while the new search loads on its own thread, as a drawn screen is.
        for (long end = System.currentTimeMillis() + 1500; System.currentTimeMillis() < end; Thread.sleep(50)) {
            // Exact 320 by 400 specs give the list a real size, so each pass measures and lays out
            // its rows.
            a.listView.requestLayout();
            a.listView.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
            a.listView.layout(0, 0, 320, 400);
        }
        host.run(500);
        assertEquals("\"林小雨\"搜索结果", title.getText().toString());
        assertEquals("林小雨", a.items.get(0).get("author"));
        a.searchInput.setText("没有这首歌");
        a.listView.findViewById(R.id.button_search).performClick();
        host.run(1500);
        // A search with no match replaces the title with a not-found message instead of keeping
        // the old results' title.
        assertEquals("搜索不到您要查找的歌曲", title.getText().toString());
    }

    @Test
    public void albumAndTopicListsOpenTheirSongs() throws Exception {
        Host host = new Host();
        EsogAlbumListActivity albums = (EsogAlbumListActivity) host.start(new Intent(app, EsogAlbumListActivity.class));
        host.run(1500);
        // Six albums load; row 0 opens the first album's songs with its name, publish time and
        // three tracks.
        assertEquals(6, albums.items.size());
        albums.listView.performItemClick(albums.listView, 0, 0);
        Activity songs = host.run(1500);
        assertEquals(EsogAlbumSongListActivity.class, songs.getClass());
        assertEquals("雨后的街", ((TextView) songs.findViewById(R.id.album_name)).getText().toString());
        assertEquals("发行时间：2010-03-12", ((TextView) songs.findViewById(R.id.album_publish_time)).getText().toString());
        assertEquals(3, ((EsogAlbumSongListActivity) songs).items.size());
        songs.findViewById(R.id.button_download).performClick();
        // Album download asks first; the queue broadcast then carries the album name as dir_name.
        click(DialogInterface.BUTTON_POSITIVE);
        assertEquals("雨后的街", lastBroadcast("com.calbedor.esog.addtoqueue").getStringExtra("dir_name"));

        EsogDiyAlbumListActivity topics = (EsogDiyAlbumListActivity) host.start(new Intent(app, EsogDiyAlbumListActivity.class));
        host.run(1500);
        // Row 0 of the topics opens that topic's songs under its title.
        topics.listView.performItemClick(topics.listView, 0, 0);
        Activity topicSongs = host.run(1500);
        assertEquals("雨天听的歌", ((TextView) topicSongs.findViewById(R.id.tog_text)).getText().toString());
        assertTrue(((EsogDiyAlbumSongListActivity) topicSongs).items.size() > 0);
    }

    @Test
    public void playerPlaysTheListAndShowsTheLyric() throws Exception {
        Host host = new Host();
        folder("player");
        app.startService(new Intent(app, EsogDownloadService.class));
        host.run(100);
        List<Map<String, Object>> songs = new ArrayList<>();
        for (String[] s : new String[][] {{"1001", "雨后的街", "林小雨"}, {"1009", "光影", "周晨光"}}) {
            Map<String, Object> m = new HashMap<>();
            m.put("song_id", s[0]); m.put("title", s[1]); m.put("author", s[2]);
            songs.add(m);
        }
        // The song list is serialised to a file; with datatype 1 the player reads it from
        // datapath, while datatype 0 below reads datapath as a folder.
        String path = AppConfig.dataDir + "EsogPlayerTest";
        ObjectFileHelper.writeObject(songs, path);
        Intent play = new Intent("com.calbedor.esog.action_addto_service_play")
                .putExtra("datatype", 1).putExtra("position", 1).putExtra("datapath", path);
        // The same intent is broadcast and also passed as extras to the player screen, so the
        // service and the screen both start at position 1.
        app.sendBroadcast(play);
        EsogPlayListActivity a = (EsogPlayListActivity) host.start(new Intent(app, EsogPlayListActivity.class).putExtras(play));
        host.run(3000);
        assertEquals(2, a.items.size());
        assertEquals(1, a.items.get(1).get("index"));
        // The total time reads 00:30 for the song being played.
        assertEquals("00:30", a.totalTimeView.getText().toString());
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(shadowOf(nm).getNotification(5489));
        // the missing lyric was fetched; the toggle shows its lines
        assertTrue(new File(AppConfig.downloadDir + "lrc/光影_周晨光.lrc").exists());
        // The button with id top_activity_batch_save toggles the lyric view on this screen.
        a.findViewById(R.id.top_activity_batch_save).performClick();
        assertEquals(View.VISIBLE, a.lyricView.getVisibility());
        assertTrue(a.lyricList.size() > 1);
        // pause
        a.loopButton.performClick();
        assertFalse(a.audioService.isPlaying());
        // next on the last song plays the first; the player ends with its service
        a.findViewById(R.id.play_next_button).performClick();
        assertEquals(0, lastBroadcast("com.calbedor.esog.action_addto_service_play").getIntExtra("position", -1));
        host.run(1500);
        assertTrue(a.audioService.isPlaying());
        // Destroying the audio service through the Host must stop the playback the screen reads
        // through audioService.
        host.services.remove(EsogAudioPlayService.class).destroy();
        assertFalse(a.audioService.isPlaying());
        // a path that lists no folder, such as a plain file, gives an empty list
        EsogPlayListActivity none = (EsogPlayListActivity) host.start(new Intent(app, EsogPlayListActivity.class)
                .putExtra("datatype", 0).putExtra("position", 0).putExtra("datapath", path));
        host.run(100);
        assertEquals(0, none.items.size());
    }

    @Test
    public void queuedSongDownloadsAndTheListOffersDelete() throws Exception {
        Host host = new Host();
        File dir = folder("dl");
        app.startService(new Intent(app, EsogDownloadService.class));
        host.run(100);
        // actionid 1 with a song id, an info url, a folder name and a unit name queues one song.
        Intent queue = new Intent("com.calbedor.esog.addtoqueue").putExtra("actionid", 1).putExtra("songid", 1009)
                .putExtra("url", "http://tingapi.ting.baidu.com/v1/restserver/ting?method=baidu.ting.song.getInfo&format=xml&songid=1009&bduss=123")
                .putExtra("dir_name", "推荐").putExtra("unit_name", "光影-周晨光");
        app.sendBroadcast(queue);
        host.run(3000);
        // The file is written directly into dir, named after unit_name, and must reach at least 16
        // KiB within 3000 ms.
        assertTrue(new File(dir, "光影-周晨光.mp3").length() >= 16 * 1024);

        DownloadDatabaseHelper db = new DownloadDatabaseHelper(app);
        Map<String, Object> row = new HashMap<>();
        row.put("songid", 1002); row.put("url", "u"); row.put("dir_name", "d"); row.put("unit_name", "窗边的猫-林小雨");
        // A row inserted straight into the database must show on the download list screen as item
        // 0.
        db.insertDownload(row);
        db.close();
        EsogDownloadListActivity a = (EsogDownloadListActivity) host.start(new Intent(app, EsogDownloadListActivity.class));
        host.run(300);
        assertEquals("窗边的猫-林小雨", a.items.get(0).get("unit_name"));
        a.listView.getOnItemLongClickListener().onItemLongClick(a.listView, null, 0, 0);
        // The long press opens a list dialog; item 0 sends actionid 2 and removes the row from the
        // screen's items.
        shadowOf(prompt()).clickOnItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, lastBroadcast("com.calbedor.esog.addtoqueue").getIntExtra("actionid", -1));
        assertEquals(0, a.items.size());
    }

    @Test
    public void localFilesPlayTheRightFileAndDelete() throws Exception {
        Host host = new Host();
        File dir = folder("local");
        new File(dir, "0dir").mkdirs();
        for (String n : new String[] {"a-b.mp3", "c-d.mp3"}) new File(dir, n).createNewFile();
        EsogLoaclFileListActivity a = (EsogLoaclFileListActivity) host.start(new Intent(app, EsogLoaclFileListActivity.class));
        host.run(300);
        // Items 2 and 3 are the two mp3 files, after two leading entries; playing list position 3
        // sends play position 1.
        assertEquals("c-d.mp3", a.items.get(3).get("file_name"));
        a.listView.performItemClick(a.listView, 3, 3);
        assertEquals(1, lastBroadcast("com.calbedor.esog.action_addto_service_play").getIntExtra("position", -1));
        // The delete button on row 2 asks first, and confirming removes a-b.mp3.
        a.listView.getAdapter().getView(2, null, a.listView).findViewById(R.id.file_del).performClick();
        click(DialogInterface.BUTTON_POSITIVE);
        assertFalse(new File(dir, "a-b.mp3").exists());
        // The title bar's other button opens the download list.
        a.findViewById(R.id.ecf_titlebar_otherbtn).performClick();
        assertEquals(EsogDownloadListActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void downloadPathIsChosenAndFolderCreated() throws Exception {
        Host host = new Host();
        File dir = folder("paths");
        new File(dir, "music").mkdirs();
        EsogDownLoadPathSettingActivity a = (EsogDownLoadPathSettingActivity) host.start(
                new Intent(app, EsogDownLoadPathSettingActivity.class));
        host.run(300);
        // Whichever of the first two rows names music is the one chosen.
        int row = a.items.get(0).get("file_name").equals("music") ? 0 : 1;
        a.listView.getAdapter().getView(row, null, a.listView).findViewById(R.id.file_del).performClick();
        click(DialogInterface.BUTTON_POSITIVE);
        // The chosen path is absolute with a trailing slash, and it must be both set in AppConfig
        // and saved to the preference.
        String chosen = new File(dir, "music").getAbsolutePath() + "/";
        assertEquals(chosen, AppConfig.downloadDir);
        assertEquals(chosen, app.getSharedPreferences("com.calbedor.esog_preferences", 0).getString("downloadpath", null));
        a.findViewById(R.id.ecf_titlebar_otherbtn).performClick();
        // The other button asks for a folder name through an EditText dialog, and confirming makes
        // that folder under currentPath.
        AlertDialog ask = prompt();
        ((EditText) shadowOf(ask).getView()).setText("new");
        click(DialogInterface.BUTTON_POSITIVE);
        assertTrue(new File(a.currentPath, "new").isDirectory());
    }

    @Test
    public void helpShowsTheVersion() throws Exception {
        Host host = new Host();
        Activity a = host.start(new Intent(app, ECFHelpActivity.class));
        assertEquals("当前版本号：1.0", ((TextView) a.findViewById(R.id.view_version)).getText().toString());
    }

    @Test
    public void bottomTabsAndOptionMenu() throws Exception {
        Host host = new Host();
        EsogAlbumListActivity a = (EsogAlbumListActivity) host.start(new Intent(app, EsogAlbumListActivity.class));
        a.findViewById(R.id.menuDiyAlbumsLayout).performClick();
        assertEquals(EsogDiyAlbumListActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // MENU opens the popup grid; item 1 opens ECFSetting.
        a.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        GridView grid = (GridView) shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.menuGrid);
        grid.performItemClick(grid, 1, 1);
        assertEquals(ECFSetting.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The menu is opened again, and item 2 asks to quit.
        a.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        grid.performItemClick(grid, 2, 2);
        assertEquals("退出", shadowOf(prompt()).getTitle());
        SecurityManager system = System.getSecurityManager();
        // Allows everything but turns System.exit into an exception, so the quit path can be
        // observed without ending the test JVM.
        System.setSecurityManager(new SecurityManager() {
            // An empty check allows every permission, including putting the old manager back in
            // finally.
            @Override
            public void checkPermission(java.security.Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            click(DialogInterface.BUTTON_POSITIVE);
            fail("the app ends its process");
        } catch (SecurityException expected) {
            // The screen must already be finishing when exit is called.
            assertTrue("every screen closes first", a.isFinishing());
        } finally {
            // The previous manager is restored even when an assertion fails, so later code can
            // exit normally.
            System.setSecurityManager(system);
        }
    }
}

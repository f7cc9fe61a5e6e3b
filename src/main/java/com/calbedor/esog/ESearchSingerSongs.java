/*
 * Lists the songs of the one singer named by the "singer" extra, with the singer's picture and
 * description. onResume first tries cache files under AppConfig.CACHE_PATH, named from the class
 * name and the singer. If no song list is cached, it fetches from the "url" extra with a type-101
 * MyAnalysisDataThread that reports to handler. Cached description and picture are posted to
 * handler as messages 400 and 300. onPause writes the songs, description and picture back to those
 * same files, then stops playback. The download service is bound for the activity's lifetime, and
 * bindSongList attaches the adapter once songs holds data.
 */
package com.calbedor.esog;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.calbedor.esog.Adapter.ESearchSingerSongsAdpter;
import com.calbedor.esog.service.DownloadService;
import com.calbedor.esog.service.IDownLoadService;
import com.calbedor.esog.ui.BottomViewPart;
import com.calbedor.esog.ui.MenuCommand;
import com.calbedor.esog.util.ActivityHelper;
import com.calbedor.esog.util.ExitApplication;
import com.calbedor.esog.util.LogUtil;
import com.calbedor.esog.util.MyAnalysisDataThread;
import com.calbedor.esog.util.NetworkChecker;
import com.calbedor.esog.util.PlayTask;
import com.calbedor.esog.util.SharepreferenceUtil;

import java.io.File;
import java.util.ArrayList;

import unnamed.ActivityTracker;
import unnamed.AppConfig;
import unnamed.CacheStore;
import unnamed.CateHelper;

public class ESearchSingerSongs
        extends Activity {

    /**
     * onResume replaces this list with a cached one when a cache file exists; onPause saves it
     * when it is non-empty.
     */
    ArrayList songs = new ArrayList();
    ESearchSingerSongsAdpter songAdapter;
    ImageView pictureView;
    TextView descriptionView;
    ProgressDialog progressDialog;

    PlayTask playTask = null;

    String singer;
    MediaPlayer mediaPlayer;
    private ListView listView;
    private String url;
    private MyAnalysisDataThread dataThread;

    private ImageView placeholderView;
    private CateHelper cateHelper;
    private ImageButton prevButton;
    private ImageButton nextButton;
    DownloadService downloadService = null;
    /**
     * Receives the messages of each PlayTask; onPause removes its pending messages with what 16.
     */
    Handler playHandler = new SingerPlayHandler(this);
    /**
     * picture and singerDescription are saved to cache in onPause only when they are non-null.
     */
    byte[] picture;
    String singerDescription;

    /**
     * 下载服务
     */
    private ServiceConnection serviceConnection = new SingerServiceConnection(this);

    /**
     * Builds a new adapter over whatever songs holds now, so it must run after songs is assigned;
     * calling it again replaces the previous adapter.
     */
    final void bindSongList() {
        listView = (ListView) this.findViewById(R.id.esearchSingerSongs_listview);
        songAdapter = new ESearchSingerSongsAdpter(this, songs, singer);
        songAdapter.setOnSingerSongsDataStatusListener(new ESearchSingerSongsAdpter.OnSingerSongsDataStatusListener() {
            @Override
            public final void onSingerSongSelected(String name) {
                boolean isDownloadLrc =
                        SharepreferenceUtil.getBoolean(ESearchSingerSongs.this, "com.calbedor.esog_preferences", "lyric_set");
                String enableDownloadLrc = "";
                if (isDownloadLrc) {
                    enableDownloadLrc = "同時下載歌詞到：" + AppConfig.LYRIC_PATH;
                }
                    // Unlike the result screen, there is no outer check here, so a tap made before
                    // the service connects shows the failure toast.
                    try {
                        if (downloadService != null) {
                            // The fourth argument is the part of the name before its first
                            // underscore; for example, "Amy_Song" passes "Amy".
                            downloadService.startDownload(name,
                                                          null,
                                                          0,
                                                          name.substring(0, name.indexOf("_")));
                            Toast.makeText(ESearchSingerSongs.this,
                                           "歌曲\"" + name + "\"已经添加到下载队列！" + enableDownloadLrc,
                                           Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(ESearchSingerSongs.this, "下载歌曲\"" + name + "\"失败！", Toast.LENGTH_SHORT).show();
                        }
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
            }

            /**
             * 播放暂停的状态
             */
            @Override
            public void setOnPlayStatus(String key, String sourceUrl) {//要播放的歌曲url

                // A running player is always released first; an empty playing key afterwards means
                // the tap was a stop, so no new task starts.
                if (mediaPlayer != null) {
                    mediaPlayer.stop();
                    mediaPlayer.reset();
                    mediaPlayer.release();
                    mediaPlayer = null;
                    songAdapter.setCurrentState(1);
                    songAdapter.notifyDataSetChanged();
                    if (songAdapter.getPlayingKey().length() == 0) {
                        return;
                    }
                }
                if (playTask != null) {
                    playTask.stop();
                }
                songAdapter.setCurrentState(2);
                songAdapter.notifyDataSetChanged();
                // Any earlier task was stopped above, and the new one runs on its own thread,
                // reporting to playHandler.
                playTask = new PlayTask(key, sourceUrl, playHandler);
                new Thread(playTask).start();

            }
        });
        listView.setAdapter(songAdapter);
        listView.requestFocusFromTouch();
        listView.setOnItemClickListener(new SingerItemClickListener(this));
    }

    /**
     * 当activity第一创建的时候调用的方法
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.esearch_singer_songs);
        ExitApplication.getInstance().addActivity(this);
        // The starting intent must carry extras with "singer" and "url"; singer also names the
        // cache files.
        Bundle parameters = getIntent().getExtras();
        //获得是了哪个singer
        singer = parameters.getString("singer");

        LogUtil.debug("run", singer);
        url = parameters.getString("url");
        Intent downloadIntent = new Intent(this, IDownLoadService.class);
        //绑定下载服务
        if (getApplicationContext().bindService(downloadIntent, serviceConnection, Context.BIND_AUTO_CREATE)) {
            LogUtil.debug("tag", "bind service successful!");
        }

        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle("提示");
        progressDialog.setMessage("正在获取网络音乐数据...");
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(true);
        BottomViewPart bottomViewPart = new BottomViewPart(this);
        LinearLayout bottomViewLayout = (LinearLayout) this.findViewById(R.id.layout_bottom_view_esearch_singer_songs);
        bottomViewLayout.removeAllViews();
        bottomViewLayout.addView(bottomViewPart.getContentView());
        //图片右面的描述内容

        placeholderView = (ImageView) findViewById(R.id.esearchSingerSongs_placeholder);
        pictureView = (ImageView) findViewById(R.id.esearchSingerSongs_singer_picture);
        descriptionView = (TextView) findViewById(R.id.esearchSingerSongs_singer_desc);
        prevButton = (ImageButton) findViewById(R.id.esearchSingerSongs_prevButton);
        nextButton = (ImageButton) findViewById(R.id.esearchSingerSongs_nextButton);
        // The placeholder is hidden, and the picture, description and paging buttons are shown,
        // before any data arrives.
        placeholderView.setVisibility(View.GONE);
        pictureView.setVisibility(View.VISIBLE);
        descriptionView.setVisibility(View.VISIBLE);
        prevButton.setVisibility(View.VISIBLE);
        nextButton.setVisibility(View.VISIBLE);
        prevButton.setOnClickListener(new SingerPrevListener(this));
        nextButton.setOnClickListener(new SingerNextListener(this));
        cateHelper = new CateHelper();

    }

    //菜单代码
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(0, 0, 0, getString(R.string.menu_prefs));
        menu.add(0, 1, 0, getString(R.string.menu_clearcache));
        menu.add(0, 2, 0, getString(R.string.menu_about));
        menu.add(0, 3, 0, getString(R.string.menu_exit));
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the bind in onCreate; both use the application context.
        getApplicationContext().unbindService(serviceConnection);
    }

    //选择菜单项代码
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        MenuCommand menuCommand = new MenuCommand(ESearchSingerSongs.this);
        switch (menuItem.getItemId()) {
            case 0://设置
                menuCommand.openSettings();
                break;
            case 1://清空缓存
                menuCommand.clearCache();
                break;
            case 2://关于
                menuCommand.showAboutDialog();
                break;
            case 3:

                menuCommand.showConfirmDialog();
                break;
            default:
                break;
        }
        LogUtil.info("lyl", "Name   ---->" + menuItem.getTitle());
        LogUtil.info("lyl", "ID   ---->" + menuItem.getItemId());
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    protected void onPause() {

        // The cache folder is created first, so the saves below have a directory to write into.
        File file = new File(AppConfig.CACHE_PATH);
        if (!file.exists()) {
            file.mkdirs();
        }
        // An empty list writes nothing, so any earlier song file for this singer stays. For singer
        // "Amy" the path is CACHE_PATH + "ESearchSingerSongs_Amy_data.bin".
        if (songs != null && songs.size() > 0) {
            String filePathname = AppConfig.CACHE_PATH + getLocalClassName() + "_" + singer + "_data.bin";
            CacheStore.save(songs, filePathname);
        }
        //歌手描述
        if (singerDescription != null) {
            // There is no underscore before the singer here; for "Amy" the name is
            // "ESearchSingerSongs_singerDescriptionAmy_data.bin", and onResume must build the same
            // string.
            String descriptFilepathname =
                    AppConfig.CACHE_PATH + getLocalClassName() + "_singerDescription" + singer + "_data.bin";
            CacheStore.save(singerDescription, descriptFilepathname);
        }
        if (picture != null) {
            String picturePathname = AppConfig.CACHE_PATH + getLocalClassName() + "_picture" + singer + "_data.bin";
            //歌手图片
            CacheStore.save(picture, picturePathname);
        }
        // Saving happens before release, so caching does not depend on the player. A pending
        // play task is stopped and its message dropped so that it starts none after the pause.
        if (playTask != null) {
            // Caching is done before release, so it does not depend on the player; the task is
            // stopped so that it starts nothing after the pause.
            playTask.stop();
        }
        playHandler.removeMessages(16);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onPause();

        ActivityTracker.onPause(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        SharepreferenceUtil.deleteOldFiles(ESearchSingerSongs.this);
        // Nothing loads without network, even when cache files exist.
        if (NetworkChecker.isNetworkAvailable(ESearchSingerSongs.this)) {
            ActivityHelper.setCurrentTab(ESearchSingerSongs.this, -1);
            // A cache hit binds the list at once, with no dialog and no fetch; otherwise the
            // dialog is shown and the thread fetches from url.
            Object cSongs = CacheStore.load(AppConfig.CACHE_PATH + getLocalClassName() + "_" + singer + "_data.bin");
            if (cSongs != null) {
                songs = (ArrayList) cSongs;
                bindSongList();
            } else {
                progressDialog.show();
                dataThread = new MyAnalysisDataThread(ESearchSingerSongs.this, handler, 101);
                dataThread.setUrl(url);
                dataThread.start();
            }

            // Description and picture are looked up whether or not the song list came from cache.
            Object cSingerDesc =
                    CacheStore.load(AppConfig.CACHE_PATH + getLocalClassName() + "_singerDescription" + singer + "_data.bin");
            if (cSingerDesc != null) {
                String description = (String) cSingerDesc;
                Bundle descBundle = new Bundle();
                descBundle.putString("singerDescription", description);
                // The message is queued to handler, so it is handled on the main thread after
                // onResume returns.
                Message descMessage = handler.obtainMessage(400, descBundle);
                handler.sendMessage(descMessage);
            }
            Object cachedPicture =
                    CacheStore.load(AppConfig.CACHE_PATH + getLocalClassName() + "_picture" + singer + "_data.bin");
            if (cachedPicture != null) {
                byte[] pictureBytes = (byte[]) cachedPicture;
                Bundle pictureBundle = new Bundle();
                pictureBundle.putByteArray("bitBy", pictureBytes);
                // The picture bytes travel under the "bitBy" key with message code 300.
                Message msg = handler.obtainMessage(300, pictureBundle);
                handler.sendMessage(msg);
            }
            ActivityTracker.onResume(this);
        }
    }

    /**
     * Initialised with the instance, before onCreate, so onResume can post to it and pass it to
     * the data thread.
     */
    Handler handler = new SingerHandler(this);
}

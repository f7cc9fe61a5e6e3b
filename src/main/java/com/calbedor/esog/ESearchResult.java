/*
 * Shows the results of a music search for one keyword in a single list. The "type" extra picks the
 * list: 0 uses songAdapter over songList, and any other value uses googleAdapter over googleList.
 * onCreate binds the download service through the application context, and onDestroy unbinds it.
 * Download taps on a row go to that service. Play taps release any current player and start a
 * PlayTask on its own thread, which reports to playHandler. Each onResume with network access
 * shows the progress dialog and starts a new MyAnalysisDataThread for the keyword, which reports
 * to analysisHandler. onPause stops playback and empties both lists.
 */
package com.calbedor.esog;

import android.app.Activity;
import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.calbedor.esog.Adapter.ESearchResultAdpter;
import com.calbedor.esog.Adapter.EsearchResultAdpter_Google;
import com.calbedor.esog.Adapter.SubjectAdapter;
import com.calbedor.esog.entity.AnanlysisGoogle;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import unnamed.ActivityTracker;
import unnamed.AppConfig;
import unnamed.CateHelper;

public class ESearchResult
        extends Activity {
    /**
     * Rows for type 0, handed to songAdapter in onCreate; onPause empties this list and notifies
     * the adapter.
     */
    ArrayList songList = new ArrayList();
    ESearchResultAdpter songAdapter;
    // google歌库
    ArrayList googleList = new ArrayList();
    EsearchResultAdpter_Google googleAdapter;
    List resultList;
    MediaPlayer mediaPlayer;
    DownloadService downloadService = null;
    String keyword;
    /**
     * 0 selects songAdapter and a type-10 fetch; any other value selects googleAdapter and a
     * type-12 fetch.
     */
    int searchType = 0;
    ViewFlipper viewFlipper;
    SubjectAdapter viewHolderAdapter;
    private ListView listView;
    PlayTask playTask = null;
    private CateHelper cateHelper;
    private ImageButton prevButton;
    private ImageButton nextButton;
    Vector songVector = null;
    Vector googleVector = null;
    /**
     * Receives the messages of every PlayTask started here; onPause removes its pending messages
     * with what 16.
     */
    Handler playHandler = new ResultPlayHandler(this);

    /**
     * 下载服务
     */
    private ServiceConnection serviceConnection = new ResultServiceConnection(this);

    /**
     * A new thread is made on each onResume, because a Thread object can be started only once.
     */
    private MyAnalysisDataThread analysisThread;
    ProgressDialog progressDialog;
    private View loadingView;

    Handler uiHandler = new ResultBannerHandler(this);
    View.OnClickListener clickListener = new ResultBannerClickListener(this);

    /**
     * An ACTION_SEARCH intent relaunches this activity as ACTION_VIEW, carrying the query under
     * "query", and finishes this one. The relaunched instance is not ACTION_SEARCH, so it does
     * not relaunch again.
     */
    private void handleSearchIntent(Intent intent) {
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            String keyword = intent.getStringExtra(SearchManager.QUERY);

            Intent searchIntent = new Intent(this, ESearchResult.class);
            searchIntent.setAction(Intent.ACTION_VIEW);
            Bundle parameters = new Bundle();
            parameters.putString("query", keyword);
            searchIntent.putExtras(parameters);
            startActivity(searchIntent);
            // finish() returns normally, so the caller carries on with this closing instance after
            // the relaunch is requested.
            finish();
        }
    }

    /**
     * 把前5条google结果（歌名 歌手）记录下来
     */
    static void addGoogleResults(ESearchResult result, ArrayList list) {
        // A null or empty list records nothing, and the loop stops after five entries, so with 8
        // results only indexes 0 to 4 are recorded.
        if (list != null && list.size() != 0) {
            for (int i = 0; i < list.size() && i < 5; i++) {
                AnanlysisGoogle google = (AnanlysisGoogle) list.get(i);
                String songName = google.getName() == null ? "" : google.getName();
                // The record is the name, a space, then the first singer only; for example, a null
                // name with singers [A, B] gives " A", and a null or empty singer list gives just
                // "name ".
                String record = songName + " " + (google.getSinger() == null || google.getSinger().isEmpty() ? "" : google.getSinger().get(0));
                ActivityHelper.getInstance(result).addRecord(record);
            }
        }
    }

    /**
     * 没有搜索结果时提示并返回搜索页
     */
    static void showNoResult(ESearchResult result) {
        // The toast is shown and the search screen started before the dialog is dismissed and this
        // activity finished; progressDialog is created in onCreate, so this must not run earlier.
        Toast.makeText(result, "很抱歉，没有找到与搜索结果相关的数据！", Toast.LENGTH_SHORT).show();
        result.startActivity(new Intent(result, ESearchActivity.class));
        result.progressDialog.dismiss();
        result.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.esearch_result);
        ExitApplication.getInstance().addActivity(this);
        // With this key mode, typing on the keyboard starts the local search, which arrives back
        // here as an ACTION_SEARCH intent.
        setDefaultKeyMode(DEFAULT_KEYS_SEARCH_LOCAL);

        // Runs before the extras are read, so an ACTION_SEARCH intent is turned into the
        // ACTION_VIEW relaunch first.
        handleSearchIntent(getIntent());
        // The "keyword" extra wins, and "query" is the fallback; the relaunch from
        // handleSearchIntent carries only "query".
        keyword = getIntent().getStringExtra("keyword");
        searchType = getIntent().getIntExtra("type", 0);
        if (keyword == null) {
            keyword = getIntent().getExtras().getString("query");
        }
        if (songList != null) {
            songList.clear();
        }
        LogUtil.debug("tag", "getIntent---" + getIntent());
        LogUtil.debug("tag", "keyword---" + keyword);

        Intent downloadIntent = new Intent(this, IDownLoadService.class);
        //绑定下载服务
        if (getApplicationContext().bindService(downloadIntent, serviceConnection, Context.BIND_AUTO_CREATE)) {
            LogUtil.debug("tag", "bind service successful!");
        }
        BottomViewPart bottomViewPart = new BottomViewPart(this);
        LinearLayout bottomViewLayout = (LinearLayout) this.findViewById(R.id.layout_bottom_view_esearch_result);
        // Clears the container first, so it only ever holds this one bottom bar.
        bottomViewLayout.removeAllViews();
        bottomViewLayout.addView(bottomViewPart.getContentView());

        viewFlipper = (ViewFlipper) findViewById(R.id.esearchResult_viewFlipper);
        viewFlipper.setFocusable(true);
        loadingView = LayoutInflater.from(this).inflate(R.layout.loading, null);


        listView = (ListView) findViewById(R.id.esearchResultlistView);
        //绑定数据与界面
        songAdapter = new ESearchResultAdpter(this, songList, keyword);

        //设置数据状态监听
        songAdapter.setStausListener(new ESearchResultAdpter.OnResultDataStausListener() {

            @Override
            public final void onResultSelected(String name) {//点击了下载按钮，要下载的歌曲
                // The lyric preference only changes the toast text here, by adding the lyric
                // folder when it is on.
                boolean isDownloadLrc =
                        SharepreferenceUtil.getBoolean(ESearchResult.this, "com.calbedor.esog_preferences", "lyric_set");
                String enableDownloadLrc = "";
                if (isDownloadLrc) {
                    enableDownloadLrc = "同時下載歌詞到：" + AppConfig.LYRIC_PATH;
                }

                // While the service is not yet connected, a tap does nothing; a RemoteException is
                // only printed, and no toast is shown.
                if (downloadService != null) {
                    try {
                        if (downloadService != null) {
                            // The current search keyword is passed as the fourth argument, next to
                            // the tapped song name.
                            downloadService.startDownload(name, null, 0, keyword);
                            Toast.makeText(ESearchResult.this, "歌曲\"" + name + "\"已经添加到下载队列！" + enableDownloadLrc, Toast.LENGTH_SHORT)
                                 .show();
                        } else {
                            Toast.makeText(ESearchResult.this, "下载歌曲\"" + name + "\"失败！", Toast.LENGTH_SHORT).show();
                        }
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }

            /**
             * 播放暂停的状态
             */
            @Override
            public void setOnPlayStatus(String musicName, String key) {


                // A running player is always released first; if the adapter then has an empty
                // playing key, the tap was a stop, and nothing new starts.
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
                // The earlier task is stopped so that two tasks never feed playHandler at once.
                if (playTask != null) {
                    playTask.stop();
                }
                songAdapter.setCurrentState(2);
                songAdapter.notifyDataSetChanged();
                // Each play starts a fresh PlayTask on its own thread with the two values the row
                // passed in.
                playTask = new PlayTask(musicName, key, playHandler);
                new Thread(playTask).start();


            }
        });
        //绑定数据与界面
        googleAdapter = new EsearchResultAdpter_Google(this, googleList, keyword);
        //设置数据状态监听
        googleAdapter.setStausListener(new EsearchResultAdpter_Google.OnResultGoogleDataStausListener() {

            @Override
            public final void onGoogleSongSelected(String songName, String songId) {
                boolean isDownloadLrc =
                        SharepreferenceUtil.getBoolean(ESearchResult.this, "com.calbedor.esog_preferences", "lyric_set");
                String enableDownloadLrc = "";
                if (isDownloadLrc) {
                    enableDownloadLrc = "同時下載歌詞到：" + AppConfig.LYRIC_PATH;
                }
                if (downloadService != null) {
                    try {
                        if (downloadService != null) {
                            // Google rows queue by song name and song id through addDownload, not
                            // through startDownload.
                            downloadService.addDownload(songName, songId);
                            Toast.makeText(ESearchResult.this, "歌曲\"" + songName + "\"已经添加到下载队列！" + enableDownloadLrc,
                                           Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(ESearchResult.this, "下载歌曲\"" + songName + "\"失败！", Toast.LENGTH_SHORT).show();
                        }
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }

            /**
             * 播放暂停的状态
             */
            @Override
            public void setOnPlayStatus(String songId, String singer) {

                // Same stop-then-start order as the song listener, but it drives googleAdapter's
                // state and playing key.
                if (mediaPlayer != null) {
                    mediaPlayer.stop();
                    mediaPlayer.reset();
                    mediaPlayer.release();
                    mediaPlayer = null;
                    googleAdapter.setCurrentState(1);
                    googleAdapter.notifyDataSetChanged();
                    if (googleAdapter.getPlayingKey().length() == 0) {
                        return;
                    }
                }
                if (playTask != null) {
                    playTask.stop();
                }
                googleAdapter.setCurrentState(2);
                googleAdapter.notifyDataSetChanged();
                playTask = new PlayTask(songId, singer, playHandler);
                new Thread(playTask).start();
            }
        });
        // The adapter chosen here must match the fetch type that onResume picks from the same
        // searchType.
        if (searchType == 0) {
            listView.setAdapter(songAdapter);
        } else {
            listView.setAdapter(googleAdapter);
        }

        listView.requestFocusFromTouch();
        listView.setOnItemClickListener(new ResultItemClickListener(this));

        prevButton = (ImageButton) findViewById(R.id.esearchResult_prevButton);
        prevButton.setOnClickListener(new ResultPrevListener(this));
        nextButton = (ImageButton) findViewById(R.id.esearchResult_nextButton);
        nextButton.setOnClickListener(new ResultNextListener(this));

        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle("提示");
        progressDialog.setMessage("正在获取网络音乐数据...");
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(true);
        cateHelper = new CateHelper();
        // dataThread is assigned by its field initializer, which runs before onCreate, so it is
        // not null here; it is started once per instance.
        dataThread.start();


    }

    private Thread dataThread = new ResultBannerThread(this);

    //菜单
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item ids 0 to 3 are the cases handled in onOptionsItemSelected.
        menu.add(0, 0, 0, getString(R.string.menu_prefs));
        menu.add(0, 1, 0, getString(R.string.menu_clearcache));
        menu.add(0, 2, 0, getString(R.string.menu_about));
        menu.add(0, 3, 0, getString(R.string.menu_exit));
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (null != mediaPlayer) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                mediaPlayer = null;
            }
        }
        // Matches the bind in onCreate; both use the application context and the same
        // serviceConnection.
        getApplicationContext().unbindService(serviceConnection);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        LogUtil.debug("tag", "ESearchResult newIntent---");
        // The new intent is stored first, so that the getIntent() calls below read it rather than
        // the old one.
        setIntent(intent);
        handleSearchIntent(intent);
        keyword = getIntent().getStringExtra("keyword");
        searchType = getIntent().getIntExtra("type", 0);
        if (keyword == null) {
            keyword = getIntent().getExtras().getString("query");
        }
        // The list shows the adapter of the new type, as onCreate chooses it, and both adapters
        // take the new keyword.
        songAdapter.defaultText = keyword;
        googleAdapter.category = keyword;
        // Only the adapter is swapped here; Android runs onResume after onNewIntent, and onResume
        // fetches data for the new keyword and type.
        if (searchType == 0) {
            listView.setAdapter(songAdapter);
        } else {
            listView.setAdapter(googleAdapter);
        }
        super.onNewIntent(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // A new MenuCommand is made for each selection; ids outside 0 to 3 do nothing, and the
        // result is always the superclass's.
        MenuCommand menuCommand = new MenuCommand(ESearchResult.this);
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
        // The player is released here, and a pending play task stopped with its message
        // dropped. Both lists are cleared, and their adapters told, so that onResume reloads them
        // from the network instead of showing stale rows.
        if (playTask != null) {
            playTask.stop();
        }
        playHandler.removeMessages(16);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onPause();
        songList.clear();
        googleList.clear();
        songAdapter.notifyDataSetChanged();
        googleAdapter.notifyDataSetChanged();

        ActivityTracker.onPause(this);

    }

    @Override
    protected void onResume() {

        super.onResume();
        LogUtil.debug("tag", " ESearchResult onResume()---");

        // Without network, nothing is fetched, and the lists that onPause emptied stay empty.
        if (NetworkChecker.isNetworkAvailable(ESearchResult.this)) {
            ActivityHelper.setCurrentTab(ESearchResult.this, -1);
            progressDialog.show();
            if (searchType == 0) {
                // Only the type code differs between the two branches, 10 for song search and 12
                // for the other; both use the same keyword and handler.
                analysisThread = new MyAnalysisDataThread(ESearchResult.this, analysisHandler, 10);
                analysisThread.setKeyword(keyword);
                analysisThread.start();
            } else {
                analysisThread = new MyAnalysisDataThread(ESearchResult.this, analysisHandler, 12);
                analysisThread.setKeyword(keyword);
                analysisThread.start();
            }
            ActivityTracker.onResume(this);
        }
    }

    /**
     * Initialised with the instance, before onCreate, so it exists when onResume hands it to the
     * analysis thread.
     */
    private Handler analysisHandler = new ResultAnalysisHandler(this);
}

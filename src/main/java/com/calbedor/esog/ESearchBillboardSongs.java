/*
 * Shows the songs of one billboard chosen by the billboardId, title, image and description extras
 * of the starting or newest intent. onResume, when the network check passes, reads songs from a
 * cache file for that billboard. Failing that, it shows a progress dialog and starts a
 * MyAnalysisDataThread that reports to updateHandler. Songs are played through one MediaPlayer
 * that play() replaces on every call and onPause releases. onPause also saves the song list under
 * a file name that includes billboardId, so each billboard has its own cache.
 */
package com.calbedor.esog;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calbedor.esog.Adapter.ESearchBillboardSongsAdpter;
import com.calbedor.esog.entity.AnalysisEntity;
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
import com.calbedor.esog.util.ScreenUtil;
import com.calbedor.esog.util.SharepreferenceUtil;
import unnamed.ActivityTracker;
import unnamed.AppConfig;
import unnamed.CacheStore;
import unnamed.CateHelper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class ESearchBillboardSongs extends Activity {
	/**
	 * Given to the adapter in initListView; onResume may replace this reference with cached data,
	 * so initListView must run afterwards for the list to show it.
	 */
	ArrayList songs = new ArrayList();
	String billboardTitle = "";

	ESearchBillboardSongsAdpter songsAdapter;
	private ListView songList;
	MediaPlayer mediaPlayer;
	ImageView coverImage;
	TextView descriptionView;
	private ImageButton prevButton;
	private ImageButton nextButton;
	private ImageView placeholderImage;
	private RelativeLayout controlLayout;

	/**
	 * Stays 100 unless the screen is narrower than 480 pixels, when onCreate sets it to 32.
	 */
	int thumbSize = 100;

	PlayTask playTask = null;
	ProgressDialog progressDialog;
	static String TAG = "ESearchBillboardSongs";

	DownloadService downloadService = null;
	private CateHelper helper;
	String billboardDescription;
	int billboardId;
	
	
	private ServiceConnection serviceConnection = new SongsServiceConnection(this);

	private MyAnalysisDataThread dataThread;

	/**
	 * onPause removes its pending what 16 messages.
	 */
	Handler handler = new SongsHandler(this);
	String billboardImage;

	/**
	 * Builds a new adapter over the current songs reference each time, so it can be called again
	 * after songs is replaced. The same mode value goes to the adapter and to its data status
	 * listener.
	 */
	final void initListView(int mode) {
		this.songList = ((ListView) findViewById(R.id.songList));
		this.songsAdapter = new ESearchBillboardSongsAdpter(this, this.songs,
				mode, billboardTitle);

		this.songsAdapter.setBillboardSongsDateStausListener(new SongsDataStatusListener(this, mode));
		this.songList.setAdapter(this.songsAdapter);
		this.songList.requestFocusFromTouch();
		// itemClickListener is declared below, but all field initializers run at construction, so
		// it is set before any call here.
		this.songList.setOnItemClickListener(itemClickListener);
	}

	private AdapterView.OnItemClickListener itemClickListener = new SongsItemClickListener(this);

	/**
	 * Receives what 101 with the billboard description after a cache load; it is also the handler
	 * given to each data thread.
	 */
	private Handler updateHandler = new SongsUpdateHandler(this);

	/**
	 * The old player is released, stopped first while it plays, then a new one is prepared
	 * asynchronously. If setDataSource or prepareAsync fails, the error is printed and handled as
	 * a player error: the new player is released and the user told.
	 */
	static void play(ESearchBillboardSongs activity, String url) {
		try {
			try {
				if (activity.mediaPlayer != null) {
					if (activity.mediaPlayer.isPlaying())
						activity.mediaPlayer.stop();
					activity.mediaPlayer.release();
				}
			} catch (Exception e) {
				// a player in a bad state is simply replaced
			}
			// The field takes the new player before setDataSource, so a failure below passes this
			// new player to the error listener.
			activity.mediaPlayer = new MediaPlayer();
			activity.mediaPlayer.setDataSource(url);
			activity.mediaPlayer.setOnPreparedListener(new SongsPreparedListener(activity));
			activity.mediaPlayer.setOnCompletionListener(new SongsCompletionListener(activity));
			activity.mediaPlayer.setOnErrorListener(new SongsErrorListener(activity));
			activity.mediaPlayer.prepareAsync();
		} catch (IllegalArgumentException e) {
			System.out.println("IllegalArgumentException---" + e.getMessage());
			e.printStackTrace();
			new SongsErrorListener(activity).onError(activity.mediaPlayer, 0, 0);
		} catch (IllegalStateException e) {
			System.out.println("IllegalStateException---" + e.getMessage());
			e.printStackTrace();
			new SongsErrorListener(activity).onError(activity.mediaPlayer, 0, 0);
		} catch (IOException e) {
			System.out.println("IOException---" + e.getMessage());
			e.printStackTrace();
			new SongsErrorListener(activity).onError(activity.mediaPlayer, 0, 0);
		}
	}

	// Records at most the first five entries as "song singer"
	static void saveKeywords(ESearchBillboardSongs activity, ArrayList list) {
		if (list != null && list.size() != 0) {
			// Unlike the search screen's version, every one of the first five entries is recorded,
			// none skipped. A null name or singer becomes empty: name "A" with no singer gives "A
			// " and both missing give a single space.
			for (int i = 0; i < list.size() && i < 5; i++) {
				AnalysisEntity entity = (AnalysisEntity) list.get(i);
				String songName = entity.getMusicName() == null ? "" : entity.getMusicName();
				String keyword = songName + " "
						+ (entity.getSinger() == null ? "" : entity.getSinger());
				ActivityHelper.getInstance(activity).addKeyword(keyword);
			}
		}
	}

	/**
	 * Flips the adapter's select-all flag and redraws; songsAdapter is set only by initListView,
	 * so this needs the list to have been built first.
	 */
	static void toggleSelectAll(ESearchBillboardSongs activity) {
		if (activity.songsAdapter.isSelectAll()) {
			activity.songsAdapter.setSelectAll(false);
		} else {
			activity.songsAdapter.setSelectAll(true);
		}
		activity.songsAdapter.notifyDataSetChanged();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.esearchsubjectsongs);
		ExitApplication.getInstance().addActivity(this);

		// The starting intent must carry extras; a missing billboardId reads as 0.
		Bundle bundle = getIntent().getExtras();
		this.billboardId = bundle.getInt("billboardId");
		this.billboardTitle = bundle.getString("title");
		this.billboardImage = bundle.getString("billboardimage");
		this.billboardDescription = bundle.getString("billboarddescription");

		Intent serviceIntent = new Intent(this, IDownLoadService.class);
		if (this.getApplicationContext().bindService(serviceIntent,
				this.serviceConnection, BIND_AUTO_CREATE)) {
			LogUtil.info(TAG, "bind service successful!");
		}
		int width = ScreenUtil.getWidth(this);
		TextView textview = (TextView) findViewById(R.id.billboard_description_text);
		// For example, a width of 320 gives 32-pixel thumbnails and a three-line description; 480
		// and wider keep 100.
		if (width < 480) {
			this.thumbSize = 32;
			textview.setLines(3);
		}

		this.placeholderImage = ((ImageView) findViewById(R.id.placeholderImage));
		this.coverImage = ((ImageView) findViewById(R.id.coverImage));
		this.descriptionView = ((TextView) findViewById(R.id.billboard_description_text));
		this.controlLayout = ((RelativeLayout) findViewById(R.id.controlLayout));
		this.prevButton = ((ImageButton) findViewById(R.id.prevButton));
		this.nextButton = ((ImageButton) findViewById(R.id.nextButton));

		this.placeholderImage.setVisibility(View.GONE);
		this.coverImage.setVisibility(View.VISIBLE);
		this.descriptionView.setVisibility(View.VISIBLE);

		// Billboard 2 leaves both buttons with the visibility the layout gives them.
		if (this.billboardId != 2) {
			this.prevButton.setVisibility(View.VISIBLE);
			this.nextButton.setVisibility(View.VISIBLE);
		}

		this.prevButton.setOnClickListener(new SongsPrevClickListener(this));

		this.nextButton.setOnClickListener(new SongsNextClickListener(this));

		BottomViewPart bottomViewPart = new BottomViewPart(this);
		LinearLayout bottomLayout = (LinearLayout) findViewById(R.id.songsBottomPart);
		bottomLayout.removeAllViews();
		bottomLayout.addView(bottomViewPart.getContentView());
		helper = new CateHelper();

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(0, 0, 0, getString(R.string.search));
		menu.add(0, 1, 0, getString(R.string.billboard));
		menu.add(0, 2, 0, getString(R.string.download_manager));
		menu.add(0, 3, 0, getString(R.string.exit));
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onDestroy() {
		LogUtil.info("tag", "ESearchBillboardSongs onDestroy -----");
		super.onDestroy();
		this.getApplicationContext().unbindService(this.serviceConnection);
	}

	/**
	 * Only the four fields are updated; getIntent still returns the first intent. The onResume
	 * that follows uses the new billboardId.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		LogUtil.info(TAG, "onNewIntent---");
		Bundle bundle = intent.getExtras();
		this.billboardId = bundle.getInt("billboardId");
		this.billboardTitle = bundle.getString("title");
		this.billboardImage = bundle.getString("billboardimage");
		this.billboardDescription = bundle.getString("billboarddescription");

		super.onNewIntent(intent);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int menuId = item.getItemId();
		MenuCommand command = new MenuCommand(this);
		switch (menuId) {
		case 0:
			command.openSearch();
			break;
		case 1:
			command.openBillboard();
			break;
		case 2:
			command.openDownloadManager();
			break;
		case 3:
			command.exit();
			break;
		}
		LogUtil.debug("debug", "Name   ---->" + item.getTitle());
		LogUtil.debug("debug", "ID   ---->" + item.getItemId());
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onPause() {
		File appdirfile = new File(AppConfig.DATA_DIR);
		if (!appdirfile.exists()) {
			appdirfile.mkdirs();
		}
		if ((this.songs != null) && (this.songs.size() > 0)) {
			LogUtil.info(TAG, "onPause()");
			// For billboardId 3 the path is DATA_DIR followed by
			// "ESearchBillboardSongs3_data.bin", the same name onResume reads.
			String filePath = AppConfig.DATA_DIR + this.getLocalClassName()
					+ this.billboardId + "_data.bin";
			CacheStore.save(this.songs, filePath);
		}
		// Released on every pause and set to null. play() creates a new player next time. A
		// pending play task is stopped and its message dropped so that it starts none after the
		// pause.
		if (this.playTask != null)
			this.playTask.stop();
		this.handler.removeMessages(16);
		if (this.mediaPlayer != null) {
			this.mediaPlayer.release();
			this.mediaPlayer = null;
		}
		super.onPause();
		ActivityTracker.onPause(this);
	}

	@Override
	protected void onResume() {
		LogUtil.info(TAG, "ESearchBillboardSongs OnResum -----");
		super.onResume();

		// A new dialog is built on every resume and shown only when data must be fetched.
		this.progressDialog = new ProgressDialog(this);
		this.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		this.progressDialog.setTitle("提示");
		this.progressDialog.setMessage("正在获取网络音乐数据...");
		this.progressDialog.setIndeterminate(false);
		this.progressDialog.setCancelable(true);

		LogUtil.info(TAG,
				new StringBuilder()
						.append("ESearchBillboardSongs OnResum billboardId-----")
						.append(this.billboardId).toString());
		// Runs on every resume, before the network check.
		SharepreferenceUtil.deleteOldFiles(this);

		if (NetworkChecker.check(this)) {
			ActivityHelper.refresh(this, -1);

			Object obj = CacheStore.load(new StringBuilder(String.valueOf(
					AppConfig.DATA_DIR)).append(this.getLocalClassName()).append(
					this.billboardId).append("_data.bin").toString());
			if (obj != null) {
				LogUtil.info(TAG, "onResume() readfile");
				 // The list is replaced, not copied into, which is why initListView comes next to
				 // build an adapter over it.
				 songs =(ArrayList)obj;
				 initListView(this.billboardId);
				 Bundle bundle = new Bundle();
				 bundle.putString("sourceDescription",	this.billboardDescription);
				 // The description travels in a Bundle under "sourceDescription" as message 101.
				 Message message = this.updateHandler.obtainMessage(101,bundle);
				 updateHandler.sendMessage(message);
			} else {
				 LogUtil.info(TAG, "onResume() normal");
				 this.progressDialog.show();
				 // The thread's type number is billboardId plus one, so billboard 4 starts type 5.
				 // Ids outside 0 to 6 only clear the list and start no thread.
				 switch (this.billboardId) {
				 case 0:
				 this.progressDialog.show();
				 // The list is emptied before a fresh load begins, so no songs from an earlier
				 // billboard remain.
				 this.songs.clear();
				 this.dataThread = new MyAnalysisDataThread(this,	this.updateHandler, 1);
				 this.dataThread.start();
				 break;
				 case 1:
				 this.progressDialog.show();
				 this.songs.clear();
				 this.dataThread = new MyAnalysisDataThread(this,	this.updateHandler, 2);
				 this.dataThread.start();
				 break;
				 case 2:
				 this.progressDialog.show();
				 this.songs.clear();
				 this.dataThread = new MyAnalysisDataThread(this, this.updateHandler, 3);
				 this.dataThread.start();
				 break;
				 case 3:
				 this.progressDialog.show();
				 this.songs.clear();
				 this.dataThread = new MyAnalysisDataThread(this,this.updateHandler, 4);
				 this.dataThread.start();
				 break;
				 case 4:
				 this.progressDialog.show();
				 this.songs.clear();
				 this.dataThread = new MyAnalysisDataThread(this,	this.updateHandler, 5);
				 this.dataThread.start();
				 break;
				 case 5:
				 this.progressDialog.show();
				 this.songs.clear();
				 this.dataThread = new MyAnalysisDataThread(this,
				 this.updateHandler, 6);
				 this.dataThread.start();
				 break;
				 case 6:
				 this.progressDialog.show();
				 this.songs.clear();
				 this.dataThread = new MyAnalysisDataThread(this,	this.updateHandler, 7);
				this.dataThread.start();
				 break;
				 default:
				 this.progressDialog.show();
				 this.songs.clear();
				 break;
				}
			}

			// Reached only when the network check passed.
			ActivityTracker.onResume(this);
		}

	}

}

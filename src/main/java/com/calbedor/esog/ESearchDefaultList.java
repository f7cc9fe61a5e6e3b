/*
 * Lists search results for a keyword and lets each row be downloaded or previewed. onCreate binds
 * the download service and takes the keyword from the launching intent. It also wires the list,
 * the banner buttons and a broadcast receiver, then starts the banner thread. Each onResume with a
 * network and a non-null keyword shows a spinner and starts a fresh DefaultListLoadThread.
 * loadResults fills results through CateHelper.fetchList, passing resultHandler. SongRowListener
 * handles row callbacks: it queues a download on the bound service, or stops the current preview
 * and starts a PlayTask whose messages go to playHandler. onPause tears playback down.
 */
package com.calbedor.esog;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.calbedor.esog.Adapter.CateListAdapter;
import com.calbedor.esog.Adapter.SubjectAdapter;
import com.calbedor.esog.service.DownloadService;
import com.calbedor.esog.service.IDownLoadService;
import com.calbedor.esog.ui.BottomViewPart;
import com.calbedor.esog.ui.MenuCommand;
import com.calbedor.esog.util.ActivityHelper;
import com.calbedor.esog.util.ExitApplication;
import com.calbedor.esog.util.LogUtil;
import com.calbedor.esog.util.NetworkChecker;
import com.calbedor.esog.util.PlayTask;
import com.calbedor.esog.util.SharepreferenceUtil;

import unnamed.ActivityTracker;
import unnamed.AppConfig;
import unnamed.CateHelper;
import unnamed.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

public class ESearchDefaultList extends Activity {
	DownloadService downloadService = null;

	/**
	 * The running preview task. It is replaced on each play request, and the previous one is
	 * stopped first.
	 */
	PlayTask playTask = null;

	/**
	 * Keyword from the launching intent; sent as the last argument of every startDownload call.
	 */
	String initialKeyword;

	private String listType;

	SubjectAdapter adapter;

	List items;

	ImageButton leftButton;

	ImageButton rightButton;

	ViewFlipper viewFlipper;

	ListView listView;

	ProgressDialog progressDialog;

	/**
	 * Keyword for the next load; onNewIntent can replace it while initialKeyword stays the same.
	 */
	String keyword;

	ArrayList results;

	CateListAdapter cateAdapter;

	private CateHelper helper;

	/**
	 * Released and set to null both in onPause and in setOnPlayStatus; a null value means nothing
	 * is playing.
	 */
	MediaPlayer mediaPlayer;

	private ServiceConnection serviceConnection = new DefaultListServiceConnection(this);;

	private Thread searchThread = new DefaultListSearchThread(this);;

	Handler listHandler = new DefaultListHandler(this);

	Handler playHandler = new DefaultListPlayHandler(this);

	private AdapterView.OnItemClickListener itemClickListener = new DefaultListItemClickListener(this);

	Handler resultHandler = new DefaultListResultHandler(this);

	private DownloadClickReceiver downloadReceiver;

	private Thread startThread = new DefaultListBannerThread(this);

	Handler statusHandler = new DefaultListBannerHandler(this);

	View.OnClickListener clickListener = new DefaultListBannerClickListener(this);

	// Replaces the results with the list fetched for the given keyword.
	static void loadResults(ESearchDefaultList list, String searchKeyword) {
		// A new list object is assigned each call, so any earlier reference keeps the old
		// contents. A null or empty fetch leaves results empty.
		list.results = new ArrayList();
		list.results.clear();
		QueryBuilder.build(searchKeyword);
		ArrayList fetched = CateHelper.fetchList(QueryBuilder.build(searchKeyword), list.resultHandler);
		if (fetched != null && fetched.size() > 0) {
			list.results.addAll(fetched);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cate_list);
		Intent intent = new Intent(this, IDownLoadService.class);
		if (getApplicationContext().bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)) {
			LogUtil.debug("esog", "dl bind Ok");
		}
		// The launching intent must carry extras, or getExtras() returns null and this line
		// throws.
		initialKeyword = getIntent().getExtras().getString("keyword");
		keyword = initialKeyword;
		ExitApplication.getInstance().addActivity(this);
		viewFlipper = (ViewFlipper) findViewById(R.id.flipper_two);
		viewFlipper.setFocusable(true);
		leftButton = (ImageButton) findViewById(R.id.ib1);
		rightButton = (ImageButton) findViewById(R.id.ib2);
		listView = (ListView) findViewById(R.id.cateList);
		helper = new CateHelper();
		listView.setOnItemClickListener(itemClickListener);
		leftButton.setOnClickListener(clickListener);
		rightButton.setOnClickListener(clickListener);

		downloadReceiver = new DownloadClickReceiver(this);
		// Rows react to this broadcast action through the receiver, which is unregistered in
		// onDestroy.
		IntentFilter filter = new IntentFilter("action.donwload.dlimgcLick");
		registerReceiver(downloadReceiver, filter);
		LogUtil.debug("esog", "and type is " + listType);

		BottomViewPart view = new BottomViewPart(this);
		LinearLayout linear = (LinearLayout) findViewById(R.id.avd_load_data);
		linear.removeAllViews();
		linear.addView(view.getContentView());
		startThread.start();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(0, 0, 0, getString(R.string.set));
		menu.add(0, 1, 0, getString(R.string.clear_cache));
		menu.add(0, 2, 0, getString(R.string.about));
		menu.add(0, 3, 0, getString(R.string.close));
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(downloadReceiver);
		getApplicationContext().unbindService(serviceConnection);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Only extras that are present overwrite the fields, so a new intent without "keyword"
		// keeps the previous one. Android delivers onNewIntent before onResume, which then loads
		// with the updated keyword.
		if (intent.getStringExtra("type") != null) {
			listType = intent.getStringExtra("type");
		}

		LogUtil.debug("esog", "ESearchDefaultList onResume     type is " + listType);
		if (intent.getStringExtra("keyword") != null) {
			keyword = intent.getStringExtra("keyword");
			LogUtil.debug("esog", "ESearchDefaultList onResume keyword is " + keyword);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem menuItem) {
		int menuId = menuItem.getItemId();
		MenuCommand menuCommand = new MenuCommand(this);
		switch (menuItem.getItemId()) {
		case 0:
			menuCommand.openSettings();
			break;
		case 1:
			menuCommand.clearCache();
			break;
		case 2:
			menuCommand.showAboutDialog();
			break;
		case 3:
			menuCommand.showConfirmDialog();
			break;
		}
		LogUtil.debug("esog", "Name   ---->" + menuItem.getTitle());
		LogUtil.debug("esog", "ID   ---->" + menuId);
		return super.onOptionsItemSelected(menuItem);
	}

	@Override
	protected void onPause() {
		// The player is released and nulled on every pause, so playback never continues in the
		// background. Later checks then see no player. A pending play task is stopped too, and
		// its message dropped.
		if (playTask != null)
			playTask.stop();
		// Drops any message with code 16 still queued from the stopped play task.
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
		if (NetworkChecker.check(this)) {
			ActivityHelper.setup(this, -1);
			LogUtil.debug("esog", "ESearchDefaultList onResume");
			// A null keyword skips the load and the spinner.
			if (keyword != null) {
				progressDialog = new ProgressDialog(this);
				progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				progressDialog.setTitle(this.getString(R.string.being_load_data));
				progressDialog.setMessage(this.getString(R.string.being_load_data));
				progressDialog.setCancelable(true);
				progressDialog.setIndeterminate(false);
				progressDialog.show();
				// A new thread on every qualifying resume, so returning to the screen always
				// refetches.
				DefaultListLoadThread loadThread = new DefaultListLoadThread(this);
				loadThread.start();
			}
			ActivityTracker.onResume(this);
		}
	}

	/**
	 * Receives CateListAdapter row callbacks and reaches the activity through the handler's
	 * activity field.
	 */
	static class SongRowListener implements CateListAdapter.OnCateListStatusListener {
		SongRowListener(DefaultListHandler handler) {
			this.handler = handler;
		}

		private DefaultListHandler handler;

		@Override
		public final void onCateSelected(String musicName) {

			// Reads the boolean "lyric_set" from the "com.calbedor.esog_preferences" store to
			// decide whether the toast mentions lyricPath.
			boolean isDownLyric = SharepreferenceUtil.getBoolean(handler.activity, "com.calbedor.esog_preferences", "lyric_set");

			String lyricTip = "";
			if (isDownLyric) {
				lyricTip = "同時下載歌詞到：" + AppConfig.lyricPath;
			}
			// With no bound service nothing happens and no toast is shown. A RemoteException from
			// the service is printed and swallowed.
			if (handler.activity.downloadService != null) {
				try {
					if (handler.activity.downloadService != null) {
						handler.activity.downloadService.startDownload(musicName, null, 0, handler.activity.initialKeyword);
						Toast.makeText(handler.activity, "歌曲\"" + musicName + "\"已经添加到下载队列！" + lyricTip, Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(handler.activity, "下载歌曲\"" + musicName + "\"失败！", Toast.LENGTH_SHORT).show();
					}
				} catch (RemoteException e) {
					e.printStackTrace();
				}

			}
		}

		/**
		 * Works as a toggle. If a preview is playing, it is stopped and released, the adapter is
		 * set to state 1, and the call returns when getPlayingKey() is empty. Otherwise the old
		 * task is stopped, the adapter is set to state 2, and a new PlayTask for key and sourceUrl
		 * runs on its own thread. For example, tapping while a song plays with an empty playing
		 * key only stops playback. A non-empty key stops it and starts the new source.
		 */
		@Override
		public void setOnPlayStatus(String key, String sourceUrl) {
			if (handler.activity.mediaPlayer != null) {
				if (handler.activity.mediaPlayer.isPlaying()) {
					handler.activity.mediaPlayer.stop();
					handler.activity.mediaPlayer.reset();
					handler.activity.mediaPlayer.release();
					handler.activity.mediaPlayer = null;
					handler.activity.cateAdapter.setCurrentState(1);
					handler.activity.cateAdapter.notifyDataSetChanged();
					if (handler.activity.cateAdapter.getPlayingKey().length() == 0) {
						return;
					}
				}
			}
			if (handler.activity.playTask != null) {
				handler.activity.playTask.stop();
			}
			handler.activity.cateAdapter.setCurrentState(2);
			handler.activity.cateAdapter.notifyDataSetChanged();
			handler.activity.playTask = new PlayTask(key, sourceUrl, handler.activity.playHandler);
			new Thread(handler.activity.playTask).start();
		}
	}
}

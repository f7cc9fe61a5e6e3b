/*
 * Shows the playback queue for either a folder of audio files or a cached song list, and drives
 * playback through a bound play service. isReady reads the path, data type and index from the
 * launching Intent. loadData builds a list of maps with title, author and an "index" flag and
 * posts it to uiHandler, and onDataLoaded copies it into the shared items list and adapter.
 * onItemClick broadcasts the chosen position to the play service, and refreshPlayingState moves
 * the playing flag and starts a lyric download when no local lrc file exists. dataType, playIndex
 * and currentPath are kept in the saved-instance Bundle and in preferences written by onDestroy.
 */
package com.calbedor.esog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.calbedor.commonframework.view.adapter.ECFSimpleAdapter;
import com.calbedor.esog.entity.LyricContent;
import com.calbedor.esog.service.EsogAudioPlayService;
import com.calbedor.esog.service.EsogDownloadService;
import com.calbedor.esog.service.PlayerControl;
import com.calbedor.esog.view.EsogBaseListActivity;
import com.calbedor.esog.view.LyricView;
import com.calbedor.tools.DateUtils;
import com.calbedor.tools.ObjectFileHelper;
import com.calbedor.tools.android.AndroidUtils;
import com.calbedor.tools.android.SharePreferenceHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppConfig;
import unnamed.IconViewBinder;
import unnamed.LyricInfoTask;
import unnamed.SongInfoTask;

/**
 * 该类功能介绍：该类用于播放列表页面
 *
 */
public class EsogPlayListActivity extends EsogBaseListActivity {

	TextView currentTimeView = null;
	TextView totalTimeView = null;
	ImageView loopButton = null;
	private ImageView prevButton = null;
	private ImageView playButton = null;
	private ImageView nextButton = null;
	private ImageView modeButton = null;
	private PowerManager powerManager = null;
	private PowerManager.WakeLock wakeLock = null;
	private TextView titleView = null;
	String lyricPath = "";
	private List cachedList = null;
	private SongInfoTask playerStatus = null;
	// lrc文件下载任务
	private LyricInfoTask lyricLoader = null;

	SeekBar progressBar = null;

	String currentPath = null;
	int dataType = 0;
	int playIndex = 0;
	/**
	 * Upper bound used to scale the buffered percentage into secondary progress units.
	 */
	int duration = -1;
	/**
	 * Holds 0 to 101; the value 101 marks buffering as finished, so the buffer is no longer
	 * polled.
	 */
	int bufferedPercent = 0;
	private int lyricIndex = 0;// 歌词列表中的位置
	private int currentTime = 0;// 当前的播放时间
	private int totalDuration = 0;

	/**
	 * Cleared on every track change in refreshPlayingState and searched by findLyricIndex.
	 */
	List lyricList = new ArrayList();
	com.calbedor.esog.dao.LyricSource lyricSource;
	// 播放服务实例，该实例是调用进度服务显示音乐信息的关键实例
	PlayerControl audioService = null;
	boolean isReady = false;
	PlayProgressThread progressThread = null;
	int seekPosition = 0;
	boolean isSeeking = false;
	private Boolean isTracking = false;
	
	private ServiceConnection serviceConnection = new PlayServiceConnection(this);
	private View.OnClickListener buttonListener = new PlayListButtonListener(this);
	private SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBarChangeListener(
			this);
	private View.OnTouchListener touchListener = new SeekBarTouchListener(
			this);
	Handler progressHandler = new PlayListRefreshHandler(this);
	Handler progressUiHandler = new Handler();
	Runnable progressRunnable = new ProgressUpdateTask(this);
	private Handler lyricHandler = new DownloadQueueHandler(this);
	LyricView lyricView;
	private BroadcastReceiver statusReceiver = new PlayerStatusReceiver(this);
	/**
	 * Returns true only when an active network exists and reports itself available; with no active
	 * network the result is false.
	 */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connectivity.getActiveNetworkInfo();
		if (info != null) {
			return info.isAvailable();
		} else {
			return false;
		}
	}

	/**
	 * 将time转为分钟显示,类似音乐播放的分钟显示如01:23
	 * 
	 * @param time
	 *            毫秒
	 * @return 字符串
	 */
	public static String formatTime(int time) {
		if (time < 0) {
			return "00:00";
		}
		StringBuffer timerstring = new StringBuffer(); // 返回的值，string类型
		
		long min = 0;
		long sec = 0;
		min = time / (1000 * 60);
		timerstring.append((min < 10) ? "0" + min : min).append(":");
		sec = time % (1000 * 60) / 1000;
		timerstring.append((sec < 10) ? "0" + sec : sec);
		return timerstring.toString();
	}

	/**
	 * 重置缓冲百分比
	 */
	void resetBufferedPercent() {
		// Re-enables buffer polling in updateProgress after a previous track reached 100 percent.
		bufferedPercent = 0;
	}

	/**
	 * 更新播放时间、缓冲进度和播放进度
	 */
	void updateProgress() {
		// Reads the position from audioService on each call, so audioService must already be set
		// by the service connection.
		int position = audioService.getCurrentPosition();
		currentTimeView.setText(formatTime(position));
		if (bufferedPercent <= 100) {
			bufferedPercent = audioService.getBufferProgress();
			// Scales the percentage onto the bar's range; for example, 50 percent of a 200000 ms
			// duration gives 100000.
			int secondary = (int) (bufferedPercent * 1.0 / 100.0 * duration);
			progressBar.setSecondaryProgress(secondary);
			// 缓冲完成后不再更新缓冲进度
			if (bufferedPercent == 100) {
				// Bumps the value to 101 so the `<= 100` guard above fails from now on, until
				// resetBufferedPercent sets it back to 0.
				bufferedPercent++;
			}
		}
		progressBar.setProgress(position);
	}
	
	@Override
	protected final void onItemClick(int index) {
		// This action string is the one the play service listens for; the extras tell it which
		// list to load and which entry to play.
		Intent intent = new Intent("com.calbedor.esog.action_addto_service_play");
		intent.putExtra("datatype", dataType);
		intent.putExtra("position", index);
		intent.putExtra("datapath", currentPath);
		
		playIndex = index;
		// 将播放任务发送给EsogAudioPlayService处理
		
		sendBroadcast(intent);
		
		// Moves the playing flag to the new index and may start a lyric download for that song.
		refreshPlayingState();
	}

	@Override
	protected final boolean onItemLongClick(int index) {
		return false;
	}

	@Override
	@SuppressWarnings("unchecked")
	protected final void onDataLoaded(Object dataList) {
		if (listView == null || dataList == null) {
			return;
		}
		List list = (List) dataList;
		if (list == null) {
			currentUrl = null;
			return;
		}

		// 将数据list保存到缓存
		if (items == null) {
			// The first load keeps the list itself; later loads refill the same items instance, so
			// the adapter built over it stays bound to current data.
			items = list;
		} else {
			items.clear();
			items.addAll(list);
		}
		

		forEachTitle(list);

		// 如果adapter未初始化则初始化
		if (adapter == null) {
			// The "index" key feeds the track-indicator view through IconViewBinder, which shows
			// which row is playing.
			adapter = new ECFSimpleAdapter(this, items, R.layout.play_list_view,
					new String[] { "title", "author", "num", "index" },
					new int[] { R.id.item_title, R.id.item_author,
							R.id.item_num, R.id.play_list_track });
			adapter.setViewBinder(new IconViewBinder());
			listView.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}

		// Scrolls so the playing row is visible after each load.
		listView.setSelection(playIndex);

		// 更新“上次更新时间”
		AndroidUtils.setText(statusView, DateUtils.formatNow("yyyy年MM月dd日   HH:mm:ss"));
	}

	/**
	 * 刷新播放列表的播放信息
	 */
	final void refreshPlayingState() {
		// Without items or an adapter there is nothing to mark and no song to fetch lyrics for.
		if (items == null || items.size() == 0) {
			return;
		}
		if (adapter == null || listView == null) {
			return;
		}
		lyricList.clear();
		for (int i = 0; i < items.size(); i++) {
			Map map = (Map) items.get(i);
			if (i == playIndex) {
				// Exactly one row carries index 1, so the indicator follows playIndex.
				map.put("index", 1);
			} else {
				map.put("index", 0);
			}
		}
		// 刷新列表
		adapter.notifyDataSetChanged();
		listView.setSelection(playIndex);

		// Builds downloadDir + "lrc/" + title + "_" + author + ".lrc"; for example, title "Song"
		// and author "Singer" give "…lrc/Song_Singer.lrc".
		lyricPath = AppConfig.downloadDir
				+ "lrc/" + ((Map) items.get(playIndex)).get("title").toString()
				+ "_" + ((Map) items.get(playIndex)).get("author").toString()
				+ ".lrc";
		File file = new File(lyricPath);
		// 当前播放的歌词在本地不存在且有网络时，下载歌词
		if (!file.exists()) {
			if (isNetworkAvailable(this)) {
				if (((Map) items.get(playIndex)).get("song_id") != null) {
					// Stops the previous download so only the newest song's lyric result reaches
					// lyricHandler.
					if (lyricLoader != null) {
						lyricLoader.stop();
					}

					String songId = ((Map) items.get(playIndex)).get(
							"song_id").toString();

					lyricLoader = new LyricInfoTask(

							lyricHandler, songId);

					// Runs the download on its own thread; the result comes back through
					// lyricHandler.
					new Thread(lyricLoader).start();

				}

			}
		}

	}

	/**
	 * 根据时间查找歌词的列表
	 * 
	 * @param time
	 * @return
	 */
	public final int findLyricIndex(int time, int duration) {
		this.currentTime = time;
		this.totalDuration = duration;

		if (currentTime < totalDuration) {

			for (int i = 0; i < lyricList.size(); i++) {
				if (i < lyricList.size() - 1) {
					if (currentTime < ((LyricContent) lyricList.get(i))
							.getLyricTime() && i == 0) {
						this.lyricIndex = i;
					}

					if (currentTime > ((LyricContent) lyricList.get(i))
							.getLyricTime()
							&& currentTime < ((LyricContent) lyricList
									.get(i + 1)).getLyricTime()) {
						this.lyricIndex = i;

					}
				}

				if (i == lyricList.size() - 1
						&& currentTime > ((LyricContent) lyricList.get(i))
								.getLyricTime()) {
					this.lyricIndex = i;
				}
			}
		}

		return lyricIndex;

	}

	@Override
	protected final void loadData() {
		if (currentPath == null) {
			AndroidUtils.setErrorText(statusView, "mCurrentPath is null");
			return;
		}

		File file = null;
		List tmpList = new ArrayList();

		// 音乐文件
		if (dataType == 0) {
			file = new File(currentPath);

			// 如果文件目录不存在，直接返回
			if (!file.exists()) {
				return;
			}

			/*
			 * 读取路径下面的音频文件
			 */
			File list[] = file.listFiles(new AudioFileFilter(this));
			// A folder that cannot be listed gives an empty list.
			if (list == null) {
				list = new File[0];
			}
			// Sorting Files by path keeps the order stable between loads, so playIndex keeps
			// pointing at the same file.
			Arrays.sort(list);

			for (int i = 0; i < list.length; i++) {
				file = list[i];

				HashMap map = new HashMap();
				// 获取文件的名称
				String fileName = file.getName();

				// Splitting "Title-Singer.mp3" gives title "Title" and author "Singer.mp3", which
				// is cut at the first dot below to "Singer". A name without "-" keeps its
				// extension in the title, and a name with more than two parts keeps the default
				// author.
				String parts[] = fileName.split("-");

				map.put("title", parts[0]);
				// 当前播放项显示“播放”标志
				if (i == playIndex) {
					map.put("index", 1);
				} else {
					map.put("index", 0);
				}

				String author = "未知";
				if (parts.length == 2) {
					author = parts[1];
				}
				int end = author.indexOf(".");
				// Requiring end > 0 leaves an author that starts with a dot untouched.
				if (end > 0) {
					author = author.substring(0, end);
				}

				map.put("author", author);

				tmpList.add(map);
			}
		} else {

			Object cached = ObjectFileHelper.readObject(currentPath);
			if (cached == null) {
				return;
			}
			// 判断是否来搜索页面
			if(currentPath.contains("/EsogSearchResultActivity")){
				// 缓存数据
				List<HashMap> searchList = (List<HashMap>) cached;
				tmpList = (List<HashMap>) searchList.get(1).get("subdata");
			}else{
				tmpList = (List) cached;
			}
			// Marks the playing row in the loaded maps, the same way the folder branch does.
			for (int i = 0; i < tmpList.size(); i++) {
				
				Map map = (Map) tmpList.get(i);
				
				if (i == playIndex) {
					map.put("index", 1);
				} else {
					map.put("index", 0);
				}
			}
		}

		// 通知UI加载数据
		Message msg = uiHandler.obtainMessage(0, tmpList);
		uiHandler.sendMessage(msg);
	}

	@Override
	protected final boolean isReady() {
		boolean retValue = false;
		// 从Intent中读取播放路径、数据类型和播放位置
		String tmpPath = getIntent().getStringExtra("datapath");
		if (tmpPath != null) {
			currentPath = tmpPath;

			dataType = getIntent().getIntExtra("datatype", -1);
			if (dataType != -1) {
				playIndex = getIntent().getIntExtra("position", -1);
				if (playIndex != -1) {
					retValue = true;
				}
			}
		}
		return retValue;
	}

	/**
	 * Reads the values onDestroy stored; -1 and null come back when nothing was saved.
	 */
	protected final void restorePreferences() {
		dataType = SharePreferenceHelper.getSharepreferenceInt(this, "EsogPlayListActivity",
				"mDataType", -1);
		playIndex = SharePreferenceHelper.getSharepreferenceInt(this, "EsogPlayListActivity",
				"mPlayIndex", -1);
		currentPath = SharePreferenceHelper.getSharepreferenceString(this, "EsogPlayListActivity",
				"mCurrentPath", null);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		layoutId = R.layout.play_list_activity;

		super.onCreate(savedInstanceState);

		// On recreation, the Bundle values replace whatever the fields held.
		if (savedInstanceState != null) {
			dataType = savedInstanceState.getInt("datatype");
			playIndex = savedInstanceState.getInt("position");
			currentPath = savedInstanceState.getString("datapath");
		}
		// 锁屏设置
		powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
		// The lock is acquired in onResume and released in onPause to keep the screen on while the
		// page is visible.
		wakeLock = powerManager
				.newWakeLock(PowerManager.FULL_WAKE_LOCK, "My Lock");

		lyricSource = new com.calbedor.esog.dao.LyricSource();

		Intent serviceIntent = new Intent(this, EsogAudioPlayService.class);
		// 绑定EsogAudioPlayService服务
		bindService(serviceIntent, serviceConnection,
				Context.BIND_AUTO_CREATE);
		
		// 注册播放器状态广播
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.calbedor.esog.action_receive_player_status");
		// 注册广播接收
		registerReceiver(statusReceiver, filter);
		
		// 进度更新线程
		progressThread = new PlayProgressThread(this);

		// 更新“上次更新时间”
		AndroidUtils.setText(statusView, DateUtils.formatNow("yyyy年MM月dd日   HH:mm:ss"));

		
	}

	@Override
	protected final void initList() {
		TextView tvTitle = (TextView) findViewById(R.id.top_activity_label);
		tvTitle.setText("歌曲播放列表");
		// 歌词
		lyricView = (LyricView) findViewById(R.id.lyric_view);
		
		final TextView songLabelView = (TextView) findViewById(R.id.song_label);
		ImageButton batchSaveButton = (ImageButton) findViewById(R.id.top_activity_batch_save);
		
		listView.setVisibility(View.VISIBLE);
		batchSaveButton.setVisibility(View.VISIBLE);
		// The top-bar button toggles the lyric display, together with the song label.
		batchSaveButton.setOnClickListener(new LyricToggleListener(this, songLabelView));
		
		ImageButton finishButton = (ImageButton) findViewById(R.id.top_activity_finish_icon);
		finishButton.setOnClickListener(new PlayListFinishListener(this));

		currentTimeView = (TextView) findViewById(R.id.play_loop_time);
		currentTimeView.setVisibility(View.VISIBLE);
		totalTimeView = (TextView) findViewById(R.id.total_time);
		totalTimeView.setVisibility(View.VISIBLE);

		loopButton = (ImageView) findViewById(R.id.play_list_button);
		loopButton.setOnClickListener(new PlayPauseClickListener(this));

		prevButton = (ImageView) findViewById(R.id.play_prev_button);
		prevButton.setOnClickListener(buttonListener);
		playButton = (ImageView) findViewById(R.id.play_play_button);
		playButton.setOnClickListener(buttonListener);
		nextButton = (ImageView) findViewById(R.id.play_next_button);
		nextButton.setOnClickListener(buttonListener);

		// 底部菜单点亮
		((ImageView) bottomMenu.menuItems.get(3))
				.setBackgroundResource(R.drawable.bottom_play_control_select_icon);

		// The seek bar is found by the platform progress id, so the layout must use that id.
		progressBar = (SeekBar) findViewById(android.R.id.progress);
		progressBar.setOnSeekBarChangeListener(seekBarListener);
		progressBar.setOnTouchListener(touchListener);
	}
	

	@Override
	protected void refreshMenuIcons() {
		super.refreshMenuIcons();
		((ImageView) bottomMenu.menuItems.get(3))
				.setBackgroundResource(R.drawable.bottom_play_control_select_icon);
	}

	@Override
	protected void onDestroy() {
		// Receiver, service binding, lyric download and progress thread are all released before
		// the state is persisted.
		releaseViews(findViewById(R.id.song_info_linear_layout));
		unregisterReceiver(statusReceiver);
		unbindService(serviceConnection);

		if (lyricLoader != null) {
			lyricLoader.stop();
		}
		lyricLoader = null;

		progressThread.requestStop();
		progressThread = null;

		// Persists only a complete set, so restorePreferences never mixes saved and missing
		// values.
		if (currentPath != null && dataType != -1 && playIndex != -1) {
			SharePreferenceHelper.setSharepreferenceInt(this,
					"EsogPlayListActivity", "mDataType", dataType);
			SharePreferenceHelper.setSharepreferenceInt(this,
					"EsogPlayListActivity", "mPlayIndex", playIndex);
			SharePreferenceHelper.setSharepreferenceString(this,
					"EsogPlayListActivity", "mCurrentPath", currentPath);
		}

		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {

		// Back without a network opens the local file list and starts the download and audio
		// services; the key is still passed to super.
		case KeyEvent.KEYCODE_BACK:
			//判断是否有网络连接
			if (!isNetworkAvailable(this)) {
				//显示本地音乐列表
				Intent localIntent = new Intent(this, EsogLoaclFileListActivity.class);
				startActivity(localIntent);
				
				// 启动下载后台服务
				Intent dlServiceIntent = new Intent(this, EsogDownloadService.class);
				startService(dlServiceIntent);
				
				// 启动音频后台服务
				Intent audioServiceIntent = new Intent(this, EsogAudioPlayService.class);
				startService(audioServiceIntent);
				
				
			}
			break;

		default:
			break;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		// Pairs with the acquire in onResume.
		super.onPause();
		// 释放屏幕常亮锁
		wakeLock.release();
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		dataType = savedInstanceState.getInt("datatype");
		playIndex = savedInstanceState.getInt("position");
		currentPath = savedInstanceState.getString("datapath");
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 保持屏幕常亮
		wakeLock.acquire();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Uses the same keys as the launching Intent extras and onRestoreInstanceState.
		outState.putInt("datatype", dataType);
		outState.putInt("position", playIndex);
		outState.putString("datapath", currentPath);
		super.onSaveInstanceState(outState);
	}

}

/*
 * Plays music through one MediaPlayer and a playlist of one-entry maps. AddToPlayReceiver fills
 * the playlist and calls play. Local entries play straight from their path; online entries go
 * through SongInfoTask and PlaybackHandler to get a stream link. PreparedListener starts playback
 * and posts the notification, while CompletionListener and ErrorListener move to the next entry.
 * The package-private fields are the state those helpers and PlayerBinder read and write.
 */
package com.calbedor.esog.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.IBinder;
import android.telephony.TelephonyManager;
import android.widget.RemoteViews;

import com.calbedor.esog.EsogRecommendActivity;
import com.calbedor.esog.R;
import com.calbedor.tools.android.AndroidUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.LyricInfoTask;
import unnamed.SongInfoTask;

/**
 * 
 * 音乐播放服务
 */
public class EsogAudioPlayService extends Service {
	// *********************Fields***************************
	// 用来管理通知栏消息
	private NotificationManager notificationManager;
	// 变量主要是在进入播放界面时, 获取值需要
	// 0是本地 1是线上
	int dataType = 0;
	/**
	 * Index of the current track in playlist; the listeners increment it and play clamps it to the
	 * list.
	 */
	int position = 0;
	/**
	 * Track length in milliseconds, set by PreparedListener once the track is prepared.
	 */
	int duration = 0;
	/**
	 * Directory or list cache path of the current playlist, passed back to play when advancing to
	 * the next track.
	 */
	String path = null;
	// songname(播放在通知栏显示)現不用
	private String title = "";
	// 缓存进度
	int bufferProgress = 0;
	// 播放列表
	List playlist = null;
	// 播放队列 现不用
	private List queue = null;
	// 获取线上列表后的播放任务
	private SongInfoTask playTask = null;
	// 获取歌词的任务
	private LyricInfoTask lyricTask = null;
	// 接收 播放 添加广播
	private AddToPlayReceiver addReceiver = null;
	// 在有电话时暂时后台
	private PhoneStateReceiver phoneReceiver = null;
	// 与activity绑定的control接口
	private PlayerBinder binder = new PlayerBinder(this);
	// 播放器 在外部可以使用了
	MediaPlayer mediaPlayer = null;

	// 播放完成监听
	private MediaPlayer.OnCompletionListener completionListener = new CompletionListener(
			this);
	// 准备完成监听
	private MediaPlayer.OnPreparedListener preparedListener = new PreparedListener(this);
	// 连接错误监听
	private MediaPlayer.OnErrorListener errorListener = new ErrorListener(this);
	// 线上播放
	private Handler handler = new PlaybackHandler(this);
	// 为接收到来電标志量
	boolean pausedByCall = false;

	// ******************Methods****************************
	final void initPlayer() {
		// A new player is made for every track, and callers run stopPlayer first so the previous
		// one is released.
		mediaPlayer = new MediaPlayer();

		mediaPlayer.setOnCompletionListener(this.completionListener);
		mediaPlayer.setOnPreparedListener(this.preparedListener);
		mediaPlayer.setOnErrorListener(this.errorListener);
		mediaPlayer.setOnBufferingUpdateListener(new BufferingListener(this));
	}

	public final void pause() {
		try {
			if (mediaPlayer != null) {
				if (mediaPlayer != null) {
					mediaPlayer.pause();
				}
			}
		} catch (Exception ex) {
		}
	}

	public final void play(int type, int newPosition, String newPath) {
		if (newPath == null) {
			AndroidUtils.error("play", "path null");
			return;
		}
		// Out-of-range indexes wrap to 0 when the list has entries: with 3 entries, position 3
		// from CompletionListener becomes 0. An empty list logs and returns without touching any
		// state.
		if (newPosition < 0 || newPosition > playlist.size() - 1) {
			if (playlist.size() > 0) {
				newPosition = 0;
			} else {
				AndroidUtils.error("play", "position incorrect");
				return;
			}
		}

		// State is stored only after validation, so a rejected call keeps the previous track's
		// values.
		dataType = type;
		position = newPosition;
		path = newPath;

		if (type == 0) {
			try {
				// The old player is released before the field is replaced; otherwise the old
				// instance would be left unreleased.
				this.stopPlayer();
				this.initPlayer();
				// 重置一次 保证没问题
				mediaPlayer.reset();
				// 从播放map列表里直接获取要播放的音乐, 然后prepare
				Map<String, String> map = (Map<String, String>) playlist.get(position);
				// For local entries, the single key is the file's absolute path.
				mediaPlayer.setDataSource(map.entrySet().iterator().next()
						.getKey().toString());
				// Prepares asynchronously; playback begins in PreparedListener, not here.
				mediaPlayer.prepareAsync();
			} catch (IllegalArgumentException ex) {
				ex.printStackTrace();
			} catch (IllegalStateException ex) {
				ex.printStackTrace();
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		} else {
			// Only one lookup runs at a time, so the previous one is stopped before its
			// replacement is created.
			if (playTask != null) {
				playTask.stop();
			}
			Map<String, String> map = (Map<String, String>) playlist.get(position);
			// For online entries the key is the song id. The task gets the PlaybackHandler, whose
			// message 0 supplies the stream link on the thread that created the handler.
			playTask = new SongInfoTask(this.handler, map.entrySet()
					.iterator().next().getKey().toString());
			new Thread(playTask).start();
		}
	}

	protected final void showNotification(RemoteViews contentView,
			String tickerText) {
		if (contentView == null || tickerText == null) {
			return;
		}
		Notification notification = new Notification(R.drawable.icon,
				tickerText, System.currentTimeMillis());
		notification.contentView = contentView;

		Intent intent = new Intent(getApplicationContext(),
				EsogRecommendActivity.class);
		notification.contentIntent = PendingIntent.getActivity(
				getApplicationContext(), 0, intent,
				Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// Ongoing and no-clear flags keep the user from dismissing the notification. It goes away
		// only through cancel in onDestroy, which uses the same id.
		notification.flags |= Notification.FLAG_ONGOING_EVENT;
		notification.flags |= Notification.FLAG_NO_CLEAR;

		notificationManager.notify(5489, notification);
	}

	/**
	 * Releases the player but does not null the field, so only initPlayer makes playback usable
	 * again. Errors from a player in the wrong state are ignored.
	 */
	public final void stopPlayer() {
		try {
			if (mediaPlayer != null) {
				mediaPlayer.stop();
				mediaPlayer.reset();
				mediaPlayer.release();
			}
		} catch (Exception ex) {
		}
	}

	/**
	 * Any exception from the player is reported as not playing.
	 */
	public final boolean isPlaying() {
		try {
			if (mediaPlayer != null) {
				return this.mediaPlayer.isPlaying();
			} else {
				return false;
			}
		} catch (Exception ex) {
		}
		return false;
	}

	/**
	 * Starts only a player that is not already playing; an exception from a released player is
	 * ignored.
	 */
	public final void resume() {
		try {
			if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
				this.mediaPlayer.start();
			}
		} catch (Exception ex) {
		}
	}

	public final int getCurrentPosition() {
		try {
			if (mediaPlayer != null) {
				return this.mediaPlayer.getCurrentPosition();
			} else {
				return 0;
			}
		} catch (Exception ex) {
		}
		return 0;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// 播放列表
		playlist = new ArrayList();
		queue = new ArrayList();
		// 取得通知栏的管理器
		notificationManager = (NotificationManager) getApplicationContext()
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// ********注册 播放添加广播：会在添加播放到 通知栏时候 和 从其activity进入播放界面时候***************
		this.addReceiver = new AddToPlayReceiver(this);
		IntentFilter filter = new IntentFilter(
				"com.calbedor.esog.action_addto_service_play");
		registerReceiver(this.addReceiver, filter);
		// ********注册 电话监听
		IntentFilter phoneFilter = new IntentFilter(
				TelephonyManager.ACTION_PHONE_STATE_CHANGED);
		// Outgoing calls arrive under a separate action, which PhoneStateReceiver also handles.
		phoneFilter.addAction("android.intent.action.NEW_OUTGOING_CALL");
		this.phoneReceiver = new PhoneStateReceiver(this);
		this.registerReceiver(this.phoneReceiver, phoneFilter);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// Both receivers registered in onCreate must be unregistered here, or the context reports
		// them as leaked.
		unregisterReceiver(this.addReceiver);
		unregisterReceiver(this.phoneReceiver);
		if (this.playTask != null) {
			this.playTask.stop();
		}
		playTask = null;
		if (this.lyricTask != null)
			this.lyricTask.stop();
		this.lyricTask = null;
		stopPlayer();
		if (playlist != null) {
			playlist.clear();
		}
		playlist = null;
		if (notificationManager != null)
			this.notificationManager
					.cancel(5489);
		System.gc();
	}

}

/*
 * Handles the billboard rows' download and play actions. Downloads go straight to the bound
 * service. Playback stops any current player and starts a PlayTask thread. That thread reports to
 * activity.handler, which drives the rows through loading and playing.
 */
package com.calbedor.esog;

import android.os.RemoteException;
import android.widget.Toast;

import com.calbedor.esog.Adapter.BillboardStatusListener;
import com.calbedor.esog.util.PlayTask;
import com.calbedor.esog.util.SharepreferenceUtil;

import unnamed.AppConfig;

/**
 * Row actions of a billboard: queue a song into the billboard's folder, play or stop one.
 */
final class SongsDataStatusListener implements BillboardStatusListener {
	private ESearchBillboardSongs activity;

	SongsDataStatusListener(ESearchBillboardSongs activity, int judge) {
		this.activity = activity;
	}

	public void onBillboardSelected(String key) {
		// The lyric note is added to the toast only when the lyric_set preference is on.
		String lyric = "";
		if (SharepreferenceUtil.getBoolean(activity, "com.calbedor.esog_preferences", "lyric_set"))
			lyric = "同時下載歌詞到：" + AppConfig.lyricPath;
		try {
			if (activity.downloadService != null) {
				// The key is the song name shown in the toast, and billboardTitle is passed as the
				// last argument.
				activity.downloadService.startDownload(key, null, 0, activity.billboardTitle);
				Toast.makeText(activity, "歌曲\"" + key + "\"已经添加到下载队列！" + lyric, Toast.LENGTH_SHORT).show();
			} else {
				// With no bound service, nothing is queued and a failure toast is shown.
				Toast.makeText(activity, "下载歌曲\"" + key + "\"失败！", Toast.LENGTH_SHORT).show();
			}
		} catch (RemoteException e) {
			// A remote failure is only logged, with no toast.
			e.printStackTrace();
		}
	}

	public void setOnPlayStatus(String key, String url) {
		// A tap while a player exists stops and frees it and resets the rows to idle.
		if (activity.mediaPlayer != null) {
			activity.mediaPlayer.stop();
			activity.mediaPlayer.reset();
			activity.mediaPlayer.release();
			activity.mediaPlayer = null;
			activity.songsAdapter.setCurrentState(1);
			activity.songsAdapter.notifyDataSetChanged();
			// Returns when the adapter's playing key is empty; otherwise it goes on to load the
			// tapped song.
			if (activity.songsAdapter.getPlayingKey().length() == 0)
				return;
		}
		// Any earlier PlayTask is stopped before a new one replaces it.
		if (activity.playTask != null)
			activity.playTask.stop();
		// State 2 shows loading until the handler's message arrives.
		activity.songsAdapter.setCurrentState(2);
		activity.songsAdapter.notifyDataSetChanged();
		activity.playTask = new PlayTask(key, url, activity.handler);
		// The PlayTask runs on its own thread and reports through activity.handler.
		new Thread(activity.playTask).start();
	}
}

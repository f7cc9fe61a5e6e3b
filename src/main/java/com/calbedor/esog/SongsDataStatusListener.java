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
	private ESearchBillboardSongs a;

	SongsDataStatusListener(ESearchBillboardSongs a, int judge) {
		this.a = a;
	}

	public void onBillboardSelected(String key) {
		String lyric = "";
		if (SharepreferenceUtil.getBoolean(a, "com.calbedor.esog_preferences", "lyric_set"))
			lyric = "同時下載歌詞到：" + AppConfig.lyricPath;
		try {
			if (a.downloadService != null) {
				a.downloadService.startDownload(key, null, 0, a.billboardTitle);
				Toast.makeText(a, "歌曲\"" + key + "\"已经添加到下载队列！" + lyric, Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(a, "下载歌曲\"" + key + "\"失败！", Toast.LENGTH_SHORT).show();
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	public void setOnPlayStatus(String key, String url) {
		if (a.mediaPlayer != null) {
			a.mediaPlayer.stop();
			a.mediaPlayer.reset();
			a.mediaPlayer.release();
			a.mediaPlayer = null;
			a.songsAdapter.setCurrentState(1);
			a.songsAdapter.notifyDataSetChanged();
			if (a.songsAdapter.getPlayingKey().length() == 0)
				return;
		}
		if (a.playTask != null)
			a.playTask.stop();
		a.songsAdapter.setCurrentState(2);
		a.songsAdapter.notifyDataSetChanged();
		a.playTask = new PlayTask(key, url, a.handler);
		new Thread(a.playTask).start();
	}
}

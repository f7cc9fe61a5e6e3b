/*
 * Looks up a song address off the main thread and posts it back as message 16. The lookup tries
 * primaryKey, then fallbackKey. The stopped flag is checked before each lookup and before posting,
 * so a stopped task never posts.
 */
package com.calbedor.esog.util;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import unnamed.CateHelper;
import unnamed.Codec;
import unnamed.GoogleMusicSearch;

/**
 * Finds a playable address for a song row and posts what 16 with data {"FLAG": "0", "PATH":
 * address}, or {"FLAG": "1"} when none is found. Each argument may be an http address (played as
 * is), a "title_singer" run name or a Google song id, looked up as MyDownLoadThread looks up a
 * download. After stop() nothing is posted.
 */
public class PlayTask implements Runnable {

	private String primaryKey;
	private String fallbackKey;
	private Handler target;
	/**
	 * Volatile, because stop is called from another thread while run is working.
	 */
	private volatile boolean stopped;

	public PlayTask(String primaryKey, String fallbackKey, Handler target) {
		this.primaryKey = primaryKey;
		this.fallbackKey = fallbackKey;
		this.target = target;
	}

	public void stop() {
		stopped = true;
	}

	public void run() {
		String path = resolve(primaryKey);
		if (path == null) {
			// The fallback is tried only when the primary key yields null.
			path = resolve(fallbackKey);
		}
		// Checked after the lookups, so a stop that comes during a slow lookup still suppresses
		// the message.
		if (stopped) {
			return;
		}
		Bundle data = new Bundle();
		// When the result is "1", PATH is put as null.
		data.putString("FLAG", path == null ? "1" : "0");
		data.putString("PATH", path);
		Message msg = target.obtainMessage(16);
		msg.setData(data);
		msg.sendToTarget();
	}

	private String resolve(String key) {
		if (key == null || key.length() == 0 || stopped) {
			return null;
		}
		if (key.startsWith("http://")) {
			return key;
		}
		// Splitting on "_": "Song_Singer" gives two parts and a title and singer lookup. "A_B_C"
		// or a key with no "_" is treated as a song id.
		String[] parts = key.split("_");
		if (parts.length == 2) {
			CateHelper helper = new CateHelper();
			String url = helper.getDownloadUrl(Codec.buildSearchUrl(parts[0], parts[1]));
			// The address built by buildSearchUrl is tried first; searchDownloadUrl runs only when
			// it yields null.
			return url != null ? url : helper.searchDownloadUrl(parts[0], parts[1]);
		}
		return new GoogleMusicSearch().getDownloadUrl("http://www.google.cn/music/top100/musicdownload?id=" + Codec.encode(key));
	}
}

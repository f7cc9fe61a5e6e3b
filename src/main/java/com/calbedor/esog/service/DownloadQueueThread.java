/*
 * Runs downloads one at a time in a background loop. While the service's currentTask is set, the
 * loop checks again every second. Once the service's callbacks clear it, the loop blocks on the
 * queue for the next map, builds a DownloadItem and starts a DownloadTask on its own thread.
 * requestStop ends the loop.
 */
package com.calbedor.esog.service;

import android.os.SystemClock;

import com.calbedor.esog.entity.DownloadItem;
import com.calbedor.tools.DateUtils;
import com.calbedor.tools.PrefsHelper;
import com.calbedor.tools.android.AndroidUtils;

import java.util.Map;

import unnamed.AppConfig;
import unnamed.DownloadTask;

/**
 * 
 * 从下载队列取出任务并逐个下载
 */
final class DownloadQueueThread extends Thread {
	private EsogDownloadService service;
	// Set here, not in run, so a stop asked for before run starts still holds.
	private volatile boolean running = true;

	DownloadQueueThread(EsogDownloadService service) {
		this.service = service;
	}

	public final void requestStop() {
		this.running = false;
		// Wakes the loop if it waits on the queue.
		interrupt();
	}

	@Override
	public final void run() {
		super.run();

		// running is checked on each pass, so a stop made during the one-second sleep takes effect
		// at the next check.
		while (this.running) {
			try {
				// currentTask is shared with EsogDownloadService, whose finish, pause and error
				// callbacks set it back to null.
				if (service.currentTask != null) {
					SystemClock.sleep(1000L);
				} else {
					Map map = (Map) service.queue.take();
					DownloadItem downloadEntity = null;
					if (map == null) {
						SystemClock.sleep(5000L);
						AndroidUtils.debug("EsogDownloadService",
								"no queue!");
					} else {
						// A missing "songid" key throws here and lands in the generic catch, which
						// logs and drops the item. A value of -1 sends the item to the lyric
						// branch.
						int songId = DateUtils.toInt(map
								.get("songid").toString(),
								-1);
						// 没有歌曲ID时下载歌词
						if (songId == -1) {
							String lyricUrl = map.get(
									"url").toString();
							if (lyricUrl != ""
									&& lyricUrl != null
									&& lyricUrl.length() > 0) {
								// Lyrics go under an "lrc/" subdirectory as unit_name plus ".lrc";
								// songs below use unit_name as the file name unchanged.
								PrefsHelper.makeDirs(AppConfig.downloadDir
										+ "lrc/");
								downloadEntity = new DownloadItem(
										map.get("url").toString(),
										AppConfig.downloadDir
												+ "lrc/"
												+ map.get(
														"unit_name").toString() + ".lrc",
										songId,
										map.get("unit_name").toString());
								service.currentTask = new DownloadTask(
										downloadEntity, service);
								new Thread(service.currentTask).start();
							}
							// continue skips the song path, so an item whose URL is empty is
							// dropped without starting a task.
							continue;
						}
						PrefsHelper.makeDirs(AppConfig.downloadDir);
						downloadEntity = new DownloadItem(
								map.get("url").toString(),
								AppConfig.downloadDir
										+ map.get(
												"unit_name").toString(),
								songId,
								map.get("unit_name").toString());
						service.currentTask = new DownloadTask(
								downloadEntity, service);
						new Thread(service.currentTask).start();
					}
				}
			} catch (InterruptedException ex) {
				// An interrupt, such as the one requestStop sends while take blocks, ends the
				// thread at once.
				return;
			} catch (Exception ex) {
				// Any other failure loses only the current item, and the loop keeps running.
				AndroidUtils.error("EsogDownloadService", "queue item dropped: " + ex);
			}
		}
	}
}

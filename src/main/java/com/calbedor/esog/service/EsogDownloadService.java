/*
 * Runs a download queue, one transfer at a time. A broadcast receiver feeds item maps into a
 * bounded queue, and DownloadQueueThread turns each into a DownloadTask. The task reports back
 * through the DownloadCallback methods here. Those callbacks update the download database,
 * broadcast progress or a refresh to activities, and clear currentTask so the thread can take the
 * next item.
 */
package com.calbedor.esog.service;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.calbedor.esog.dao.DownloadDatabaseHelper;
import com.calbedor.esog.entity.DownloadItem;
import com.calbedor.tools.android.AndroidUtils;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

import unnamed.AppConfig;
import unnamed.Constants;
import unnamed.DownloadCallback;
import unnamed.DownloadTask;

/**
 * 
 * 下载队列服务
 */
public class EsogDownloadService extends Service implements DownloadCallback {

	/**
	 * Shared with DownloadQueueThread; while it is not null, a transfer is running and the thread
	 * waits.
	 */
	DownloadTask currentTask = null;
	private DownloadQueueThread queueThread = null;
	DownloadDatabaseHelper database = null;

	private List pending = null;
	/**
	 * Capacity 255, set in onCreate; take in the queue thread blocks while the queue is empty.
	 */
	BlockingQueue<Map<String, Object>> queue = null;
	private DownloadQueueReceiver addReceiver = null;

	@Override
	public final void onProgress(DownloadItem downloadEntity) {
		Intent intent = new Intent("com.calbedor.esog.action_activity_updateprogress");
		// Song id and a 0 to 100 progress value taken from the item let activities update the
		// matching row.
		intent.putExtra("songid", downloadEntity.getSongId());
		intent.putExtra("progress", downloadEntity.getProgress());
		sendBroadcast(intent);
	}

	@Override
	public final void onPaused(DownloadTask task) {
		task.stop();
		DownloadItem item = task.getItem();
		// A paused download loses its database record, just as a failed one does in onError.
		database.deleteBySongId(item.getSongId());
		this.currentTask = null;
		// This refresh broadcast carries no extras, unlike the one sent from onProgress.
		sendBroadcast(new Intent("com.calbedor.esog.action_activity_updateprogress"));
	}

	@Override
	public final void onFinished(DownloadTask task,
			final DownloadItem downloadEntity) {
		//改为完成状态
		AndroidUtils.debug("EsogDownloadService", "taskCompleted");
		task.stop();
		this.currentTask = null;
		// A finished item keeps its record and only changes status, while paused and failed items
		// are deleted.
		database.updateStatus(downloadEntity.getSongId(), 2);
		sendBroadcast(new Intent("com.calbedor.esog.action_activity_updateprogress"));
	}

	@Override
	public final void onError(DownloadTask task) {
		AndroidUtils.debug("EsogDownloadService", "taskFailed");
		DownloadItem downloadEntity = task.getItem();
		database.deleteBySongId(downloadEntity.getSongId());
		this.currentTask = null;
		sendBroadcast(new Intent("com.calbedor.esog.action_activity_updateprogress"));
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		AndroidUtils.enabled = AppConfig.enabled;
		// Set to this class's package name before the receiver, database or thread are created.
		Constants.packageName = this.getClass().getPackage().getName();

		queue = new ArrayBlockingQueue(255);
		addReceiver = new DownloadQueueReceiver(this);
		IntentFilter filter = new IntentFilter(
				"com.calbedor.esog.addtoqueue");
		// The queue exists before the receiver is registered, so an arriving item always has
		// somewhere to go.
		registerReceiver(addReceiver, filter);
		database = new DownloadDatabaseHelper(this);
		queueThread = new DownloadQueueThread(this);
		// Started last, after the queue and database exist, since its loop reads the queue at
		// once.
		queueThread.start();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		if (addReceiver != null)
			unregisterReceiver(addReceiver);

		if (queueThread != null) {
			// Interrupts the blocking take so the thread exits instead of waiting on an empty
			// queue.
			queueThread.requestStop();
		}

		if (currentTask != null) {
			currentTask.stop();
		}
		currentTask = null;

		if (database != null)
			database.close();

		if (queue != null) {
			queue.clear();
		}

		if (pending != null) {
			pending.clear();
		}
	}
}

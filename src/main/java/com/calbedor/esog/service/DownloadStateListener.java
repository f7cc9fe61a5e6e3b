/*
 * Receives the outcome of each download from the download thread. Failures become toasts through
 * the service's handler. Each end is moved onto that handler's thread, where it updates the shared
 * download state.
 */
package com.calbedor.esog.service;

import android.content.Intent;
import android.os.RemoteException;

import com.calbedor.esog.util.DownloadingStatesListener;

import java.util.Vector;

/**
 * Ends a download on the service's thread: frees its slot, starts the songs still waiting (the
 * admission step of addTask, given nothing new) and broadcasts as cancelTask does.
 */
public class DownloadStateListener implements DownloadingStatesListener {

	private IDownLoadService service;

	public DownloadStateListener(IDownLoadService service) {
		this.service = service;
	}

	public void onDownloadFailed(String runName) {
		// Code 1 with the run name as obj, which DownloadHandler shows as "no address found".
		service.handler.obtainMessage(1, runName).sendToTarget();
	}

	public void onDownloadEnd(final String runName) {
		// Posted, so removeDownload and the queue checks run on the handler's thread and not on
		// the download thread.
		service.handler.post(new Runnable() {
			public void run() {
				service.removeDownload(runName);
				// The empty list adds nothing new; it only makes addTask start waiting entries in
				// the freed slots.
				if (service.pendingEntries.size() > 0) {
					try {
						((DownloadService) service.onBind(null)).addTask(new Intent().putExtra("list", new Vector()));
					} catch (RemoteException e) {
						e.printStackTrace();
					}
				} else if (service.threads.size() == 0) {
					service.sendBroadcast(new Intent("action.download_complete"));
				} else {
					service.sendBroadcast(new Intent("action.download_add"));
				}
			}
		});
	}
}

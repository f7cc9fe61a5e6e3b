/*
 * Polls the download service for each entry of the manager's downloading list. It writes progress,
 * speed and "downloaded/total" size text into the DownloadInfo entities, then redraws. It
 * reschedules itself on the manager's handler, so the cycle ends by itself once the list empties
 * or the activity finishes.
 */
package com.calbedor.esog;

import android.os.RemoteException;
import android.view.View;

import com.calbedor.esog.entity.DownloadInfo;
import com.calbedor.esog.util.DateFormatter;

/** Shows each download's progress, speed and size, again every second while there are any on screen. */
class RefreshRunnable implements Runnable {
	private ESearchManager manager;

	RefreshRunnable(ESearchManager manager) {
		this.manager = manager;
	}

	public void run() {
		// Before the service binds or the adapter exists, a run returns without rescheduling, so
		// something must post it again.
		if (manager.downloadService == null || manager.downloadingAdapter == null) {
			return;
		}
		try {
			// Each entry is looked up in the service by its url.
			for (int i = 0; i < manager.downloadingList.size(); i++) {
				DownloadInfo info = (DownloadInfo) manager.downloadingList.get(i);
				String key = info.getUrl();
				info.setPro(manager.downloadService.getProgress(key));
				info.setSpe(manager.downloadService.getSpeedText(key));
				// Each side is formatted by DateFormatter.formatSize and joined with "/", the
				// downloaded bytes first.
				info.setCurrentToatalSize(DateFormatter.formatSize(manager.downloadService.getDownloadedBytes(key)) + "/"
						+ DateFormatter.formatSize(manager.downloadService.getContentLength(key)));
			}
		} catch (RemoteException e) {
			// One RemoteException ends the loop; later rows keep their old values, but the redraw
			// and rescheduling still happen.
			e.printStackTrace();
		}
		manager.downloadingAdapter.notifyDataSetChanged();
		if (manager.emptyView != null) {
			// The empty view appears only when no downloads remain.
			manager.emptyView.setVisibility(manager.downloadingList.isEmpty() ? View.VISIBLE : View.GONE);
		}
		if (!manager.downloadingList.isEmpty() && !manager.isFinishing()) {
			manager.handler.postDelayed(this, 1000);
		}
	}
}

/*
 * Asks the download service to cancel the task keyed by the row's URL. Without a bound service the
 * tap does nothing, and a remote failure is only printed.
 */
package com.calbedor.esog;

import android.os.RemoteException;

import com.calbedor.esog.Adapter.DownloadingViewAdapter;
import com.calbedor.esog.entity.DownloadInfo;

/** The delete icon of a download row cancels it. */
class DownloadingDeleteListener implements DownloadingViewAdapter.OnDownloadDeleteListener {
	private ESearchManager manager;

	DownloadingDeleteListener(ESearchManager manager) {
		this.manager = manager;
	}

	public void onDelete(DownloadInfo info) {
		if (manager.downloadService != null) {
			try {
				manager.downloadService.cancelTask(info.getUrl());
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}
}

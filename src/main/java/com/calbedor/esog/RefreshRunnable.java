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
		ESearchManager m = manager;
		if (m.downloadService == null || m.downloadingAdapter == null) {
			return;
		}
		try {
			for (int i = 0; i < m.downloadingList.size(); i++) {
				DownloadInfo d = (DownloadInfo) m.downloadingList.get(i);
				String key = d.getUrl();
				d.setPro(m.downloadService.getProgress(key));
				d.setSpe(m.downloadService.getSpeedText(key));
				d.setCurrentToatalSize(DateFormatter.formatSize(m.downloadService.getDownloadedBytes(key)) + "/"
						+ DateFormatter.formatSize(m.downloadService.getContentLength(key)));
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		m.downloadingAdapter.notifyDataSetChanged();
		if (m.emptyView != null) {
			m.emptyView.setVisibility(m.downloadingList.isEmpty() ? View.VISIBLE : View.GONE);
		}
		if (!m.downloadingList.isEmpty() && !m.isFinishing()) {
			m.handler.postDelayed(this, 1000);
		}
	}
}

/*
 * Delete button of a downloading row. It passes the DownloadInfo bound at creation to the
 * adapter's deleteListener and does nothing when no listener is set.
 */
package com.calbedor.esog.Adapter;

import android.view.View;

import com.calbedor.esog.entity.DownloadInfo;

class DownloadDeleteClickListener implements View.OnClickListener {
	private DownloadingViewAdapter adapter;
	private DownloadInfo info;

	DownloadDeleteClickListener(DownloadingViewAdapter adapter, DownloadInfo info) {
		this.adapter = adapter;
		this.info = info;
	}

	public void onClick(View v) {
		if (adapter.deleteListener != null) {
			adapter.deleteListener.onDelete(info);
		}
	}
}

package com.calbedor.esog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class DownloadCompleteReceiver extends BroadcastReceiver {
	private ESearchManager manager;

	DownloadCompleteReceiver(ESearchManager manager) {
		this.manager = manager;
	}

	public void onReceive(Context context, Intent intent) {
		manager.updateDownloadingView();
	}
}

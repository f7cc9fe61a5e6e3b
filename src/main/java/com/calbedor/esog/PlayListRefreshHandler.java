/*
 * Main-thread handler that calls the activity's updateProgress for every message it receives,
 * whatever its what value.
 */
package com.calbedor.esog;

import android.os.Handler;
import android.os.Message;

final class PlayListRefreshHandler extends Handler {
	
	private EsogPlayListActivity activity;

	PlayListRefreshHandler(EsogPlayListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		activity.updateProgress();
	}
}

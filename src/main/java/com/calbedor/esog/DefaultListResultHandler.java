/*
 * Shows a short error toast on the category list screen for any message it receives, ignoring the
 * message's contents.
 */
package com.calbedor.esog;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * Told by CateHelper.fetchList when the list could not be read.
 */
final class DefaultListResultHandler extends Handler {
	private ESearchDefaultList activity;

	DefaultListResultHandler(ESearchDefaultList activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		Toast.makeText(activity, "获取数据失败，请稍后再试", Toast.LENGTH_SHORT).show();
	}
}

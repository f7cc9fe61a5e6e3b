package com.calbedor.esog;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * Told by CateHelper.fetchList when the list could not be read.
 */
final class DefaultListResultHandler extends Handler {
	private ESearchDefaultList a;

	DefaultListResultHandler(ESearchDefaultList a) {
		this.a = a;
	}

	public void handleMessage(Message msg) {
		Toast.makeText(a, "获取数据失败，请稍后再试", Toast.LENGTH_SHORT).show();
	}
}

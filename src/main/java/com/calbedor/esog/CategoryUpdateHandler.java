package com.calbedor.esog;

import android.os.Handler;
import android.os.Message;

/**
 * The categories are loaded: the progress dialog closes.
 */
final class CategoryUpdateHandler extends Handler {
	private ESearchCategory a;

	CategoryUpdateHandler(ESearchCategory a) {
		this.a = a;
	}

	public void handleMessage(Message msg) {
		a.progressDialog.dismiss();
	}
}

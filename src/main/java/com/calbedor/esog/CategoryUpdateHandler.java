/*
 * Dismisses the category screen's progress dialog when any message arrives, whatever its what
 * code.
 */
package com.calbedor.esog;

import android.os.Handler;
import android.os.Message;

/**
 * The categories are loaded: the progress dialog closes.
 */
final class CategoryUpdateHandler extends Handler {
	private ESearchCategory activity;

	CategoryUpdateHandler(ESearchCategory activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		activity.progressDialog.dismiss();
	}
}

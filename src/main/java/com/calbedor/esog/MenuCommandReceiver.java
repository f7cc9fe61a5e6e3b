/*
 * Acts on a broadcast's "command" extra; any command other than filemanager is treated as back.
 */
package com.calbedor.esog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** MenuCommand's "filemanager" shows the file manager; "back" leaves it, or the screen. */
class MenuCommandReceiver extends BroadcastReceiver {
	private ESearchManager manager;

	MenuCommandReceiver(ESearchManager manager) {
		this.manager = manager;
	}

	public void onReceive(Context context, Intent intent) {
		if ("filemanager".equals(intent.getStringExtra("command"))) {
			manager.rightButton.performClick();
		} else if (manager.holderType == 1002) {
			manager.initDownloadingView();
		} else {
			manager.finish();
		}
	}
}

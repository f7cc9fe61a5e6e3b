/*
 * On the back key, stops playback and closes the dialog, consuming the event; other keys pass
 * through.
 */
package com.calbedor.esog;

import android.content.DialogInterface;
import android.view.KeyEvent;

class DialogKeyListener implements DialogInterface.OnKeyListener {
	private ESearchManager manager;

	DialogKeyListener(ESearchManager manager) {
		this.manager = manager;
	}

	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (keyCode != KeyEvent.KEYCODE_BACK) {
			return false;
		}
		CancelClickListener.stop(manager);
		dialog.dismiss();
		return true;
	}
}

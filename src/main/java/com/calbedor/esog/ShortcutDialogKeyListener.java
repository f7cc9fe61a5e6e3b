/*
 * Holds the prompt dialog it was built for and dismisses it on back. Returning true consumes the
 * back key; false passes every other key on.
 */
package com.calbedor.esog;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Back closes the shortcut prompt.
 */
final class ShortcutDialogKeyListener implements DialogInterface.OnKeyListener {
	private AlertDialog dialog;

	ShortcutDialogKeyListener(ESearchRecommand activity, AlertDialog dialog) {
		this.dialog = dialog;
	}

	public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
		if (keyCode != KeyEvent.KEYCODE_BACK)
			return false;
		dialog.dismiss();
		return true;
	}
}

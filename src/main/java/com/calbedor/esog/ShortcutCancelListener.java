/*
 * Stores 1 under "shortcut" in the "settings" preferences, the same value ShortcutConfirmListener
 * writes, so either answer marks the prompt as answered.
 */
package com.calbedor.esog;

import android.content.DialogInterface;

import com.calbedor.esog.util.SharepreferenceUtil;

/**
 * 取消 of the shortcut prompt: stops the prompt.
 */
final class ShortcutCancelListener implements DialogInterface.OnClickListener {
	private ESearchRecommand activity;

	ShortcutCancelListener(ESearchRecommand activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		SharepreferenceUtil.setSharepreferenceInt(activity, "settings", "shortcut", 1);
	}
}

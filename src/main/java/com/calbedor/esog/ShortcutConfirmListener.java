/*
 * Creates the shortcut first, then stores 1 under "shortcut" in the "settings" preferences, the
 * value that marks the prompt as answered.
 */
package com.calbedor.esog;

import android.content.DialogInterface;

import com.calbedor.esog.util.SharepreferenceUtil;

/**
 * 确定 of the shortcut prompt: creates the shortcut and stops the prompt.
 */
final class ShortcutConfirmListener implements DialogInterface.OnClickListener {
	private ESearchRecommand activity;

	ShortcutConfirmListener(ESearchRecommand activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		activity.createShortCut();
		SharepreferenceUtil.setSharepreferenceInt(activity, "settings", "shortcut", 1);
	}
}

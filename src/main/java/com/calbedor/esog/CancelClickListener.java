/*
 * stop releases the manager's media player and clears the field; both this dialog button and
 * DialogKeyListener use it.
 */
package com.calbedor.esog;

import android.content.DialogInterface;

/** Closing the play-list dialog stops the playback. */
class CancelClickListener implements DialogInterface.OnClickListener {
	private ESearchManager manager;

	CancelClickListener(ESearchManager manager) {
		this.manager = manager;
	}

	/**
	 * The field is null after the first call, so a second call does nothing.
	 */
	static void stop(ESearchManager manager) {
		if (manager.mediaPlayer != null) {
			manager.mediaPlayer.stop();
			manager.mediaPlayer.release();
			manager.mediaPlayer = null;
		}
	}

	public void onClick(DialogInterface dialog, int which) {
		stop(manager);
	}
}

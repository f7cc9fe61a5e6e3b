/*
 * On any playback error, clears the playing highlight and returns true so that the completion
 * listener is not also called.
 */
package com.calbedor.esog;

import android.media.MediaPlayer;

class PlayErrorListener implements MediaPlayer.OnErrorListener {
	private ESearchManager manager;

	PlayErrorListener(ESearchManager manager) {
		this.manager = manager;
	}

	public boolean onError(MediaPlayer mp, int what, int extra) {
		manager.playAdapter.setPlayingState(-1);
		return true;
	}
}

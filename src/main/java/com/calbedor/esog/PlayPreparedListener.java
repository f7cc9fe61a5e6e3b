/*
 * Starts the media player it is attached to as soon as preparation finishes, with no other state
 * change.
 */
package com.calbedor.esog;

import android.media.MediaPlayer;

class PlayPreparedListener implements MediaPlayer.OnPreparedListener {
	private ESearchManager manager;

	PlayPreparedListener(ESearchManager manager) {
		this.manager = manager;
	}

	public void onPrepared(MediaPlayer mp) {
		mp.start();
	}
}

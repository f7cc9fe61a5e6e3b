/*
 * Forwards MediaPlayer callbacks to a PlayTaskHandler, which owns the row state and the player
 * reference.
 */
package com.calbedor.esog;

import android.media.MediaPlayer;
import android.widget.Toast;

/**
 * The player callbacks of a song list: prepared starts (state 3), completion releases (state 1),
 * an error releases with a toast.
 */
class PlayerListener implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
		MediaPlayer.OnErrorListener {
	private PlayTaskHandler handler;

	PlayerListener(PlayTaskHandler handler) {
		this.handler = handler;
	}

	public void onPrepared(MediaPlayer mp) {
		mp.start();
		handler.setState(3);
	}

	/**
	 * State is reset before release, so rows show idle even if release clears the player.
	 */
	public void onCompletion(MediaPlayer mp) {
		handler.setState(1);
		handler.release();
	}

	/**
	 * Returning true tells MediaPlayer the error is handled, so onCompletion is not called as
	 * well.
	 */
	public boolean onError(MediaPlayer mp, int what, int extra) {
		handler.setState(1);
		handler.release();
		Toast.makeText(handler.context, "播放失败，请稍后再试", Toast.LENGTH_SHORT).show();
		return true;
	}
}

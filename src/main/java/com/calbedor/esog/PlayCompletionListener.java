/*
 * When a track ends, plays the next index in the list. For a 3-item list, finishing index 2
 * instead clears the highlight with -1.
 */
package com.calbedor.esog;

import android.media.MediaPlayer;

import java.util.ArrayList;

/** Plays the next file of the list, or clears the mark after the last. */
class PlayCompletionListener implements MediaPlayer.OnCompletionListener {
	private ESearchManager manager;
	private ArrayList list;

	PlayCompletionListener(ESearchManager manager, ArrayList list) {
		this.manager = manager;
		this.list = list;
	}

	public void onCompletion(MediaPlayer mp) {
		if (manager.playingIndex + 1 < list.size()) {
			manager.playAudio(manager.playingIndex + 1, list);
		} else {
			manager.playAdapter.setPlayingState(-1);
		}
	}
}

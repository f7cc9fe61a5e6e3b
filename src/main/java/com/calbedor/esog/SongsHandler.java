/*
 * Routes PlayTask callbacks into ESearchBillboardSongs: play goes to the activity's static play,
 * state changes redraw the song adapter, and release frees the activity's player.
 */
package com.calbedor.esog;

/**
 * PlayTask target of ESearchBillboardSongs.
 */
final class SongsHandler extends PlayTaskHandler {
	private ESearchBillboardSongs activity;

	SongsHandler(ESearchBillboardSongs activity) {
		super(activity);
		this.activity = activity;
	}

	void play(String path) {
		ESearchBillboardSongs.play(activity, path);
	}

	void setState(int state) {
		activity.songsAdapter.setCurrentState(state);
		activity.songsAdapter.notifyDataSetChanged();
	}

	void release() {
		if (activity.mediaPlayer != null) {
			activity.mediaPlayer.release();
			// Nulling the field makes a second release do nothing.
			activity.mediaPlayer = null;
		}
	}
}

/*
 * Keeps the singer screen's player in activity.mediaPlayer and its row state in songAdapter for
 * the shared PlayTask flow.
 */
package com.calbedor.esog;

import java.io.IOException;

/**
 * PlayTask target of ESearchSingerSongs.
 */
final class SingerPlayHandler extends PlayTaskHandler {
	private ESearchSingerSongs activity;

	SingerPlayHandler(ESearchSingerSongs activity) {
		super(activity);
		this.activity = activity;
	}

	void play(String path) throws IOException {
		activity.mediaPlayer = start(path);
	}

	void setState(int state) {
		activity.songAdapter.setCurrentState(state);
		activity.songAdapter.notifyDataSetChanged();
	}

	void release() {
		// The field is nulled after release, so a second call does nothing.
		if (activity.mediaPlayer != null) {
			activity.mediaPlayer.release();
			activity.mediaPlayer = null;
		}
	}
}

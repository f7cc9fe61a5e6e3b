/*
 * Binds PlayTaskHandler's steps to ESearchDefaultList. The player started from a path goes into
 * the screen's mediaPlayer, play states redraw the category adapter, and release frees and clears
 * that player.
 */
package com.calbedor.esog;

import java.io.IOException;

/**
 * PlayTask target of ESearchDefaultList.
 */
final class DefaultListPlayHandler extends PlayTaskHandler {
	private ESearchDefaultList activity;

	DefaultListPlayHandler(ESearchDefaultList activity) {
		super(activity);
		this.activity = activity;
	}

	void play(String path) throws IOException {
		activity.mediaPlayer = start(path);
	}

	void setState(int state) {
		activity.cateAdapter.setCurrentState(state);
		activity.cateAdapter.notifyDataSetChanged();
	}

	void release() {
		if (activity.mediaPlayer != null) {
			activity.mediaPlayer.release();
			activity.mediaPlayer = null;
		}
	}
}

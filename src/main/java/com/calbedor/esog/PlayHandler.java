/*
 * Binds PlayTaskHandler's steps to ESearchRecommand. Playing defers to the screen's
 * playFromNextWork, states redraw the recommend adapter, and release frees and clears the screen's
 * player.
 */
package com.calbedor.esog;

/**
 * PlayTask target of ESearchRecommand.
 */
final class PlayHandler extends PlayTaskHandler {
	private ESearchRecommand activity;

	PlayHandler(ESearchRecommand activity) {
		super(activity);
		this.activity = activity;
	}

	void play(String path) {
		activity.playFromNextWork(path);
	}

	void setState(int state) {
		activity.recommandAdapter.setCurrentState(state);
		activity.recommandAdapter.notifyDataSetChanged();
	}

	void release() {
		if (activity.mediaPlayer != null) {
			activity.mediaPlayer.release();
			activity.mediaPlayer = null;
		}
	}
}

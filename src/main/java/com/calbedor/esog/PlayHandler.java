package com.calbedor.esog;

/**
 * PlayTask target of ESearchRecommand.
 */
final class PlayHandler extends PlayTaskHandler {
	private ESearchRecommand a;

	PlayHandler(ESearchRecommand a) {
		super(a);
		this.a = a;
	}

	void play(String path) {
		a.playFromNextWork(path);
	}

	void setState(int state) {
		a.recommandAdapter.setCurrentState(state);
		a.recommandAdapter.notifyDataSetChanged();
	}

	void release() {
		if (a.mediaPlayer != null) {
			a.mediaPlayer.release();
			a.mediaPlayer = null;
		}
	}
}

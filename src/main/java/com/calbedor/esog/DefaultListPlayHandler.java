package com.calbedor.esog;

import java.io.IOException;

/**
 * PlayTask target of ESearchDefaultList.
 */
final class DefaultListPlayHandler extends PlayTaskHandler {
	private ESearchDefaultList a;

	DefaultListPlayHandler(ESearchDefaultList a) {
		super(a);
		this.a = a;
	}

	void play(String path) throws IOException {
		a.mediaPlayer = start(path);
	}

	void setState(int state) {
		a.cateAdapter.setCurrentState(state);
		a.cateAdapter.notifyDataSetChanged();
	}

	void release() {
		if (a.mediaPlayer != null) {
			a.mediaPlayer.release();
			a.mediaPlayer = null;
		}
	}
}

package com.calbedor.esog;

import java.io.IOException;

/**
 * PlayTask target of ESearchSingerSongs.
 */
final class SingerPlayHandler extends PlayTaskHandler {
	private ESearchSingerSongs a;

	SingerPlayHandler(ESearchSingerSongs a) {
		super(a);
		this.a = a;
	}

	void play(String path) throws IOException {
		a.mediaPlayer = start(path);
	}

	void setState(int state) {
		a.songAdapter.setCurrentState(state);
		a.songAdapter.notifyDataSetChanged();
	}

	void release() {
		if (a.mediaPlayer != null) {
			a.mediaPlayer.release();
			a.mediaPlayer = null;
		}
	}
}

package com.calbedor.esog;

/**
 * PlayTask target of ESearchBillboardSongs.
 */
final class SongsHandler extends PlayTaskHandler {
	private ESearchBillboardSongs a;

	SongsHandler(ESearchBillboardSongs a) {
		super(a);
		this.a = a;
	}

	void play(String path) {
		ESearchBillboardSongs.play(a, path);
	}

	void setState(int state) {
		a.songsAdapter.setCurrentState(state);
		a.songsAdapter.notifyDataSetChanged();
	}

	void release() {
		if (a.mediaPlayer != null) {
			a.mediaPlayer.release();
			a.mediaPlayer = null;
		}
	}
}

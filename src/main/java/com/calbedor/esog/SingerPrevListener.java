package com.calbedor.esog;

import android.view.View;

/**
 * Ticks every song of the singer, or none.
 */
final class SingerPrevListener implements View.OnClickListener {
	private ESearchSingerSongs a;

	SingerPrevListener(ESearchSingerSongs a) {
		this.a = a;
	}

	public void onClick(View v) {
		a.songAdapter.setSelectAll(!a.songAdapter.isSelectAll());
		a.songAdapter.notifyDataSetChanged();
	}
}

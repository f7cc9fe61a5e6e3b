/*
 * Flips the adapter's select-all flag, so a second tap undoes the first, then redraws the songs.
 */
package com.calbedor.esog;

import android.view.View;

/**
 * Ticks every song of the singer, or none.
 */
final class SingerPrevListener implements View.OnClickListener {
	private ESearchSingerSongs activity;

	SingerPrevListener(ESearchSingerSongs activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.songAdapter.setSelectAll(!activity.songAdapter.isSelectAll());
		activity.songAdapter.notifyDataSetChanged();
	}
}

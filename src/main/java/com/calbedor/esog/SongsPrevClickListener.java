/*
 * Forwards the tap to ESearchBillboardSongs.toggleSelectAll, which holds the select logic; this
 * class keeps only the activity.
 */
package com.calbedor.esog;

import android.view.View;

/**
 * Ticks every row of the billboard, or none.
 */
final class SongsPrevClickListener implements View.OnClickListener {
	private ESearchBillboardSongs activity;

	SongsPrevClickListener(ESearchBillboardSongs activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		ESearchBillboardSongs.toggleSelectAll(activity);
	}
}

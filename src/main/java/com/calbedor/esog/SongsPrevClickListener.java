package com.calbedor.esog;

import android.view.View;

/**
 * Ticks every row of the billboard, or none.
 */
final class SongsPrevClickListener implements View.OnClickListener {
	private ESearchBillboardSongs a;

	SongsPrevClickListener(ESearchBillboardSongs a) {
		this.a = a;
	}

	public void onClick(View v) {
		ESearchBillboardSongs.toggleSelectAll(a);
	}
}

/*
 * Toggles select-all on the adapter that matches searchType.
 */
package com.calbedor.esog;

import android.view.View;

/** Ticks all rows, or none when all are ticked. */
class ResultPrevListener implements View.OnClickListener {
	private ESearchResult result;

	ResultPrevListener(ESearchResult result) {
		this.result = result;
	}

	public void onClick(View v) {
		if (result.searchType == 0) {
			// Flipping the current flag means a second click undoes the first.
			result.songAdapter.setSelectAll(!result.songAdapter.isSelectAll());
			result.songAdapter.notifyDataSetChanged();
		} else {
			result.googleAdapter.setSelectAll(!result.googleAdapter.isSelectAll());
			result.googleAdapter.notifyDataSetChanged();
		}
	}
}

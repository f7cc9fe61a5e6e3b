/*
 * Toggles the check flag on the tapped result entity.
 */
package com.calbedor.esog;

import android.view.View;
import android.widget.AdapterView;

import com.calbedor.esog.entity.AnalysisEntity;
import com.calbedor.esog.entity.AnanlysisGoogle;

/** A row tap ticks or unticks the row. */
class ResultItemClickListener implements AdapterView.OnItemClickListener {
	private ESearchResult result;

	ResultItemClickListener(ESearchResult result) {
		this.result = result;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// searchType 0 uses songList and songAdapter; any other type uses the other list, so
		// position must index the list the current adapter shows.
		if (result.searchType == 0) {
			AnalysisEntity entity = (AnalysisEntity) result.songList.get(position);
			// The flag is flipped on the entity itself, and the adapter reads it on redraw.
			entity.setCheckstate(!entity.isCheckstate());
			result.songAdapter.notifyDataSetChanged();
		} else {
			AnanlysisGoogle googleEntity = (AnanlysisGoogle) result.googleList.get(position);
			googleEntity.setCheckstate(!googleEntity.isCheckstate());
			result.googleAdapter.notifyDataSetChanged();
		}
	}
}

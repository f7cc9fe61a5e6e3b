/*
 * Flips the check flag on the tapped entity in activity.songs and redraws; position must index
 * that list.
 */
package com.calbedor.esog;

import android.view.View;
import android.widget.AdapterView;

import com.calbedor.esog.entity.AnalysisEntity;

/**
 * A tap on a song of the singer ticks or unticks it.
 */
final class SingerItemClickListener implements AdapterView.OnItemClickListener {
	private ESearchSingerSongs activity;

	SingerItemClickListener(ESearchSingerSongs activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		AnalysisEntity entity = (AnalysisEntity) activity.songs.get(position);
		entity.setCheckstate(!entity.isCheckstate());
		activity.songAdapter.notifyDataSetChanged();
	}
}

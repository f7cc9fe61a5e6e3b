/*
 * Handles taps on the billboard list by branching on the activity's billboardId. The tapped entity
 * is read from activity.songs at the position the list reports, so that list must match what the
 * adapter shows.
 */
package com.calbedor.esog;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.calbedor.esog.entity.AnalysisEntity;

/**
 * A row of the singer board (id 2) opens the singer's songs; a song row is ticked or unticked.
 */
final class SongsItemClickListener implements AdapterView.OnItemClickListener {
	private ESearchBillboardSongs activity;

	SongsItemClickListener(ESearchBillboardSongs activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		AnalysisEntity entity = (AnalysisEntity) activity.songs.get(position);
		// On board 2 the row carries a singer's name and description URL, which go to
		// ESearchSingerSongs as the "singer" and "url" extras.
		if (activity.billboardId == 2) {
			Intent intent = new Intent(activity, ESearchSingerSongs.class);
			intent.putExtra("singer", entity.getSinger());
			intent.putExtra("url", entity.getSingerDescriptionUrl());
			activity.startActivity(intent);
		} else {
			// Flips the entity's own flag and then redraws, so each row's tick is rebuilt from its
			// entity and not from a recycled view.
			entity.setCheckstate(!entity.isCheckstate());
			activity.songsAdapter.notifyDataSetChanged();
		}
	}
}

/*
 * Records both playingKey and playingUrl on the adapter before notifying, so the adapter keeps the
 * URL of the last tapped row even when the tap stops it.
 */
package com.calbedor.esog.Adapter;

import android.view.View;

import com.calbedor.esog.entity.AnalysisEntity;

/**
 * The album icon of a topic song row, which shows the play states: plays the row, or stops it when
 * it is the one playing.
 */
final class ThematicSongsStateClickListener implements View.OnClickListener {
	private ESearchThematicSongsAdpter adapter;
	private int position;

	ThematicSongsStateClickListener(ESearchThematicSongsAdpter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public void onClick(View v) {
		AnalysisEntity entity = (AnalysisEntity) adapter.entities.get(position);
		String key = entity.getMusicName() + "_" + entity.getSinger();
		// E.g. with "Song_Singer" playing, tapping it again sets the key to "", and the listener
		// still gets that key and the row's URL.
		adapter.playingKey = adapter.playingKey.equals(key) ? "" : key;
		adapter.playingUrl = entity.getSourceUrl();
		adapter.listener.setOnPlayStatus(key, adapter.playingUrl);
	}
}

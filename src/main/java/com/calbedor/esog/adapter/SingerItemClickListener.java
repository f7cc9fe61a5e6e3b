/*
 * Builds the key from the row's song name and the adapter-wide singerName, not from the entity's
 * own singer, so every row's key carries the same singer.
 */
package com.calbedor.esog.Adapter;

import android.view.View;

import com.calbedor.esog.entity.AnalysisEntity;

/**
 * The download icon of a singer song row.
 */
final class SingerItemClickListener implements View.OnClickListener {
	private ESearchSingerSongsAdpter adapter;
	private int position;

	SingerItemClickListener(ESearchSingerSongsAdpter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public void onClick(View v) {
		AnalysisEntity entity = (AnalysisEntity) adapter.entities.get(position);
		adapter.statusListener.onSingerSongSelected(entity.getMusicName() + "_" + adapter.singerName);
	}
}

/*
 * On tap, reads the row at the bound position and passes only its "name_singer" key to
 * listener.onSongSelected; no URL or playing state is touched.
 */
package com.calbedor.esog.Adapter;

import android.view.View;

import com.calbedor.esog.entity.AnalysisEntity;

/**
 * The other icon of a topic song row: queues the song's download.
 */
final class ThematicSongsPlayClickListener implements View.OnClickListener {
	private ESearchThematicSongsAdpter adapter;
	private int position;

	ThematicSongsPlayClickListener(ESearchThematicSongsAdpter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public void onClick(View v) {
		AnalysisEntity entity = (AnalysisEntity) adapter.entities.get(position);
		adapter.listener.onSongSelected(entity.getMusicName() + "_" + entity.getSinger());
	}
}

/*
 * Keys the row as song name plus the adapter's singerName, which matches the download icon's key,
 * and sends it with the entity's source URL.
 */
package com.calbedor.esog.Adapter;

import android.view.View;

import com.calbedor.esog.entity.AnalysisEntity;

/**
 * The play icon of a singer song row: plays the row, or stops it when it is the one playing.
 */
final class SingerSelectClickListener implements View.OnClickListener {
	private ESearchSingerSongsAdpter adapter;
	private int position;

	SingerSelectClickListener(ESearchSingerSongsAdpter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public void onClick(View v) {
		AnalysisEntity entity = (AnalysisEntity) adapter.entities.get(position);
		String key = entity.getMusicName() + "_" + adapter.singerName;
		// A second tap on the playing row clears playingKey; e.g. with "Song_X" playing, tapping
		// it again gives "".
		adapter.playingKey = adapter.playingKey.equals(key) ? "" : key;
		adapter.statusListener.setOnPlayStatus(key, entity.getSourceUrl());
	}
}

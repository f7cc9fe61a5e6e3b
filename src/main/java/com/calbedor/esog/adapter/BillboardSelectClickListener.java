/*
 * Keeps the row position and builds the same "name_singer" key that the download icon uses.
 */
package com.calbedor.esog.Adapter;

import android.view.View;

import com.calbedor.esog.entity.AnalysisEntity;

/**
 * The play icon of a billboard row: plays the row, or stops it when it is the one playing.
 */
final class BillboardSelectClickListener implements View.OnClickListener {
	private ESearchBillboardSongsAdpter adapter;
	private int position;

	BillboardSelectClickListener(ESearchBillboardSongsAdpter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public void onClick(View v) {
		AnalysisEntity entity = (AnalysisEntity) adapter.entities.get(position);
		String key = entity.getMusicName() + "_" + entity.getSinger();
		// Tapping the playing row clears playingKey to empty, and any other row takes over; e.g.
		// with "A_B" playing, tapping A_B gives "" and tapping C_D gives "C_D". The listener is
		// called either way.
		adapter.playingKey = adapter.playingKey.equals(key) ? "" : key;
		adapter.billboardListener.setOnPlayStatus(key, entity.getSourceUrl());
	}
}

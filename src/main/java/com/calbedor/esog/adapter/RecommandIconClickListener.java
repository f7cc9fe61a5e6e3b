/*
 * Binds to the entity itself, not a position, so a row keeps its song even if the list shifts
 * before rebinding.
 */
package com.calbedor.esog.Adapter;

import android.view.View;

import com.calbedor.esog.entity.AnalysisEntity;

/**
 * The play icon of a recommend row: plays the row, or stops it when it is the one playing.
 */
public final class RecommandIconClickListener implements View.OnClickListener {
	private ERecommandAdpter adapter;
	private AnalysisEntity entity;

	public RecommandIconClickListener(ERecommandAdpter adapter, AnalysisEntity entity) {
		this.adapter = adapter;
		this.entity = entity;
	}

	public void onClick(View v) {
		String key = entity.getMusicName() + "_" + entity.getSinger();
		// Tapping the playing song clears playingKey to empty; the listener gets the key and URL
		// either way.
		adapter.playingKey = adapter.playingKey.equals(key) ? "" : key;
		adapter.dataChangeListener.setOnPlayStatus(key, entity.getSourceUrl());
	}
}

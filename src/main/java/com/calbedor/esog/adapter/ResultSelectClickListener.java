/*
 * The play key here is the entity's category name, not the "name_singer" text. The listener gets
 * the display key first and the category name second.
 */
package com.calbedor.esog.Adapter;

import android.view.View;

import com.calbedor.esog.entity.AnalysisEntity;

/** The play icon: plays the row, or stops it when it is the one playing. */
class ResultSelectClickListener implements View.OnClickListener {
	private ESearchResultAdpter adapter;
	private AnalysisEntity entity;

	ResultSelectClickListener(ESearchResultAdpter adapter, AnalysisEntity entity) {
		this.adapter = adapter;
		this.entity = entity;
	}

	public void onClick(View v) {
		String key = entity.getCategoryName();
		// Tapping the same category name again clears playingKey to empty.
		adapter.playingKey = adapter.playingKey.equals(key) ? "" : key;
		adapter.statusListener.setOnPlayStatus(entity.getMusicName() + "_"
				+ (entity.getSinger() != null ? entity.getSinger() : adapter.defaultText), key);
	}
}

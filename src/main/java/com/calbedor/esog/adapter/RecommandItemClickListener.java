/*
 * Sends the bound entity's "name_singer" key and source URL to dataChangeListener.setOnDateChange.
 * It never touches playingKey, so playback state is left as it is.
 */
package com.calbedor.esog.Adapter;

import android.view.View;

import com.calbedor.esog.entity.AnalysisEntity;

/**
 * The download icon of a recommend row.
 */
final class RecommandItemClickListener implements View.OnClickListener {
	private ERecommandAdpter adapter;
	private AnalysisEntity entity;

	RecommandItemClickListener(ERecommandAdpter adapter, AnalysisEntity entity) {
		this.adapter = adapter;
		this.entity = entity;
	}

	public void onClick(View v) {
		adapter.dataChangeListener.setOnDateChange(entity.getMusicName() + "_" + entity.getSinger(), entity.getSourceUrl());
	}
}

/*
 * Keeps the bound entity. When its singer is null, the adapter's defaultText fills the singer
 * half, so the key never reads "name_null".
 */
package com.calbedor.esog.Adapter;

import android.view.View;

import com.calbedor.esog.entity.AnalysisEntity;

/** The download icon: hands on the row's "name_singer". */
class ResultItemClickListener implements View.OnClickListener {
	private ESearchResultAdpter adapter;
	private AnalysisEntity entity;

	ResultItemClickListener(ESearchResultAdpter adapter, AnalysisEntity entity) {
		this.adapter = adapter;
		this.entity = entity;
	}

	public void onClick(View v) {
		adapter.statusListener.onResultSelected(entity.getMusicName() + "_"
				+ (entity.getSinger() != null ? entity.getSinger() : adapter.defaultText));
	}
}

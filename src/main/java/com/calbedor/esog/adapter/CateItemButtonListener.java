/*
 * Captures a row position and, on tap, sends that row's "name_singer" key to the adapter's
 * listStatusListener.onCateSelected.
 */
package com.calbedor.esog.Adapter;

import android.view.View;

import com.calbedor.esog.entity.AnalysisEntity;

/**
 * The download icon of a category row.
 */
final class CateItemButtonListener implements View.OnClickListener {
	private CateListAdapter adapter;
	private int position;

	CateItemButtonListener(CateListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public void onClick(View v) {
		// The position is fixed at bind time, so entities must not shift before the tap.
		AnalysisEntity entity = (AnalysisEntity) adapter.entities.get(position);
		adapter.listStatusListener.onCateSelected(entity.getMusicName() + "_" + entity.getSinger());
	}
}

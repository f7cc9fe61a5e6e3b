/*
 * Keeps the row position given at bind time. On tap it reads that row from the adapter's entities
 * and passes its "name_singer" key to onBillboardSelected.
 */
package com.calbedor.esog.Adapter;

import android.view.View;

import com.calbedor.esog.entity.AnalysisEntity;

/**
 * The download icon of a billboard row.
 */
final class BillboardItemClickListener implements View.OnClickListener {
	private ESearchBillboardSongsAdpter adapter;
	private int position;

	BillboardItemClickListener(ESearchBillboardSongsAdpter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public void onClick(View v) {
		AnalysisEntity entity = (AnalysisEntity) adapter.entities.get(position);
		adapter.billboardListener.onBillboardSelected(entity.getMusicName() + "_" + entity.getSinger());
	}
}

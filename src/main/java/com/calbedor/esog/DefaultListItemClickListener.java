/*
 * Flips the tapped entity's check state and asks the adapter to redraw so the row shows the new
 * state. The entity is the adapter's item at that position.
 */
package com.calbedor.esog;

import android.view.View;
import android.widget.AdapterView;

import com.calbedor.esog.entity.AnalysisEntity;

/**
 * A tap on a row of the category list ticks or unticks it.
 */
final class DefaultListItemClickListener implements AdapterView.OnItemClickListener {
	private ESearchDefaultList activity;

	DefaultListItemClickListener(ESearchDefaultList activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		AnalysisEntity entity = (AnalysisEntity) activity.cateAdapter.getItem(position);
		entity.setCheckstate(!entity.isCheckstate());
		activity.cateAdapter.notifyDataSetChanged();
	}
}

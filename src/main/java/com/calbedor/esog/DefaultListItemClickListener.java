package com.calbedor.esog;

import android.view.View;
import android.widget.AdapterView;

import com.calbedor.esog.entity.AnalysisEntity;

/**
 * A tap on a row of the category list ticks or unticks it.
 */
final class DefaultListItemClickListener implements AdapterView.OnItemClickListener {
	private ESearchDefaultList a;

	DefaultListItemClickListener(ESearchDefaultList a) {
		this.a = a;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		AnalysisEntity entity = (AnalysisEntity) a.cateAdapter.getItem(position);
		entity.setCheckstate(!entity.isCheckstate());
		a.cateAdapter.notifyDataSetChanged();
	}
}

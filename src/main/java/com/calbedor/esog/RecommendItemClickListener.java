/*
 * Lets a tap anywhere on a recommend row behave like a tap on its play icon.
 */
package com.calbedor.esog;

import android.view.View;
import android.widget.AdapterView;

import com.calbedor.esog.Adapter.RecommandIconClickListener;
import com.calbedor.esog.entity.AnalysisEntity;

/**
 * A tap on a Top-100 row plays or stops it, as its play icon does.
 */
final class RecommendItemClickListener implements AdapterView.OnItemClickListener {
	private ESearchRecommand activity;

	RecommendItemClickListener(ESearchRecommand activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// A fresh RecommandIconClickListener handles the tapped entity, so row and icon taps share
		// one code path; position must index recommendList.
		new RecommandIconClickListener(activity.recommandAdapter, (AnalysisEntity) activity.recommendList.get(position)).onClick(view);
	}
}

package com.calbedor.esog;

import android.view.View;
import android.widget.AdapterView;

import com.calbedor.esog.Adapter.RecommandIconClickListener;
import com.calbedor.esog.entity.AnalysisEntity;

/**
 * A tap on a Top-100 row plays or stops it, as its play icon does.
 */
final class RecommendItemClickListener implements AdapterView.OnItemClickListener {
	private ESearchRecommand a;

	RecommendItemClickListener(ESearchRecommand a) {
		this.a = a;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		new RecommandIconClickListener(a.recommandAdapter, (AnalysisEntity) a.recommendList.get(position)).onClick(view);
	}
}

package com.calbedor.esog;

import android.view.View;

/**
 * Back button; handleBack on the activity decides what happens.
 */
final class RecommendBackListener implements View.OnClickListener {

	private EsogRecommendActivity activity;
	
	RecommendBackListener(EsogRecommendActivity activity)
	{
		this.activity = activity;
	}	
	
	@Override
	public void onClick(View v) {
		activity.handleBack();
	}

}

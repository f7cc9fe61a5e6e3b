/*
 * Forwards the voice button tap to the EsogRecommendActivity and keeps no state of its own.
 */
package com.calbedor.esog;

import android.view.View;

/**
 * Voice button of the search header; starts speech recognition.
 */
final class RecommendVoiceListener implements View.OnClickListener {

	private EsogRecommendActivity activity;
	
	RecommendVoiceListener(EsogRecommendActivity activity)
	{
		this.activity = activity;
	}	
	
	@Override
	public void onClick(View v) {
		activity.startVoiceRecognition();
	}

}

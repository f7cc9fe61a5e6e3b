/*
 * Forwards the tap to the static EsogSearchResultActivity.startVoiceSearch with the activity it
 * was built with; the view argument is ignored.
 */
package com.calbedor.esog;

import android.view.View;

/**
 * Voice button of the search header; starts speech recognition.
 */
final class VoiceSearchClickListener implements View.OnClickListener {
	private EsogSearchResultActivity activity;

	VoiceSearchClickListener(EsogSearchResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		EsogSearchResultActivity.startVoiceSearch(activity);
	}
}

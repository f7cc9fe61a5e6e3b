/*
 * Bridges the question page's JavaScript to the recommend activity.
 */
package com.calbedor.esog;

import android.webkit.JavascriptInterface;

/**
 * "myagent" of the question page (template.html): the page closes the dialog or opens a link.
 */
final class QuestionJsAgent {
	private ESearchRecommand activity;

	QuestionJsAgent(ESearchRecommand activity) {
		this.activity = activity;
	}

	@JavascriptInterface
	public void close() {
		// JavaScript interface calls arrive on a WebView background thread, so the dismissal is
		// posted to the UI thread.
		activity.runOnUiThread(() -> activity.questionDialog.dismiss());
	}

	@JavascriptInterface
	public void openUrl(String url) {
		// The url is passed unchanged, on the calling thread.
		activity.openUrl(url);
	}
}

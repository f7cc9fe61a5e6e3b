/*
 * Dismisses the recommend screen's questionDialog on tap; that dialog must already exist when the
 * icon is tapped.
 */
package com.calbedor.esog;

import android.view.View;

/**
 * The close icon of the question dialog.
 */
final class QuestionCloseListener implements View.OnClickListener {
	private ESearchRecommand activity;

	QuestionCloseListener(ESearchRecommand activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.questionDialog.dismiss();
	}
}

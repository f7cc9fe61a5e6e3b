/*
 * Runs on the search screen's handler. SearchUpdateHandler fills activity.results and then sends
 * message 1 here. The keyword panel is built once and later only refreshed.
 */
package com.calbedor.esog;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.calbedor.esog.ui.SearchFrame;

import java.util.ArrayList;

import unnamed.AppConfig;

/**
 * Message 0: a load started, show the spinner. Message 1: results holds the hot words, show them.
 */
class SearchHandler extends Handler {
	private ESearchActivity activity;

	SearchHandler(ESearchActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			// The check keeps repeated 0 messages from calling show again.
			if (!activity.progressDialog.isShowing()) {
				activity.progressDialog.show();
			}
			break;
		case 1:
			activity.progressDialog.dismiss();
			// The panel is found and wired only on the first results; later results just replace
			// its keywords.
			if (activity.searchFrame == null) {
				activity.searchFrame = (SearchFrame) activity.findViewById(R.id.searchFrame);
				// A copy is passed, so later changes to the results list do not change the panel's
				// list.
				activity.searchFrame.initPanels(new ArrayList(activity.results));
				activity.searchFrame.setOnTextViewClickListener(new SearchFrame.OnTextViewClickListener() {
					public void onTextClick(String keyword) {
						// A keyword with a configured link opens that link; any other keyword runs
						// a search with the current type.
						if (AppConfig.getLinkUrl(keyword) != null) {
							ESearchActivity.openLink(activity, keyword);
						} else {
							activity.startActivity(new Intent(activity, ESearchResult.class).putExtra("keyword", keyword)
									.putExtra("type", activity.count));
						}
					}
				});
			} else {
				activity.searchFrame.setKeywords(new ArrayList(activity.results));
			}
			// The words are saved on every message 1, first or not.
			ESearchActivity.saveKeywords(activity, activity.results);
			break;
		}
	}
}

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
		final ESearchActivity a = activity;
		switch (msg.what) {
		case 0:
			if (!a.progressDialog.isShowing()) {
				a.progressDialog.show();
			}
			break;
		case 1:
			a.progressDialog.dismiss();
			if (a.searchFrame == null) {
				a.searchFrame = (SearchFrame) a.findViewById(R.id.searchFrame);
				a.searchFrame.initPanels(new ArrayList(a.results));
				a.searchFrame.setOnTextViewClickListener(new SearchFrame.OnTextViewClickListener() {
					public void onTextClick(String keyword) {
						if (AppConfig.getLinkUrl(keyword) != null) {
							ESearchActivity.openLink(a, keyword);
						} else {
							a.startActivity(new Intent(a, ESearchResult.class).putExtra("keyword", keyword)
									.putExtra("type", a.count));
						}
					}
				});
			} else {
				a.searchFrame.setKeywords(new ArrayList(a.results));
			}
			ESearchActivity.saveKeywords(a, a.results);
			break;
		}
	}
}

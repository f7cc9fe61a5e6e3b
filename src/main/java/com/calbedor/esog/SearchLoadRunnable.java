/*
 * Runs the top-list parse for the search screen's hot words on whichever thread runs it.
 */
package com.calbedor.esog;

import unnamed.CateHelper;

/** Fetches the hot words (the titles of the top list) for SearchUpdateHandler. */
class SearchLoadRunnable implements Runnable {
	private ESearchActivity activity;

	SearchLoadRunnable(ESearchActivity activity) {
		this.activity = activity;
	}

	public void run() {
		// Results go to activity.updateHandler, which expects what 1 with a Bundle holding "list".
		new CateHelper().parseTopList("http://list.mp3.baidu.com/top/top100.html", activity.updateHandler, false, 1);
	}
}

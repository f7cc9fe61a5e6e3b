/*
 * Parses the two chart pages one after the other, with what codes 3 and 1. Once both calls have
 * returned, it sends an empty message so that updateHandler closes the progress dialog.
 */
package com.calbedor.esog;

import unnamed.CateHelper;

/**
 * Loads the categories from the site's charts: the singers of the singer board and the songs of
 * the Top-100 (listHandler makes a group of each), then tells updateHandler.
 */
final class CategoryLoadRunnable implements Runnable {
	private ESearchCategory activity;

	CategoryLoadRunnable(ESearchCategory activity) {
		this.activity = activity;
	}

	public void run() {
		CateHelper helper = new CateHelper();
		helper.parseTopList("http://list.mp3.baidu.com/top/top200.html", activity.listHandler, false, 3);
		helper.parseTopList("http://list.mp3.baidu.com/top/top100.html", activity.listHandler, false, 1);
		activity.updateHandler.sendEmptyMessage(0);
	}
}

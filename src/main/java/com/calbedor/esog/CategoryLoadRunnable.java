package com.calbedor.esog;

import unnamed.CateHelper;

/**
 * Loads the categories from the site's charts: the singers of the singer board and the songs of
 * the Top-100 (listHandler makes a group of each), then tells updateHandler.
 */
final class CategoryLoadRunnable implements Runnable {
	private ESearchCategory a;

	CategoryLoadRunnable(ESearchCategory a) {
		this.a = a;
	}

	public void run() {
		CateHelper helper = new CateHelper();
		helper.parseTopList("http://list.mp3.baidu.com/top/top200.html", a.listHandler, false, 3);
		helper.parseTopList("http://list.mp3.baidu.com/top/top100.html", a.listHandler, false, 1);
		a.updateHandler.sendEmptyMessage(0);
	}
}

/*
 * A worker thread that has CateHelper parse the topic list page and post the result to whichever
 * handler its supplier returns at run time.
 */
package com.calbedor.esog;

import android.os.Handler;

import java.util.function.Supplier;

import unnamed.CateHelper;

/**
 * Loads the banner items of an ESearch screen, the topics of the music site, and hands them to the
 * screen's banner handler as what=9 Bundle{"id","list"}.
 */
class BannerThread extends Thread {
	private Supplier<Handler> handler;

	BannerThread(Supplier<Handler> handler) {
		this.handler = handler;
	}

	public void run() {
		new CateHelper().parseTopicList("http://list.mp3.baidu.com/list/mp3zt.html", handler.get());
	}
}

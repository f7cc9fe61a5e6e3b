/*
 * Fills the screen's results off the UI thread, and only after loadResults returns does it post
 * the empty message that shows them.
 */
package com.calbedor.esog;

/**
 * Loads the song list of the keyword, then tells listHandler.
 */
final class DefaultListLoadThread extends Thread {
	private ESearchDefaultList activity;

	DefaultListLoadThread(ESearchDefaultList activity) {
		this.activity = activity;
	}

	public void run() {
		ESearchDefaultList.loadResults(activity, activity.keyword);
		activity.listHandler.sendEmptyMessage(0);
	}
}

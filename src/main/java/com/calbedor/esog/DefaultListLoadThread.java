package com.calbedor.esog;

/**
 * Loads the song list of the keyword, then tells listHandler.
 */
final class DefaultListLoadThread extends Thread {
	private ESearchDefaultList a;

	DefaultListLoadThread(ESearchDefaultList a) {
		this.a = a;
	}

	public void run() {
		ESearchDefaultList.loadResults(a, a.keyword);
		a.listHandler.sendEmptyMessage(0);
	}
}

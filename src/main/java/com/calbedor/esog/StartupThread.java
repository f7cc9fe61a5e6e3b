/*
 * Runs checkQue on this worker thread before BannerThread's own work, which reaches the activity's
 * messageHandler through a supplier.
 */
package com.calbedor.esog;

/**
 * Started by ESearchRecommand.onCreate: the question check, then the banner.
 */
final class StartupThread extends BannerThread {
	private ESearchRecommand activity;

	StartupThread(ESearchRecommand activity) {
		super(() -> activity.messageHandler);
		this.activity = activity;
	}

	public void run() {
		activity.checkQue();
		super.run();
	}
}

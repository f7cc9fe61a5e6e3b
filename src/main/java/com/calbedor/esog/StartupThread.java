package com.calbedor.esog;

/**
 * Started by ESearchRecommand.onCreate: the question check, then the banner.
 */
final class StartupThread extends BannerThread {
	private ESearchRecommand a;

	StartupThread(ESearchRecommand a) {
		super(() -> a.messageHandler);
		this.a = a;
	}

	public void run() {
		a.checkQue();
		super.run();
	}
}

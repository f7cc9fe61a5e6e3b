/*
 * Background loop that sends an empty message to progressHandler once per second while both its
 * own flag and activity.isReady hold.
 */
package com.calbedor.esog;

import android.os.SystemClock;

final class PlayProgressThread extends Thread {
	
	private EsogPlayListActivity activity;
	/**
	 * Volatile, so a requestStop call from another thread is seen by the loop.
	 */
	private volatile boolean running = true;
	
	PlayProgressThread(EsogPlayListActivity activity)
	{
		this.activity = activity;
	}
	
	public void requestStop() {
		this.running = false;
	}

	@Override
	public void run() {
		super.run();
		
		// The conditions are rechecked only after each one-second sleep, so stopping can lag by up
		// to a second.
		while (running && activity.isReady) {
			
			// While a seek drag is in progress, the tick is skipped but the loop keeps running.
			if(activity.isSeeking == false)
			{	
				activity.progressHandler.sendEmptyMessage(0);
			}
			// 休眠1秒钟
			SystemClock.sleep(1000);
		}
	}
}

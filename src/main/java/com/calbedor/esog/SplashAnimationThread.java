/*
 * Background loop for the splash dots animation. On each pass it sends one what-1 message per dot,
 * 500 ms apart, then a what-3 message, then waits 500 ms. With 3 dots, one pass takes about 2
 * seconds.
 */
package com.calbedor.esog;

import android.os.Message;
import android.os.SystemClock;

final class SplashAnimationThread extends Thread {
	
	private EsogSplash splash;
	
	SplashAnimationThread(EsogSplash splash)
	{
		this.splash = splash;
	}
	
	@Override
	public void run() {		
         // Checked only between passes, so a pass already begun finishes sending its messages.
         while (splash.running) {
        	 for (int i = 0; i < splash.dotCount; i++) {
                 Message msg = new Message();
                 msg.what = 1;
                 msg.arg1 = i;     
                 splash.uiHandler.sendMessage(msg);
                 SystemClock.sleep(500);
             }
        	 Message message = new Message();
        	 message.what = 3;
        	 splash.uiHandler.sendMessage(message);
             SystemClock.sleep(500);
         }
	 }
}

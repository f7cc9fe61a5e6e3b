/*
 * Main-thread handler for the splash loading dots. What 1 sets dot arg1 to the highlighted
 * drawable, what 2 restores the plain drawable, and what 3 calls updateDots. Messages are ignored
 * once splash.running is false.
 */
package com.calbedor.esog;

import android.os.Handler;
import android.os.Message;

final class SplashAnimationHandler extends Handler {
	
	private EsogSplash splash;
	
	SplashAnimationHandler(EsogSplash splash)
	{
		this.splash = splash;
	}
	
	@Override
	public void handleMessage(Message msg) {
		if(splash.running)
		{
			 switch (msg.what) {
			     case 1:
			     {  
			         // arg1 must be a valid index into dotViews.
			         splash.dotViews[msg.arg1].setBackgroundResource(R.drawable.point_switch);  
			         break;  
			     }  
			     case 2:
			     {  
			         splash.dotViews[msg.arg1].setBackgroundResource(R.drawable.point);  
			         break;  
			     }
			     case 3:
			     {
			         splash.updateDots();
			         break;
			     }
			     default:  
			         break;  
			 }
		}
	}
}

/*
 * Main-thread handler that drives splash navigation, acting only while backAllowed is true. What 0
 * opens the local file list on a network error, or otherwise the recommend screen. It then starts
 * the download and audio services and finishes the splash. What 1 shows an exit dialog with a
 * single OK button.
 */
package com.calbedor.esog;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.calbedor.esog.service.EsogAudioPlayService;
import com.calbedor.esog.service.EsogDownloadService;

final class SplashHandler extends Handler {
	
	private EsogSplash splash;
	
	SplashHandler(EsogSplash splash)
	{
		this.splash = splash;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (splash.backAllowed) {				
			switch (msg.what) {					
				case 0: {
					// The networkError flag decides the first screen: local files when true, the
					// recommend list when false.
					Intent intent = splash.networkError?new Intent(splash,EsogLoaclFileListActivity.class):new Intent(splash,EsogRecommendActivity.class);
					splash.startActivity(intent);
					splash.startService(new Intent(splash, EsogDownloadService.class));
					splash.startService(new Intent(splash, EsogAudioPlayService.class));
					// The splash finishes only after both services have been started.
					splash.finish();
					break;
				}	
				case 1: {
					new AlertDialog.Builder(splash)
							.setTitle(R.string.exit_title)
							.setMessage(R.string.exit_message)
							.setPositiveButton(R.string.public_ok,new ExitConfirmListener(SplashHandler.this)).create().show();
					break;					
				}
				default:
					break;
			}
		}					
	}
}

/*
 * Handles the OK button of the splash screen's exit dialog: closes it and asks the shared
 * ActivityManager to exit the app.
 */
package com.calbedor.esog;

import android.content.DialogInterface;

import com.calbedor.commonframework.util.ActivityManager;

final class ExitConfirmListener implements DialogInterface.OnClickListener {

	private SplashHandler handler;
	
	ExitConfirmListener(SplashHandler handler)
	{
		this.handler = handler;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();					
		ActivityManager.getInstance().exitApp();							
	}
	
}

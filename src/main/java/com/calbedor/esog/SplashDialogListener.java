/*
 * Splash dialog button handler: dismisses the splash's own dialog if it is set, then runs
 * checkEnvironment again.
 */
package com.calbedor.esog;

import android.content.DialogInterface;

final class SplashDialogListener implements DialogInterface.OnClickListener {

	private EsogSplash splash;
	
	SplashDialogListener(EsogSplash splash)
	{
		this.splash = splash;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
		if(splash.dialog != null) {
			splash.dialog.dismiss();
		}
		splash.checkEnvironment();
	}
	
}

/*
 * Dialog button handler on the splash screen that dismisses the dialog and exits the app through
 * ActivityManager.
 */
package com.calbedor.esog;

import android.content.DialogInterface;

import com.calbedor.commonframework.util.ActivityManager;

final class ExitDialogListener implements DialogInterface.OnClickListener {

	private EsogSplash splash;
	
	ExitDialogListener(EsogSplash splash)
	{
		this.splash = splash;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();					
		ActivityManager.getInstance().exitApp();
	}
}

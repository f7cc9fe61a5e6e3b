/*
 * Retry button for the splash dialog: dismisses it and restarts loading, passing the splash's
 * current networkError flag.
 */
package com.calbedor.esog;

import android.content.DialogInterface;

final class RetryDialogListener implements DialogInterface.OnClickListener {

	private EsogSplash splash;
	
	RetryDialogListener(EsogSplash splash)
	{
		this.splash = splash;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();					
		splash.startLoading(splash.networkError);
	}
}

/*
 * Key listener for a splash dialog: a Back key-down dismisses the splash's dialog and reruns
 * checkEnvironment. It returns false so the dialog still sees the event.
 */
package com.calbedor.esog;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class SplashKeyListener implements DialogInterface.OnKeyListener {

	private EsogSplash splash;
	
	SplashKeyListener(EsogSplash splash)
	{
		this.splash = splash;
	}
	
	@Override
	public boolean onKey(DialogInterface dialog, int keyCode,
			KeyEvent event) {
		// Matching only ACTION_DOWN keeps one Back press from triggering the check twice, once on
		// press and once on release.
		if(event.getAction() == KeyEvent.ACTION_DOWN &&
				keyCode == KeyEvent.KEYCODE_BACK) {
			if(splash.dialog != null) {
				splash.dialog.dismiss();
			}
			splash.checkEnvironment();
		}
		return false;
	}
	
}

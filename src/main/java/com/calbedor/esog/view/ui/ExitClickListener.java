/*
 * Exits the app after the user confirms: it closes the dialog, cancels one notification, stores
 * the exit flag and then has ActivityManager exit the app.
 */
package com.calbedor.esog.view.ui;

import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;

import com.calbedor.commonframework.util.ActivityManager;
import com.calbedor.tools.PrefsHelper;

import unnamed.Constants;

final class ExitClickListener implements DialogInterface.OnClickListener{

	private EsogBottomMenu menu;
	
	ExitClickListener(EsogBottomMenu menu) {
		this.menu = menu;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
        // Reaches the context through the menu's package-visible field.
        NotificationManager notificationManager = (NotificationManager)menu.context.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(5489);
		// The flag is written before exitApp is called.
		PrefsHelper.putBoolean(Constants.EXIT_FLAG, true);
		ActivityManager.getInstance().exitApp();
	}

}

/*
 * A process-wide singleton that forwards screen registration and app exit to ExitApplication's
 * singleton, which holds the actual list of screens.
 */
package com.calbedor.commonframework.util;

import android.app.Activity;

import com.calbedor.esog.util.ExitApplication;

/**
 * The screens to close on exit; hands on to ExitApplication, which keeps them.
 */
public final class ActivityManager {

	/**
	 * Created eagerly when the class loads, so getInstance never returns null.
	 */
	private static final ActivityManager instance = new ActivityManager();

	public static ActivityManager getInstance() {
		return instance;
	}

	public void addActivity(Activity activity) {
		ExitApplication.getInstance().addActivity(activity);
	}

	public void exitApp() {
		ExitApplication.getInstance().exitAll();
	}
}

/*
 * One static application context for the process, read by FTPServerService.getWifiIp.
 */
package com.calbedor.ftp;

import android.content.Context;

/**
 * The application context that the FTP share uses; null until set.
 */
public final class Globals {

	private static Context context;

	public static Context getContext() {
		return context;
	}

	public static void setContext(Context context) {
		Globals.context = context;
	}
}

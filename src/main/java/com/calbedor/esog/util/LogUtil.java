/*
 * Log calls forwarded to AndroidUtils.
 */
package com.calbedor.esog.util;

import com.calbedor.tools.android.AndroidUtils;

import unnamed.AppConfig;

public final class LogUtil {

	/**
	 * Read from AppConfig once when the class loads; it is public and can be reassigned.
	 */
	public static String channel = AppConfig.channel;

	public static void debug(String tag, String msg) {
		AndroidUtils.debug(tag, msg);
	}

	public static void info(String tag, String msg) {
		AndroidUtils.info(tag, msg);
	}
}

/*
 * Reads display metrics from the context's resources, which follow the current configuration, such
 * as rotation.
 */
package com.calbedor.esog.util;

import android.app.Activity;
import android.content.Context;

public final class ScreenUtil {

	public static float getDensity(Context context) {
		return context.getResources().getDisplayMetrics().density;
	}

	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	/**
	 * The same as getScreenWidth, in pixels.
	 */
	public static int getWidth(Activity activity) {
		return getScreenWidth(activity);
	}
}

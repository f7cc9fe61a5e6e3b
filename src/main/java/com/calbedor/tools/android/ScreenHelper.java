/*
 * Reads device facts from system services: the SIM state code from the telephony service, and the
 * display size as a rectangle anchored at the origin.
 */
package com.calbedor.tools.android;

import android.content.Context;
import android.graphics.Rect;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

public final class ScreenHelper {

	/** TelephonyManager.getSimState(): 1 is SIM_STATE_ABSENT. */
	public static int getSimState(Context context) {
		return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimState();
	}

	/** The display size in pixels. */
	public static Rect getScreenRect(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		// Left and top are 0, so width() and height() equal the pixel size.
		return new Rect(0, 0, dm.widthPixels, dm.heightPixels);
	}
}

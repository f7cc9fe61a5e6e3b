/*
 * Window setup for an activity.
 */
package com.calbedor.esog.util;

import android.app.Activity;
import android.view.WindowManager;

public final class WindowHelper {

	/** Full screen; a window flag, so it may follow setContentView. */
	public static void apply(Activity activity) {
		// The flag is used both as mask and as value, so only the full-screen bit is set and all
		// other window flags stay as they are.
		activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}
}

/*
 * Wraps the platform log so that every level stays silent until the static switch is set, and sets
 * view texts while skipping null views. log() writes at debug level, and setErrorText is the same
 * as setText.
 */
package com.calbedor.tools.android;

import android.util.Log;
import android.widget.TextView;

/**
 * Logging behind one switch, and view texts.
 */
public final class AndroidUtils {

	/** Log switch: nothing is logged unless it is set. */
	public static boolean enabled = false;

	public static void log(String tag, String msg) {
		debug(tag, msg);
	}

	public static void debug(String tag, String msg) {
		// The switch is read on every call, so changing it at run time affects the next message.
		if (enabled)
			Log.d(tag, msg);
	}

	public static void info(String tag, String msg) {
		if (enabled)
			Log.i(tag, msg);
	}

	public static void warn(String tag, String msg) {
		if (enabled)
			Log.w(tag, msg);
	}

	public static void error(String tag, String msg) {
		if (enabled)
			Log.e(tag, msg);
	}

	/** Sets the text; a null view is skipped. */
	public static void setText(TextView view, String text) {
		if (view != null)
			view.setText(text);
	}

	public static void setErrorText(TextView view, String text) {
		setText(view, text);
	}
}

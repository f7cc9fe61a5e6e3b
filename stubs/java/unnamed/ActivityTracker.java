/*
 * pause and resume aliases forward to onPause and onResume, both empty.
 */
package unnamed;

import android.content.Context;

/**
 * Stand-in for the analytics SDK's activity tracker: records and sends nothing.
 */
public final class ActivityTracker {

	public static void init(Context context) {
	}

	public static void track(Context context) {
	}

	public static void enter(Context context, String page) {
	}

	public static void onPause(Context context) {
	}

	public static void pause(Context context) {
		onPause(context);
	}

	public static void onActivityPause(Context context) {
		onPause(context);
	}

	public static void onResume(Context context) {
	}

	public static void resume(Context context) {
		onResume(context);
	}

	public static void onActivityResume(Context context) {
		onResume(context);
	}
}

/*
 * Both methods ignore arguments.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the feedback SDK: shows and sends nothing.
 */
public final class FeedbackLauncher {

	public static void apply(Activity activity, StatusBarStyle style) {
	}

	public static void launch(Context context) {
	}
}

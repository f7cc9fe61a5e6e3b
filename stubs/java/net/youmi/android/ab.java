/*
 * a ignores all four arguments.
 */
package net.youmi.android;

import android.content.Context;

/**
 * Stand-in for the Youmi ad SDK's start call: shows and sends nothing.
 */
public final class ab {

	public static void a(Context context, String appId, String appSecret, String channel) {
	}
}

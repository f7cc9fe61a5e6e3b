/*
 * Turns each screen broadcast into a start request for IDownLoadService, which receives it as a
 * boolean extra.
 */
package com.calbedor.esog.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Hands the screen state to IDownLoadService (registered by it) as the "screen_state" extra. */
public class ScreenStateReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// The extra is true only for ACTION_SCREEN_ON; any other action, such as screen off, gives
		// false.
		context.startService(new Intent(context, IDownLoadService.class)
				.putExtra("screen_state", Intent.ACTION_SCREEN_ON.equals(intent.getAction())));
	}
}

/*
 * Reacts to phone-state broadcasts only while a player exists. Any non-idle state pauses a playing
 * player, and the idle state restarts it only if this receiver paused it.
 */
package com.calbedor.esog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

/** Pauses the folder playback during a call and resumes it afterwards. */
class PhoneStateReceiver extends BroadcastReceiver {
	private ESearchManager manager;
	/**
	 * Only a pause made here is undone, so playback that was already stopped stays stopped.
	 */
	private boolean paused;

	PhoneStateReceiver(ESearchManager manager) {
		this.manager = manager;
	}

	public void onReceive(Context context, Intent intent) {
		if (manager.mediaPlayer == null) {
			return;
		}
		String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
		if (TelephonyManager.EXTRA_STATE_IDLE.equals(state)) {
			if (paused) {
				manager.mediaPlayer.start();
				paused = false;
			}
		} else if (manager.mediaPlayer.isPlaying()) {
			manager.mediaPlayer.pause();
			paused = true;
		}
	}
}

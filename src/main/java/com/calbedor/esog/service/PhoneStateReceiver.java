/*
 * Pauses the audio service for incoming, answered and outgoing calls, and resumes it when the
 * phone goes idle. pausedByCall links the two: every call pause sets it, and resuming clears it.
 */
package com.calbedor.esog.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.telephony.TelephonyManager;

/**
 * 
 * 电话进入时暂停播放, 结束后恢复
 */
final class PhoneStateReceiver extends BroadcastReceiver {
	private EsogAudioPlayService service;

	PhoneStateReceiver(EsogAudioPlayService service) {
		this.service = service;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals(
				TelephonyManager.ACTION_PHONE_STATE_CHANGED)) {
			TelephonyManager telMgr = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			AudioManager audioMgr = (AudioManager) context
					.getSystemService(Context.AUDIO_SERVICE);
			audioMgr.getStreamVolume(AudioManager.STREAM_MUSIC);
			// The call state is read from TelephonyManager when the broadcast arrives, not from
			// the intent extras.
			switch (telMgr.getCallState()) {
			// 通话结束, 恢复播放.
			case TelephonyManager.CALL_STATE_IDLE:
				// Idle broadcasts can also arrive when no call came before; the flag keeps those
				// from resuming the player.
				if (service.pausedByCall) {
					service.pausedByCall = false;
					service.resume();
				}
				break;
			// 来电,暂停播放.
			case TelephonyManager.CALL_STATE_RINGING:
				service.pause();
				// Set even when the player was already paused, so the next idle state resumes it.
				service.pausedByCall = true;
				break;
			// 接电话,暂停播放.
			case TelephonyManager.CALL_STATE_OFFHOOK:
				service.pause();
				service.pausedByCall = true;
				break;
			}
		} else if (intent.getAction().equals(
				Intent.ACTION_NEW_OUTGOING_CALL)) {

			service.pause();
			service.pausedByCall = true;
		}
	}
}

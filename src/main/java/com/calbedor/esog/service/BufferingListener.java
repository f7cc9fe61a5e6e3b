/*
 * Copies the player's buffering percentage into the service, where PlayerBinder.getBufferProgress
 * reads it for bound activities.
 */
package com.calbedor.esog.service;

import android.media.MediaPlayer;

/**
 *
 * 更新缓存的百分比
 */
final class BufferingListener implements MediaPlayer.OnBufferingUpdateListener {
	private EsogAudioPlayService service;

	BufferingListener(EsogAudioPlayService service) {
		this.service=service;
	}

	@Override
	public final void onBufferingUpdate(final MediaPlayer mp,
			final int percent) {
		service.bufferProgress = percent;
	}
}

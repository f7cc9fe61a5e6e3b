/*
 * Skips to the next playlist entry when the player reports an error. Returning true marks the
 * error as handled, so the completion listener does not also fire and advance a second time.
 */
package com.calbedor.esog.service;

import android.media.MediaPlayer;

/**
 *
 * 出错时继续往下播放一首
 */
final class ErrorListener implements MediaPlayer.OnErrorListener {
	private EsogAudioPlayService service;

	ErrorListener(final EsogAudioPlayService service) {
		this.service = service;
	}

	@Override
	public final boolean onError(final MediaPlayer mp, final int what,
			final int extra) {
		service.position++;
		service.play(service.dataType, service.position, service.path);
		return true;
	}
}

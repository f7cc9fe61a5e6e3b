/*
 * Moves to the next playlist entry when a track ends. play resets an index past the end to 0, so
 * playback loops over the list.
 */
package com.calbedor.esog.service;

import android.media.MediaPlayer;

/**
 *
 * 播放完成后继续播放下一首
 */
final class CompletionListener implements MediaPlayer.OnCompletionListener {
	private EsogAudioPlayService service;

	CompletionListener(final EsogAudioPlayService service) {
		this.service = service;
	}

	@Override
	public final void onCompletion(final MediaPlayer mp) {
		service.position++;
		service.play(service.dataType, service.position, service.path);
	}
}

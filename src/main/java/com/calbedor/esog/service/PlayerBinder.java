package com.calbedor.esog.service;

import android.os.Binder;

import com.calbedor.tools.android.AndroidUtils;

/**
 * Binder returned by EsogAudioPlayService.onBind, giving bound activities the PlayerControl view
 * of playback. Getters read the service's package-private fields directly. Control calls forward
 * to the service's methods, which swallow player state errors.
 */
final class PlayerBinder extends Binder implements PlayerControl {

	private EsogAudioPlayService service;

	PlayerBinder(EsogAudioPlayService service) {
		this.service = service;

	}

	@Override
	public final int getDataType() {
		return this.service.dataType;
	}

	@Override
	public final void seekTo(int pos) {
		try {
			if (this.service.mediaPlayer != null) {
				AndroidUtils.debug("audio", "pos" + pos);
				// Takes a position in milliseconds; exceptions from an unprepared or released
				// player are ignored.
				this.service.mediaPlayer.seekTo(pos);
			}
		} catch (Exception ex) {
		}
	}

	@Override
	public final int getPosition() {
		return this.service.position;
	}

	@Override
	public final String getPath() {
		return this.service.path;
	}

	@Override
	public final int getDuration() {
		// Stays 0 until the first track has been prepared.
		return this.service.duration;
	}

	@Override
	public final int getCurrentPosition() {
		return this.service.getCurrentPosition();
	}

	@Override
	public final int getBufferProgress() {
		return this.service.bufferProgress;
	}

	@Override
	public final void resume() {
		this.service.resume();
	}

	@Override
	public final void pause() {
		this.service.pause();
	}

	@Override
	public final boolean isPlaying() {
		return this.service.isPlaying();
	}
}

/*
 * Handles an online song lookup's result on the thread that created it, which is the service's
 * main thread. Message 0 carries a map whose "file_link" is played through a fresh player; other
 * message codes are ignored.
 */
package com.calbedor.esog.service;

import android.os.Handler;
import android.os.Message;

import java.io.IOException;
import java.util.Map;

/**
 *
 * 线上的播放
 */
final class PlaybackHandler extends Handler {
	private EsogAudioPlayService service;
	
	PlaybackHandler(EsogAudioPlayService service) {
		this.service = service;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			try {
				Map map = (Map) msg.obj;
				//停止原来的播放
				service.stopPlayer();
				// Follows the same order as play: release the old player, create a new one with
				// its listeners, then set the source.
				service.initPlayer();
				service.mediaPlayer.reset();
				//直接设置链接文件播放
				service.mediaPlayer.setDataSource((String)map.get("file_link"));
				// PreparedListener starts playback once the stream is ready.
				service.mediaPlayer.prepareAsync();
			} catch (IllegalArgumentException ex) {
				ex.printStackTrace();
			} catch (IllegalStateException ex) {
				ex.printStackTrace();
			} catch (IOException ex) {
				ex.printStackTrace();
			}
			break;
		}
	}
}

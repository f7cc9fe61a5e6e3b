/*
 * Runs when the player is ready. It broadcasts cmd 0 with the duration, records the duration,
 * starts playback and posts the ongoing notification named after the current playlist entry.
 */
package com.calbedor.esog.service;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.RemoteViews;

import com.calbedor.esog.R;
import com.calbedor.tools.DateUtils;

import java.util.Map;

/**
 *
 * 准备好后开始播放并显示通知栏提示
 */
final class PreparedListener implements MediaPlayer.OnPreparedListener {
	private EsogAudioPlayService service;

	PreparedListener(EsogAudioPlayService service) {
		this.service = service;
	}

	@Override
	public final void onPrepared(MediaPlayer mediaPlayer) {

		// 广播播放器状态
		Intent intent = new Intent("com.calbedor.esog.action_receive_player_status");
		// Receivers get the duration in the same broadcast, so they need not query the player.
		intent.putExtra("cmd", 0);
		intent.putExtra("duration", mediaPlayer.getDuration());
		this.service.sendBroadcast(intent);

		// Stored for PlayerBinder.getDuration, which activities read after binding.
		this.service.duration = mediaPlayer.getDuration();
		// 准备好了就开始播放
		mediaPlayer.start();
		try {
			Map<String, String> map = (Map<String, String>) service.playlist
					.get(service.position);
			if (map != null) {
				// The entry's value is the display name: the file name for local entries, the
				// title for online ones.
				String songname = map.entrySet().iterator().next().getValue()
						.toString();
				RemoteViews remoteViews = new RemoteViews(service
						.getPackageName(), R.layout.play_notification);
				remoteViews.setImageViewResource(R.id.notif_cover,
						R.drawable.icon);
				remoteViews.setViewVisibility(R.id.notif_loading, View.INVISIBLE);
				remoteViews.setTextViewText(R.id.notif_songname, songname);
				remoteViews.setTextViewText(R.id.play_time, DateUtils.formatCurrentTime("HH:mm"));

				this.service.showNotification(remoteViews, songname);
			}
		} catch (Exception ex) {
			// Any failure looking up the entry or building the notification moves on to the next
			// track, which replaces the player that just started.
			service.position++;
			service.play(service.dataType, service.position, service.path);
		}
	}
}

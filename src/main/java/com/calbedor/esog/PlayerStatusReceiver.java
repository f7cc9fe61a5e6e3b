/*
 * Receives player-status broadcasts and, for cmd 0, resets the play screen for a newly loaded
 * track: total time, loading text, seek bar range and buffer. When the service is ready, it also
 * syncs the play/pause icon and playIndex from the service.
 */
package com.calbedor.esog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class PlayerStatusReceiver extends BroadcastReceiver {
	
	private EsogPlayListActivity activity;
	
	PlayerStatusReceiver(EsogPlayListActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if(intent.getAction().equals("com.calbedor.esog.action_receive_player_status"))
		{
			int cmd = intent.getIntExtra("cmd", -1);
			// Only cmd 0 is handled; a missing extra gives -1, which is ignored.
			if(cmd==0)
			{
				// Becomes -1 if the broadcast carries no duration, and that value then flows into
				// the label and setMax.
				activity.duration = intent.getIntExtra("duration", -1);
				
				activity.currentTimeView.setText("加载中...");
				activity.totalTimeView.setText(EsogPlayListActivity.formatTime(activity.duration));
				if(activity.isReady)
				{
					if(activity.audioService.isPlaying())
					{
						activity.loopButton.setImageResource(R.drawable.button_pause);							
					}
					else
					{
						activity.loopButton.setImageResource(R.drawable.button_play);
					}
					// Takes the position from the service, so the list highlight follows what is
					// actually playing.
					activity.playIndex = activity.audioService.getPosition();
					activity.refreshPlayingState();
				}
				// The secondary (buffer) progress and the buffered percent restart at zero for the
				// new track.
				activity.progressBar.setSecondaryProgress(0);
				activity.resetBufferedPercent();
				activity.progressBar.setMax(activity.duration);
			}
		}
	}
}

/*
 * Runnable that highlights the lyric line matching the player's current position and then reposts
 * itself on progressUiHandler every 100 ms.
 */
package com.calbedor.esog;

final class ProgressUpdateTask implements Runnable {
	
	private EsogPlayListActivity activity;
	
	ProgressUpdateTask(EsogPlayListActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void run() {
		// Before the service is ready, the highlight step is skipped, but the repost below still
		// happens.
		if(activity.isReady)
		{
			int currentTime = activity.audioService.getCurrentPosition();
			int duration = activity.audioService.getDuration();			
			// findLyricIndex maps the current time and total duration to the line index that the
			// lyric view highlights.
			int lyricIndex = activity.findLyricIndex(currentTime,duration);
			activity.lyricView.setCurrentIndex(lyricIndex);
			activity.lyricView.invalidate();
		}
		// Reposted unconditionally, so the cycle continues until the runnable is removed from the
		// handler.
		activity.progressUiHandler.postDelayed(activity.progressRunnable, 100);
	}
}

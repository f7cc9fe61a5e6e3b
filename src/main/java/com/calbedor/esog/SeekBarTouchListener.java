package com.calbedor.esog;

import android.view.MotionEvent;
import android.view.View;

import com.calbedor.tools.android.AndroidUtils;

final class SeekBarTouchListener implements View.OnTouchListener {
	
	private EsogPlayListActivity activity;
	
	SeekBarTouchListener(EsogPlayListActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Pressing sets isSeeking, which stops PlayProgressThread from sending progress ticks
		// while the user drags.
		if(event.getAction()==MotionEvent.ACTION_DOWN)
		{
			activity.isSeeking = true;
		}
		
		if(event.getAction()==MotionEvent.ACTION_UP)
		{
			// Seeks only when the service is ready; otherwise isSeeking stays true.
			if(activity.isReady)
			{
				AndroidUtils.log(activity.logTag, "mSeekBarRangChange"+activity.seekPosition);
				activity.audioService.seekTo(activity.seekPosition);
				activity.isSeeking = false;
			}
		}
		// Returning false leaves the touch to the seek bar itself.
		return false;
	}
}

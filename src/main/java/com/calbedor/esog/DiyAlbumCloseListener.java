package com.calbedor.esog;

import android.view.View;

/**
 * Close button; finishing the activity is its only action.
 */
final class DiyAlbumCloseListener implements View.OnClickListener {
	
	private EsogDiyAlbumSongListActivity activity;
	
	DiyAlbumCloseListener(EsogDiyAlbumSongListActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();		
	}	
}

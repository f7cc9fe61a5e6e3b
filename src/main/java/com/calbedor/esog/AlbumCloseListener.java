/*
 * Click handler that closes the album song list by finishing the activity it was given.
 */
package com.calbedor.esog;

import android.view.View;

final class AlbumCloseListener implements View.OnClickListener {
	
	private EsogAlbumSongListActivity activity;
	
	AlbumCloseListener(EsogAlbumSongListActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();		
	}	
}

package com.calbedor.esog.Adapter;

/**
 * Receives play requests by song name and singer, and selection status changes.
 */
public abstract interface ESearchThematicSongsAdpter$OnThematicSongsDataStatusListener {
	public abstract void setOnPlayStatus(String songName, String singer);

	public abstract void onSongSelected(String status);
}

package com.calbedor.esog.Adapter;

/**
 * Receives play requests by media id and singer, and selection changes with the singer name.
 */
public abstract interface EsearchResultAdpter_Google$OnResultGoogleDataStausListener {
	public abstract void setOnPlayStatus(String mediaId, String singerName);

	public abstract void onGoogleSongSelected(String selectState,
			String singerName);
}

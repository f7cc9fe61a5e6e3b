package com.calbedor.esog.Adapter;

/**
 * Receives play and delete events as integer status codes.
 */
public abstract interface EsearchPlayAdpter$OnPlayState {
	public abstract void setOnPlayState(int status);

	public abstract void setOnDeletePlay(int status);
}

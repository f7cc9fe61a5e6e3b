package com.calbedor.esog.Adapter;

/**
 * Callback that takes a directory name for a play list.
 */
public abstract interface FileManagerAdapter$OnPlayList {
	public abstract void setPlayList(String dirName);
}

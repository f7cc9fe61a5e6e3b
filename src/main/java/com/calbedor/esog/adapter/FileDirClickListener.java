/*
 * Keeps the File given at construction and sends its absolute path to
 * adapter.playListListener.setPlayList; a reused row needs a fresh listener.
 */
package com.calbedor.esog.Adapter;

import android.view.View;

import java.io.File;

/** A folder's play-list icon hands on its path. */
class FileDirClickListener implements View.OnClickListener {
	private FileManagerAdapter adapter;
	private File file;

	FileDirClickListener(FileManagerAdapter adapter, File file) {
		this.adapter = adapter;
		this.file = file;
	}

	public void onClick(View v) {
		adapter.playListListener.setPlayList(file.getAbsolutePath());
	}
}

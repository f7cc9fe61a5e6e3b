/*
 * Descends into a tapped folder by setting downloadPath to its absolute path and redrawing. Taps
 * on plain files are ignored here.
 */
package com.calbedor.esog;

import android.view.View;
import android.widget.AdapterView;

import java.io.File;

/** A folder opens in the file manager. */
class FileItemClickListener implements AdapterView.OnItemClickListener {
	private ESearchManager manager;

	FileItemClickListener(ESearchManager manager) {
		this.manager = manager;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		File file = (File) manager.fileManagerAdapter.getItem(position);
		if (file.isDirectory()) {
			manager.downloadPath = file.getAbsolutePath();
			manager.initFileManagerView();
		}
	}
}

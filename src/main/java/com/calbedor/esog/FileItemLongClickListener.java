/*
 * A long press asks to delete the file at that position. Returning true consumes the event, so no
 * normal click follows.
 */
package com.calbedor.esog;

import android.view.View;
import android.widget.AdapterView;

import java.io.File;

class FileItemLongClickListener implements AdapterView.OnItemLongClickListener {
	private ESearchManager manager;

	FileItemLongClickListener(ESearchManager manager) {
		this.manager = manager;
	}

	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		manager.showDeleteDialog((File) manager.fileManagerAdapter.getItem(position));
		return true;
	}
}

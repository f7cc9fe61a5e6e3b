/*
 * Moves the file manager up one folder by replacing downloadPath with its parent and redrawing the
 * list.
 */
package com.calbedor.esog;

import android.view.View;

import java.io.File;

/** The back bar: up one folder. */
class BackBarClickListener implements View.OnClickListener {
	private ESearchManager manager;

	BackBarClickListener(ESearchManager manager) {
		this.manager = manager;
	}

	public void onClick(View v) {
		manager.downloadPath = new File(manager.downloadPath).getParent();
		manager.initFileManagerView();
	}
}

/*
 * Switches the file manager screen to its downloading list view.
 */
package com.calbedor.esog;

import android.view.View;

class LeftClickListener implements View.OnClickListener {
	private ESearchManager manager;

	LeftClickListener(ESearchManager manager) {
		this.manager = manager;
	}

	public void onClick(View v) {
		manager.initDownloadingView();
	}
}

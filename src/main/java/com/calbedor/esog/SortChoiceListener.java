/*
 * Sort dialog choice: stores the picked index on the manager, sorts by it, then closes the dialog.
 */
package com.calbedor.esog;

import android.content.DialogInterface;

class SortChoiceListener implements DialogInterface.OnClickListener {
	private ESearchManager manager;

	SortChoiceListener(ESearchManager manager) {
		this.manager = manager;
	}

	public void onClick(DialogInterface dialog, int which) {
		manager.selectedIndex = which;
		manager.sortBy(which);
		manager.sortDialog.dismiss();
	}
}

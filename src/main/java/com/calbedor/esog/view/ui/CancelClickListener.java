/*
 * Closes the exit confirmation dialog when its negative button is pressed, and does nothing else.
 */
package com.calbedor.esog.view.ui;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener{

	private EsogBottomMenu menu;
	
	CancelClickListener(EsogBottomMenu menu) {
		this.menu = menu;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int whichButton) {
				dialog.dismiss();
	}
}

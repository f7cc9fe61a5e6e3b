/*
 * Closes the menu popup when MENU or BACK is pressed while it is showing.
 */
package com.calbedor.esog.view.ui;

import android.view.KeyEvent;
import android.view.View;

final class MenuKeyListener implements View.OnKeyListener {

	private GMYMenu menu;

	MenuKeyListener(GMYMenu menu) {
		this.menu = menu;
	}
	
	@Override
	public final boolean onKey(View v, int keyCode, KeyEvent event) {
		// Only ACTION_DOWN counts, so a single press dismisses once. Returning true consumes the
		// key; any other key goes on to normal handling.
		if ((keyCode == KeyEvent.KEYCODE_MENU || keyCode == KeyEvent.KEYCODE_BACK)
				&& event.getAction() == KeyEvent.ACTION_DOWN
				&& menu.popupWindow.isShowing()) {
			menu.popupWindow.dismiss(); 
			return true;
		}
		return false;
	}
}

/*
 * A key listener that consumes nothing: onKey returns false, so every key event continues to the
 * view's default handling.
 */
package com.calbedor.esog.ui;

import android.view.KeyEvent;
import android.view.View;

public class MyKeyDownListener implements View.OnKeyListener {

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		return false;
	}
}

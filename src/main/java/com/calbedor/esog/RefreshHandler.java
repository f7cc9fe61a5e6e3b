/*
 * A plain Handler that holds an ESearchManager and adds no message handling.
 */
package com.calbedor.esog;

import android.os.Handler;

class RefreshHandler extends Handler {
	private ESearchManager manager;

	RefreshHandler(ESearchManager manager) {
		this.manager = manager;
	}
}

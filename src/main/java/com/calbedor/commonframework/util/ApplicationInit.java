/*
 * Reports whether a first-run setup is in progress, which is always false.
 */
package com.calbedor.commonframework.util;

public final class ApplicationInit {

	/** True while a first-run installation is still going on; the app has none to run. */
	public static boolean isInitialized() {
		return false;
	}
}

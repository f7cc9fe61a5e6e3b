/*
 * Public, mutable static addresses for the update check; the version file name is appended to the
 * chosen base address.
 */
package com.calbedor.tools;

/**
 * Addresses of the update check (CheckUpdateThread fetches address + VERSION_FILE).
 */
public final class UrlConfig {

	/**
	 * Not final, so code elsewhere can change the address at run time.
	 */
	public static String UPDATE_URL = "http://update.calbedor.com/esog/";

	/** Used on the operators' mobile access points (cmwap, 3gwap, ...). */
	public static String MOBILE_UPDATE_URL = "http://update.calbedor.com/esog/mobile/";

	public static String VERSION_FILE = "version.xml";
}

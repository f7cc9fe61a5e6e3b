/*
 * One static holder for a key string.
 */
package com.calbedor.tools;

/**
 * Holds the key that the update check's callback derives (ToolsCallback).
 */
public final class KeyHolder {

	public static KeyHolder instance;

	private String key;

	public static void init() {
		// A new holder replaces the old one, so a key set earlier is lost.
		instance = new KeyHolder();
	}

	/**
	 * init must run first, because this writes into instance.
	 */
	public static void setKey(String key) {
		instance.key = key;
	}
}

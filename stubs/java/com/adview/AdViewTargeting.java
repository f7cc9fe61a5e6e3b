/*
 * Both setters discard their mode.
 */
package com.adview;

/**
 * Stand-in for the AdView ad SDK's targeting settings: keeps nothing.
 */
public final class AdViewTargeting {

	public enum UpdateMode {
		EVERYTIME
	}

	public enum RunMode {
		TEST
	}

	public static void setUpdateMode(UpdateMode mode) {
	}

	public static void setRunMode(RunMode mode) {
	}
}

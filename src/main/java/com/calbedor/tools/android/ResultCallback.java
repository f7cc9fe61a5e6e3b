/*
 * Receives an answer's text; CheckUpdateThread calls it on its own thread, not on the UI thread.
 */
package com.calbedor.tools.android;

/**
 * Receives the text that CheckUpdateThread fetched.
 */
public interface ResultCallback {
	void onResult(String source);
}

/*
 * A receiver built from the category list screen that keeps no reference to it and ignores every
 * intent.
 */
package com.calbedor.esog;

/** Registered by ESearchDefaultList for "action.donwload.dlimgcLick", which nothing sends. */
final class DownloadClickReceiver extends android.content.BroadcastReceiver {
	DownloadClickReceiver(ESearchDefaultList activity) { }

	public void onReceive(android.content.Context context, android.content.Intent intent) { }
}

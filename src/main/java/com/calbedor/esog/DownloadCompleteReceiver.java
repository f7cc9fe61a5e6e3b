/*
 * Has the same refresh behaviour as DownloadAddReceiver, under its own type.
 */
package com.calbedor.esog;

/** A finished download refreshes the manager's list, as an added one does. */
final class DownloadCompleteReceiver extends DownloadAddReceiver {
	DownloadCompleteReceiver(ESearchManager manager) {
		super(manager);
	}
}

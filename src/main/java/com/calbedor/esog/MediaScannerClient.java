/*
 * Starts a scan from downloadPath as soon as the scanner connects; results for individual files
 * are ignored.
 */
package com.calbedor.esog;

import android.media.MediaScannerConnection;
import android.net.Uri;

import java.io.File;

/** Once connected, scans the download folder. */
class MediaScannerClient implements MediaScannerConnection.MediaScannerConnectionClient {
	private ESearchManager manager;

	MediaScannerClient(ESearchManager manager) {
		this.manager = manager;
	}

	public void onMediaScannerConnected() {
		// downloadPath is read at connect time, not when the client was built.
		manager.scanAudioFiles(new File(manager.downloadPath));
	}

	public void onScanCompleted(String path, Uri uri) {
	}
}

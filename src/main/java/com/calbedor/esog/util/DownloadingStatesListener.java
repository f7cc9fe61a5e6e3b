/*
 * Callbacks for the end of a download, each given the song's run name.
 */
package com.calbedor.esog.util;

/**
 * Told by MyDownLoadThread how a download ends: onDownloadFailed when no address was found,
 * onDownloadEnd after every outcome.
 */
public interface DownloadingStatesListener {

	void onDownloadFailed(String runName);

	void onDownloadEnd(String runName);
}

/*
 * Holds one download's URL, target file path, display name, song id and progress.
 * DownloadQueueThread builds it and gives it to a DownloadTask. EsogDownloadService reads songId
 * and progress back to broadcast them. fileSizeText and progress are derived values, recomputed
 * only by setFileSize and setDownloadSize.
 */
package com.calbedor.esog.entity;

import com.calbedor.tools.PrefsHelper;

public class DownloadItem {
	private String downloadUrl = null;
	private String saveFileName = null;
	private String unitName = null;
	/**
	 * -1 marks the size as unknown when the no-argument constructor is used; the four-argument
	 * constructor sets 0 instead.
	 */
	private long fileSize = -1;
	private String fileSizeText = null;
	private int songId = -1;

	// 已下载的文件大小
	private long downloadSize = 0;
	private int progress = 0;

	public DownloadItem() {

	}

	public DownloadItem(String url, String name, int songId, String unitName) {
		this.downloadUrl = url;
		this.saveFileName = name;
		this.fileSize = 0L;
		this.songId = songId;
		// fileSize is 0 at this point, so the label always starts as "0KB" until setFileSize runs.
		fileSizeText = String.format("%sKB", (fileSize / 1024));
		this.unitName = unitName;
	}

	public final void deleteSavedFile() {
		PrefsHelper.deleteFile(saveFileName);
	}

	public final int getProgress() {
		return progress;
	}

	public final String getUnitName() {
		return unitName;
	}

	public final String getFileSizeText() {
		return fileSizeText;
	}

	// Getter和Setter
	public final String getDownloadUrl() {
		return downloadUrl;
	}

	public final String getSaveFileName() {
		return saveFileName;
	}

	public final long getFileSize() {
		return fileSize;
	}

	public final int getSongId() {
		return songId;
	}

	public void setDownloadSize(long downloadSize) {
		this.downloadSize = downloadSize;

		// Needs a nonzero fileSize, since integer division by zero throws. The result is
		// truncated: 512 of 2048 bytes gives 25.
		progress = (int) (100 * downloadSize / fileSize);
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

	public void setFileSize(long fileSize) {
		// Counts whole kilobytes, truncated: 1536 bytes shows "1KB".
		this.fileSizeText = String.format("%sKB", (fileSize / 1024));
		this.fileSize = fileSize;
	}

	public void setSaveFileName(String saveFileName) {
		this.saveFileName = saveFileName;
	}
}

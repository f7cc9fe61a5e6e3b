/*
 * Downloads the service's pending files one after another on a background thread and reports
 * progress in the service's notification. onPreExecute snapshots the URL-to-path map and its size,
 * and doInBackground works through the map. onPostExecute reports how many files did not complete.
 * A file counts as completed only if its size could be read and every read was written out.
 */
package com.calbedor.esog.service;

import android.os.AsyncTask;

import com.calbedor.tools.android.AndroidUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

final class FileDownloadTask extends AsyncTask {

	/**
	 * Set once in onPreExecute, and compared with completedCount at the end.
	 */
	private int totalCount;

	private int completedCount;

	private HashMap pendingFiles;
	private HashMap failedFiles;
	private FileDownloadService service;

	FileDownloadTask(FileDownloadService service) {
		this.service = service;
	}

	/**
	 * Opens a separate connection only to read the length. Returns -1 on any exception, and also
	 * when HttpURLConnection reports the length as unknown.
	 */
	private static int getContentLength(URL url) {
		int length = -1;
		try {
			HttpURLConnection connection = (HttpURLConnection) url
					.openConnection();
			length = connection.getContentLength();
			connection.disconnect();
		} catch (Exception ex) {
		}
		return length;
	}

	private Void downloadFiles() {
		Iterator iterator = pendingFiles.entrySet().iterator();
		while (iterator.hasNext()) {
			Map.Entry entry = (Map.Entry) iterator.next();
			String url = (String) entry.getKey();
			String path = (String) entry.getValue();
			AndroidUtils.info(
					FileDownloadService.TAG,
					new StringBuilder("downloading: '").append(url)
							.append("' => '").append(path).append("'")
							.toString());
			try {
				URL remoteUrl = new URL(url);
				// The file itself is fetched over a second connection. A size of 0 or less counts
				// as a failure, and the file is never opened.
				int size = getContentLength(remoteUrl);
				if (size > 0) {
					int downloadedBytes = 0;
					// 已读取的数据块数, 每20块更新一次通知
					int chunkCount = 0;

					URLConnection connection = remoteUrl.openConnection();
					// 设置连接时间，和读取数据的时间
					connection.setConnectTimeout(1000);
					// Allows one second to connect and one second for each read; a slower server
					// ends in the catch below as a failed file.
					connection.setReadTimeout(1000);
					// try-with-resources closes both streams even when the loop breaks or a read
					// throws.
					try (BufferedInputStream input = new BufferedInputStream(
							connection.getInputStream());
							FileOutputStream fos = new FileOutputStream(
									new File(path))) {
						byte[] buffer = new byte[32768];
						int count = 0;
						while ((count = input.read(buffer)) != -1) {
							// Checked only after a read returns, so a stop request waits for up to
							// one read.
							if (!service.running) {
								break;
							}
							downloadedBytes += count;
							fos.write(buffer, 0, count);

							// chunkCount counts reads, not fixed-size blocks. Reads 0, 20, 40 and
							// so on update the notification, so the first read always does.
							if (chunkCount % 20 == 0) {
								// completedCount + 1 is this file's 1-based number: the third of
								// five files shows "(3 / 5)".
								String title = String.format(
										"Download Progress (%d / %d)",
										new Object[] { Integer.valueOf(this.completedCount + 1),
												Integer.valueOf(this.totalCount) });
								String message = String
										.format("%s / %s", new Object[] {
												FileDownloadService.formatSize(downloadedBytes),
												FileDownloadService.formatSize(size) });
								service.showNotification(
										"Downloading File(s)", title, message);
							}
							chunkCount++;
						}
					}

					if (!service.running) {
						AndroidUtils.info(
								FileDownloadService.TAG,
								"cancelled by user");
						service.showNotification(
								"Download Cancelled", "Download Progress",
								"Download Cancelled");
						// Returning here ends the whole batch, not just this file.
						return null;
					}
					
					++this.completedCount;
				} else {
					AndroidUtils.warn(
							FileDownloadService.TAG,
							new StringBuilder("file size unknown for remote file: ")
									.append(url).toString());
					failedFiles.put(url, path);
				}
			} catch (Exception e) {
				AndroidUtils.error(
						FileDownloadService.TAG,
						e.toString());
				// The name shown is the URL's last path segment, through File.getName:
				// ".../a/b.mp3" shows "b.mp3".
				service.showNotification(
						"Download Failed", "Download Progress",
						new StringBuilder("Failed: ").append(
								new File(url).getName()).toString());
				failedFiles.put(url, path);
			}
		}
		return null;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		return downloadFiles();
	}

	/**
	 * Runs instead of onPostExecute when AsyncTask.cancel is called; the running-flag path returns
	 * normally instead.
	 */
	@Override
	protected final void onCancelled() {
		super.onCancelled();
		AndroidUtils.info(FileDownloadService.TAG,
				"download task cancelled");
		service.showNotification("Download Cancelled",
				"Download Progress", "Cancelled");
	}

	@Override
	protected final void onPostExecute(Object result) {
		super.onPostExecute(result);

		String msg = "";
		// The failed count is total minus completed: 5 files with 3 completed reads "Finished (2
		// download(s) failed)".
		if (this.completedCount != this.totalCount) {
			msg = String.format("Finished (%d download(s) failed)",
					new Object[] { Integer.valueOf(this.totalCount
							- this.completedCount) });
		} else {
			msg = "Finished";
		}

		service.showNotification("Download Finished",
				"Download Progress", msg);
		AndroidUtils.info(FileDownloadService.TAG,
				"download task finished");
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
		this.completedCount = 0;

		// doInBackground iterates this map, so it must not change until the task ends.
		this.pendingFiles = service.getPendingFiles();
		this.totalCount = this.pendingFiles.size();
		this.failedFiles = new HashMap();
	}
}

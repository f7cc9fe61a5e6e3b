/*
 * A ProgressDialog that downloads a file on a worker thread, updates the whole-number percentage
 * as bytes arrive, then opens the file with the package-archive MIME type. Call setDownloadInfo
 * before startDownload. savePath is prefixed directly to the file name, so it needs a trailing
 * separator. An IOException dismisses the dialog and posts a failure toast to the main thread.
 */
package com.calbedor.esog.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.calbedor.esog.util.FileUtil;
import com.calbedor.esog.util.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class ProgressBarDialog extends ProgressDialog {
	String downloadUrl;
	String savePath;
	private Context context;

	public ProgressBarDialog(Context context) {
		super(context);
		this.context = context;
	}

	public final void startDownload() {
		Thread thread = new Thread() {
			public void run() {
				try {
					ProgressBarDialog.this.downloadFile(ProgressBarDialog.this.downloadUrl,
							ProgressBarDialog.this.savePath);
				} catch (IOException e) {
					// A failed download closes the dialog and tells the user.
					ProgressBarDialog.this.dismiss();
					// The worker thread has no Looper, so the toast is posted to the main Looper.
					new Handler(Looper.getMainLooper()).post(new Runnable() {
						public void run() {
							Toast.makeText(context, "下载失败", Toast.LENGTH_LONG).show();
						}
					});
				}
			}
		};
		thread.start();
	}

	public final void setDownloadInfo(String downloadUrl, String savePath) {
		this.downloadUrl = downloadUrl;
		this.savePath = savePath;
	}

	public final void downloadFile(String url, String savePath) throws IOException {
		InputStream stream = null;
		FileOutputStream fos = null;

		String fileName = url.substring(url.lastIndexOf("/") + 1);
		URL urlget = new URL(url);
		URLConnection conn = urlget.openConnection();
		conn.connect();
		stream = conn.getInputStream();
		// getContentLength returns -1 when the server sends no length, and that case ends the
		// download with an IOException.
		double fileSize = conn.getContentLength();
		if (fileSize <= 0) {
			if (stream != null) stream.close();
			throw new IOException("无法获知文件大小 ");
		}
		if (stream == null) {
			throw new IOException("stream is null");
		}
		FileUtil.prepareFile(savePath + fileName);
		fos = new FileOutputStream(savePath + fileName);

		double downLoadSize = 0;
		byte[] buf = new byte[1024];
		int prev = (int) ((downLoadSize / fileSize) * 100);
		setProgress(prev);
		int ch = -1;
		try {
			while ((ch = stream.read(buf)) != -1) {
				fos.write(buf, 0, ch);
				downLoadSize += ch;
				// For example, with a size of 204800 bytes, 1024 bytes read gives 0 percent and
				// 2048 bytes gives 1, so setProgress runs only when the integer percentage
				// changes.
				int temp = (int) ((downLoadSize / fileSize) * 100);
				if (prev != temp) {
					LogUtil.debug("run", "prev=" + prev);
					prev = (int) ((downLoadSize / fileSize) * 100);
					setProgress(prev);
				}
			}
		} finally {
			// The file stream is closed first, and an error there propagates. An error closing the
			// network stream is only logged.
			fos.close();
			try {
				stream.close();
			} catch (Exception e) {
				LogUtil.debug("tag", "error: " + e.getMessage());
			}
		}

		fileName = savePath + fileName;
		Uri uri = Uri.fromFile(new File(fileName));
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// Opening a file Uri with the package-archive MIME type hands the downloaded file to the
		// system installer.
		intent.setDataAndType(uri, "application/vnd.android.package-archive");
		context.startActivity(intent);

		// Dismissal happens only after a complete download; on failure the catch block in
		// startDownload dismisses instead.
		dismiss();
	}
}

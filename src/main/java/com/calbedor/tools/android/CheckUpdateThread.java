/*
 * Runs an update check on its own thread. It reads this app's version code, requests the address
 * with the encoded name and that version, reads the whole body and hands it to the listener as
 * UTF-8 text. cancel() and the listener may be set from another thread before or during the run.
 * Cancelling only suppresses delivery, and the request still completes. A status other than 200
 * ends the run silently, and exceptions are logged through AndroidUtils, so they show only when
 * its switch is on.
 */
package com.calbedor.tools.android;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Fetches the update information GET url + file + "?name=<name>&version=<versionCode>" and hands the
 * text of the answer to the listener, unless the check failed or was cancelled.
 */
public class CheckUpdateThread extends Thread {

	private final Context context;
	private final String url;
	private final String file;
	private final String name;
	private ResultCallback listener;
	/**
	 * The field is volatile so that a cancel() from another thread is seen by run() before it
	 * delivers.
	 */
	private volatile boolean cancelled = false;

	public CheckUpdateThread(Context context, String url, String file, String name) {
		this.context = context;
		this.url = url;
		this.file = file;
		this.name = name;
	}

	public void setCheckUpdateListener(ResultCallback listener) {
		this.listener = listener;
	}

	public void cancel() {
		cancelled = true;
	}

	@Override
	public void run() {
		try {
			int version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
			// Only name is URL-encoded; url and file are joined as given, so they must already
			// form a valid address.
			HttpURLConnection conn = (HttpURLConnection) new URL(url + file + "?name="
					+ URLEncoder.encode(name, "UTF-8") + "&version=" + version).openConnection();
			conn.setConnectTimeout(10000);
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK)
				return;
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			try (InputStream in = conn.getInputStream()) {
				byte[] buf = new byte[4096];
				// Copies in 4096-byte chunks until read() returns -1, so the whole body is in
				// memory before delivery.
				for (int n; (n = in.read(buf)) != -1;)
					out.write(buf, 0, n);
			}
			if (!cancelled && listener != null)
				listener.onResult(out.toString("UTF-8"));
		} catch (Exception e) {
			AndroidUtils.log("CheckUpdateThread", e.toString());
		}
	}
}

/*
 * HTTP GET helpers built on one fetch, getBytes. getContent decodes the body, and downloadFile
 * writes it to disk. Every failure ends in null or no file, and none throws.
 */
package com.calbedor.esog.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUtil {

	/** The body of the address in the given charset, or null when it cannot be read. */
	public static String getContent(String url, String charset) {
		byte[] body = getBytes(url);
		try {
			// An unknown charset name gives null rather than an exception.
			return body == null ? null : new String(body, charset);
		} catch (java.io.UnsupportedEncodingException e) {
			return null;
		}
	}

	/** Saves the body of the address to localPath; does nothing when it cannot be read. */
	public static void downloadFile(String url, String localPath) {
		byte[] body = getBytes(url);
		if (body == null) {
			return;
		}
		try {
			// A localPath with no folder part has a null parent. The NullPointerException is
			// caught below and printed.
			new File(localPath).getParentFile().mkdirs();
			FileOutputStream out = new FileOutputStream(localPath);
			out.write(body);
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** The body of the address, or null when it cannot be read. */
	public static byte[] getBytes(String url) {
		if (url == null) {
			return null;
		}
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			// Connecting and reading each wait at most 10 seconds.
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			// Any status but 200, even another 2xx, is treated as a failure.
			if (conn.getResponseCode() != 200) {
				conn.disconnect();
				return null;
			}
			InputStream in = conn.getInputStream();
			byte[] body = StreamUtil.readBytes(in);
			in.close();
			conn.disconnect();
			return body;
		} catch (Exception e) {
			// Bad addresses, timeouts and I/O errors are logged with the address, and the method
			// returns null.
			LogUtil.info("HttpUtil", url + ": " + e);
			return null;
		}
	}
}

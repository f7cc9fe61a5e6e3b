/*
 * Small file helpers; creating and deleting files go to PrefsHelper.
 */
package com.calbedor.esog.util;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import com.calbedor.tools.PrefsHelper;

public final class FileUtil {

	/**
	 * Makes the parent folders and an empty file when none exists.
	 */
	public static void prepareFile(String path) {
		PrefsHelper.prepareFile(path);
	}

	/**
	 * Not recursive, so a folder that is not empty stays.
	 */
	public static void deleteFile(String path) {
		PrefsHelper.deleteFile(path);
	}

	/** The file's text (UTF-8), or null when it cannot be read. */
	public static String readFile(String path) {
		try {
			InputStream in = new FileInputStream(path);
			try {
				// UnsupportedEncodingException is an IOException, so every read failure ends in
				// null. The finally block closes the stream on success and on failure.
				return new String(StreamUtil.readBytes(in), "UTF-8");
			} finally {
				in.close();
			}
		} catch (IOException e) {
			return null;
		}
	}
}

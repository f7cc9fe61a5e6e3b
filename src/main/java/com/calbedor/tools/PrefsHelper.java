/*
 * Static file helpers, plus preference writes that use the static context. That context must be
 * set before putBoolean or saveLastPath, which write with commit and block until the change is
 * stored.
 */
package com.calbedor.tools;

import android.content.Context;
import android.preference.PreferenceManager;

import java.io.File;
import java.io.IOException;

/**
 * File operations, and the app's default preferences through the context that
 * ECFBaseActivity hands over.
 */
public final class PrefsHelper {

	public static Context context;

	public static void deleteFile(String path) {
		// Not recursive, so a non-empty folder is left in place without any error.
		deleteFile(path, false);
	}

	/** Deletes the file; with recursive, a folder with all it holds. */
	public static void deleteFile(String path, boolean recursive) {
		if (path == null)
			return;
		File file = new File(path);
		if (recursive && file.isDirectory()) {
			// Children are deleted first, so the folder is empty when its own delete runs.
			for (File child : file.listFiles())
				deleteFile(child.getPath(), true);
		}
		file.delete();
	}

	public static void makeDirs(String dir) {
		new File(dir).mkdirs();
	}

	public static void createDir(String dir) {
		makeDirs(dir);
	}

	/** Makes the parent folders and the empty file, unless it exists. */
	public static void prepareFile(String path) {
		File file = new File(path);
		if (file.getParentFile() != null)
			file.getParentFile().mkdirs();
		try {
			// An existing file is left untouched; createNewFile only creates it when it is absent.
			file.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static void putBoolean(String key, boolean value) {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).commit();
	}

	public static void saveLastPath(String path) {
		// Stored under the "last_path" key.
		PreferenceManager.getDefaultSharedPreferences(context).edit().putString("last_path", path).commit();
	}
}

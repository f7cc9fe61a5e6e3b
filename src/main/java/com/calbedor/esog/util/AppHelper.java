/*
 * Reads and writes whole lists as single cached objects in files under getFilesDir. Each pair of
 * load and save methods works on one fixed file name.
 */
package com.calbedor.esog.util;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;

import unnamed.CacheStore;

/**
 * The app's own files: the saved search entries (suggestions) and the push notices fetched by
 * NetworkCheckThread. They live in the app's files folder, apart from the cache that can be
 * cleared.
 */
public class AppHelper {
	private Context context;

	public AppHelper(Context context) {
		this.context = context;
	}

	private ArrayList load(String name) {
		Object data = CacheStore.load(new File(context.getFilesDir(), name).getPath());
		// A missing or unreadable file gives a new empty list, so callers never get null. A file
		// holding some other type fails the cast with ClassCastException.
		return data == null ? new ArrayList() : (ArrayList) data;
	}

	private void save(ArrayList list, String name) {
		// Replaces the file's whole content with this list.
		CacheStore.save(list, new File(context.getFilesDir(), name).getPath());
	}

	public ArrayList loadEntries() {
		return load("entries.bin");
	}

	public void saveEntries(ArrayList entries) {
		save(entries, "entries.bin");
	}

	public ArrayList getPushTips() {
		return load("pushtips.bin");
	}

	public void savePushTips(ArrayList tips) {
		save(tips, "pushtips.bin");
	}

	public void writeLog(String tag, String msg) {
		LogUtil.info(tag, msg);
	}
}

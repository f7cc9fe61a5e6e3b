/*
 * Keeps one process-wide list of search suggestions, loaded once from AppHelper and rewritten in
 * full on each new entry. It also sets a screen's requested orientation through several names.
 */
package com.calbedor.esog.util;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;

/**
 * Records "name singer" entries and hot words as the saved search suggestions of AppHelper, and
 * sets a screen's orientation.
 */
public final class ActivityHelper {
	/**
	 * Created by getInstance; release clears it, so the next getInstance reloads the entries from
	 * disk.
	 */
	private static ActivityHelper instance = null;
	private AppHelper helper;
	private ArrayList entries;

	private ActivityHelper(Context context) {
		helper = new AppHelper(context);
		// Later additions change this list in memory and then save all of it.
		entries = helper.loadEntries();
	}

	public static synchronized ActivityHelper getInstance(Context context) {
		if (instance == null) {
			// The application context is kept, so the singleton never holds on to the calling
			// activity.
			instance = new ActivityHelper(context.getApplicationContext());
		}
		return instance;
	}

	public static synchronized void release() {
		instance = null;
	}

	/** Records an entry once, trimmed; a blank one is skipped. */
	public synchronized void add(String entry) {
		entry = entry.trim();
		// Matching uses equals after trimming, so "Abba " and "Abba" are one entry. A null entry
		// throws at trim.
		if (entry.length() > 0 && !entries.contains(entry)) {
			entries.add(entry);
			helper.saveEntries(entries);
		}
	}

	/**
	 * addItem, addKeyword and addRecord all record through add.
	 */
	public void addItem(String entry) {
		add(entry);
	}

	public void addKeyword(String entry) {
		add(entry);
	}

	public void addRecord(String entry) {
		add(entry);
	}

	/**
	 * init, refresh, setup and setCurrentTab only call this.
	 */
	public static void setOrientation(Activity activity, int orientation) {
		activity.setRequestedOrientation(orientation);
	}

	public static void init(Activity activity, int orientation) {
		setOrientation(activity, orientation);
	}

	public static void refresh(Activity activity, int orientation) {
		setOrientation(activity, orientation);
	}

	public static void setup(Activity activity, int orientation) {
		setOrientation(activity, orientation);
	}

	public static void setCurrentTab(Activity activity, int orientation) {
		setOrientation(activity, orientation);
	}
}

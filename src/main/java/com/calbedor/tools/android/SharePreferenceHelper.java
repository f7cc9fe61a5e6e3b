/*
 * Reads and writes single int, string and boolean values in a private preference file that each
 * call names. Every access opens the file through the context. String and boolean writes use
 * commit(), which saves synchronously and returns only after the write. getString and getBoolean
 * are aliases of the longer-named getters, and int writes go through SharepreferenceUtil instead
 * of the local editor.
 */
package com.calbedor.tools.android;

import android.content.Context;
import android.content.SharedPreferences;

import com.calbedor.esog.util.SharepreferenceUtil;

/**
 * Values of a named preference file.
 */
public final class SharePreferenceHelper {

	/**
	 * MODE_PRIVATE restricts the file to this app; the same file name always gives the same store.
	 */
	private static SharedPreferences prefs(Context context, String file) {
		return context.getSharedPreferences(file, Context.MODE_PRIVATE);
	}

	public static int getSharepreferenceInt(Context context, String file, String key, int def) {
		return prefs(context, file).getInt(key, def);
	}

	public static void setSharepreferenceInt(Context context, String file, String key, int value) {
		// Unlike the other setters, this one does not use prefs() here, so it writes wherever
		// SharepreferenceUtil does.
		SharepreferenceUtil.setSharepreferenceInt(context, file, key, value);
	}

	public static String getSharepreferenceString(Context context, String file, String key, String def) {
		return prefs(context, file).getString(key, def);
	}

	public static String getString(Context context, String file, String key, String def) {
		return getSharepreferenceString(context, file, key, def);
	}

	public static void setSharepreferenceString(Context context, String file, String key, String value) {
		prefs(context, file).edit().putString(key, value).commit();
	}

	public static boolean getSharepreferenceBoolean(Context context, String file, String key, boolean def) {
		return prefs(context, file).getBoolean(key, def);
	}

	public static boolean getBoolean(Context context, String file, String key, boolean def) {
		return getSharepreferenceBoolean(context, file, key, def);
	}

	public static void setSharepreferenceBoolean(Context context, String file, String key, boolean value) {
		prefs(context, file).edit().putBoolean(key, value).commit();
	}
}

/*
 * Parses numbers with a default value and formats the current time; the extra methods are other
 * names for the same two.
 */
package com.calbedor.tools;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Number parsing with a fallback, and the current time as text.
 */
public final class DateUtils {

	/** The number in text, or def when text is not a number. */
	public static Integer parseInt(String text, int def) {
		try {
			// Null, blank, " 12" and "12a" all throw NumberFormatException and give def; "12"
			// gives 12.
			return Integer.valueOf(text);
		} catch (NumberFormatException e) {
			return def;
		}
	}

	public static int toInt(String text, int def) {
		return parseInt(text, def);
	}

	/** The current time in the given SimpleDateFormat pattern, e.g. "HH:mm". */
	public static String format(String pattern) {
		// Makes a new formatter on each call in the default locale; a bad pattern throws
		// IllegalArgumentException.
		return new SimpleDateFormat(pattern).format(new Date());
	}

	public static String formatCurrentTime(String pattern) {
		return format(pattern);
	}

	public static String formatNow(String pattern) {
		return format(pattern);
	}
}

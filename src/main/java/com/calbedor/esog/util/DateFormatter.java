/*
 * Formats times and byte counts as text for display.
 */
package com.calbedor.esog.util;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class DateFormatter {

	public static String formatDate(long millis) {
		// Uses the default locale and time zone.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(millis));
	}

	/** 1024 and more in KB, 1048576 and more in MB, with two decimals. */
	public static String formatSize(long bytes) {
		DecimalFormat format = new DecimalFormat("0.00");
		// The megabyte check comes first. For example, 1536 gives "1.50KB", 1048576 gives "1.00MB"
		// and 1023 gives "1023B".
		if (bytes >= 1048576L) {
			return format.format(bytes / 1048576.0) + "MB";
		}
		if (bytes >= 1024L) {
			return format.format(bytes / 1024.0) + "KB";
		}
		return bytes + "B";
	}
}

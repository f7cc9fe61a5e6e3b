/*
 * Abstract base for a service that downloads a batch of files and shows progress in a
 * notification. Subclasses supply the URL-to-path map, the target activity, the icon and the
 * flags. FileDownloadTask reads the map and the running flag, and calls showNotification as it
 * goes.
 */
package com.calbedor.esog.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import java.util.HashMap;

public abstract class FileDownloadService extends Service {
	static String TAG = "FileDownloadService";

	/**
	 * FileDownloadTask checks this after each read and stops the batch when it is false.
	 */
	boolean running;
	private final IBinder binder = new FileDownloadBinder(this);

	private FileDownloadTask downloadTask = null;

	private NotificationManager notificationManager;

	protected static String formatSize(int bytes) {
		// The thresholds are strictly greater than: 1572864 bytes gives "1.5 MB", while exactly
		// 1024 bytes gives "1024 B".
		if (bytes > 1048576)
			return String.format("%.1f MB", new Object[] { Float
					.valueOf(bytes / 1048576.0F) });
		if (bytes > 1024)
			return String.format("%.1f KB", new Object[] { Float
					.valueOf(bytes / 1024.0F) });
		return String.format("%d B", new Object[] { Integer.valueOf(bytes) });
	}

	protected abstract Class getTargetActivity();

	protected final void showNotification(String tickerText, String title,
			String message) {
		Notification notification = new Notification(
				getNotificationIcon(), tickerText, java.lang.System
						.currentTimeMillis());

		PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
				new Intent(this, getTargetActivity()),
				Intent.FLAG_ACTIVITY_CLEAR_TOP);
		notification.setLatestEventInfo(getApplicationContext(), title,
				message, pendingIntent);

		// Replaces all flags with the subclass value rather than adding to them.
		notification.flags = getNotificationFlags();
		if (notificationManager == null) {
			notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		}
		// Every call uses the same id, so each update replaces the previous notification.
		notificationManager
				.notify(1052932, notification);
	}

	protected abstract int getNotificationIcon();

	protected abstract int getNotificationFlags();

	protected abstract HashMap getPendingFiles();

}

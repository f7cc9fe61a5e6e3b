/*
 * Builds an intent that reopens ESearchRecommand and a notification around it, then posts it under
 * the activity's notificationId, so a repeat notice replaces the earlier one.
 */
package com.calbedor.esog;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/**
 * A question exists: notification 5001, whose tap brings ESearchRecommand back with action
 * "queAction" (onNewIntent shows the question dialog).
 */
final class VoteIdListener implements com.calbedor.esog.util.VoteIdListener {
	private ESearchRecommand activity;

	VoteIdListener(ESearchRecommand activity) {
		this.activity = activity;
	}

	public void onVoteId(String voteId) {
		Intent intent = new Intent(activity, ESearchRecommand.class);
		intent.setAction("queAction");
		// SINGLE_TOP sends the tap to onNewIntent when ESearchRecommand is already on top, rather
		// than starting a second copy.
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		// Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and refreshes its
		// contents on every notice.
		PendingIntent pending = PendingIntent.getActivity(activity, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		Notification notification = new Notification.Builder(activity).setSmallIcon(R.drawable.icon)
				.setContentTitle(activity.getString(R.string.app_name)).setContentText("有新的问卷，点击参与")
				.setContentIntent(pending).setAutoCancel(true).getNotification();
		((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).notify(activity.notificationId,
				notification);
	}
}

/*
 * On any message, closes the progress dialog and builds a fresh CateListAdapter over the screen's
 * results and initial keyword, with a row-status listener. That adapter replaces the one on the
 * list.
 */
package com.calbedor.esog;

import android.os.Handler;
import android.os.Message;

import com.calbedor.esog.Adapter.CateListAdapter;

/**
 * Shows the loaded song list of ESearchDefaultList.
 */
final class DefaultListHandler extends Handler {
	ESearchDefaultList activity;

	DefaultListHandler(ESearchDefaultList activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		activity.progressDialog.dismiss();
		activity.cateAdapter = new CateListAdapter(activity, activity.results, activity.initialKeyword);
		activity.cateAdapter.setCateListStatusListener(new ESearchDefaultList.SongRowListener(this));
		activity.listView.setAdapter(activity.cateAdapter);
	}
}

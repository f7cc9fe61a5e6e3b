/*
 * Turns each entity's music name into a hot word.
 */
package com.calbedor.esog;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.calbedor.esog.entity.AnalysisEntity;

import java.util.ArrayList;

/** Turns the top list sent to it into the hot words; anything else ends the wait. */
class SearchUpdateHandler extends Handler {
	private ESearchActivity activity;

	SearchUpdateHandler(ESearchActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		// Only what 1 with a Bundle counts; the list under "list" must hold AnalysisEntity
		// objects.
		ArrayList list = msg.what == 1 && msg.obj instanceof Bundle
				? (ArrayList) ((Bundle) msg.obj).getSerializable("list") : null;
		if (list == null || list.size() == 0) {
			// An empty or failed load only closes the spinner, so the old hot words stay.
			activity.progressDialog.dismiss();
			return;
		}
		ArrayList words = new ArrayList();
		for (int i = 0; i < list.size(); i++) {
			words.add(((AnalysisEntity) list.get(i)).getMusicName());
		}
		// results is replaced first, because message 1 reads it to show and save the words.
		activity.results = words;
		activity.handler.sendEmptyMessage(1);
	}
}

/*
 * Runs on the UI thread for ESearchRecommand. On every message it first dismisses the progress
 * dialog, then takes the "list" from the Bundle and installs the matching adapter on resultList.
 */
package com.calbedor.esog;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.calbedor.esog.Adapter.ERecommandAdpter;
import com.calbedor.esog.Adapter.ThematicAdapter;

import java.util.ArrayList;

/**
 * Shows the lists of ESearchRecommand: what=1 the Top-100 songs, what=9 the topics, each as
 * Bundle{"id","list"} from the cache (id 10) or from MyAnalysisDataThread.
 */
final class DataHandler extends Handler {
	ESearchRecommand activity;

	DataHandler(ESearchRecommand activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		activity.progressDialog.dismiss();
		// The dialog is already closed at this point, so a load that yields no data does not leave
		// it showing.
		if (msg.obj == null)
			return;
		ArrayList list = (ArrayList) ((Bundle) msg.obj).getSerializable("list");
		if (list == null)
			return;
		switch (msg.what) {
		// Only the song list gets a row listener and an item-click listener; topics are shown
		// without them.
		case 1:
			activity.recommendList = list;
			activity.recommandAdapter = new ERecommandAdpter(activity, list);
			activity.recommandAdapter.setOnDataChange(new ESearchRecommand.SongRowListener(this));
			activity.resultList.setAdapter(activity.recommandAdapter);
			activity.resultList.setOnItemClickListener(new RecommendItemClickListener(activity));
			activity.showList(list);
			break;
		case 9:
			activity.thematicList = list;
			activity.thematicAdapter = new ThematicAdapter(activity, list);
			activity.resultList.setAdapter(activity.thematicAdapter);
			break;
		}
	}
}

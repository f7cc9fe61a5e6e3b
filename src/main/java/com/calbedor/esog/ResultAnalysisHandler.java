package com.calbedor.esog;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

/**
 * The search results of MyAnalysisDataThread: what 10 (songs, AnalysisEntity) or 12 (Google,
 * AnanlysisGoogle), obj the ArrayList; no list or an empty one means no result.
 */
class ResultAnalysisHandler extends Handler {
	private ESearchResult result;

	ResultAnalysisHandler(ESearchResult result) {
		this.result = result;
	}

	public void handleMessage(Message msg) {
		// The spinner closes for every message, failures included.
		result.progressDialog.dismiss();
		// An obj that is not an ArrayList counts as no result.
		ArrayList list = msg.obj instanceof ArrayList ? (ArrayList) msg.obj : null;
		if (list == null || list.size() == 0) {
			ESearchResult.showNoResult(result);
		} else if (msg.what == 10) {
			// Results are appended to those already shown, not swapped in.
			result.songList.addAll(list);
			result.songAdapter.notifyDataSetChanged();
		} else if (msg.what == 12) {
			result.googleList.addAll(list);
			ESearchResult.addGoogleResults(result, list);
			result.googleAdapter.notifyDataSetChanged();
		}
	}
}

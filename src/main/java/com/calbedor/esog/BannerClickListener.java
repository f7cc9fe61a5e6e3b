/*
 * Opens the thematic songs screen for a banner view, reading the topic from the view's tag and the
 * position from the view's index in its parent. openTopic is static, so other code can start the
 * same screen directly from a topic and a position.
 */
package com.calbedor.esog;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.calbedor.esog.entity.AnalysisSubjectInfo;

/**
 * A tap on a banner view opens the songs of its topic; the position is the view's place in the
 * banner, as it is the topic's place in the list.
 */
class BannerClickListener implements View.OnClickListener {
	final Activity activity;

	BannerClickListener(Activity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		openTopic(activity, (AnalysisSubjectInfo) v.getTag(), ((ViewGroup) v.getParent()).indexOfChild(v));
	}

	static void openTopic(Activity activity, AnalysisSubjectInfo topic, int position) {
		Intent intent = new Intent(activity, ESearchThematicSongs.class);
		intent.putExtra("position", position);
		intent.putExtra("url", topic.getAddress());
		intent.putExtra("picurl", topic.getThematicImage());
		intent.putExtra("title", topic.getSpecialName());
		activity.startActivity(intent);
	}
}

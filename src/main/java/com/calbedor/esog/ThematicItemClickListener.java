/*
 * Looks up the tapped topic in activity.thematicList by list position and passes it, with that
 * position, to BannerClickListener.openTopic, so list taps and banner taps share one path.
 */
package com.calbedor.esog;

import android.view.View;
import android.widget.AdapterView;

import com.calbedor.esog.entity.AnalysisSubjectInfo;

/**
 * A tap on a topic opens its songs in ESearchThematicSongs.
 */
final class ThematicItemClickListener implements AdapterView.OnItemClickListener {
	private ESearchRecommand activity;

	ThematicItemClickListener(ESearchRecommand activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		BannerClickListener.openTopic(activity, (AnalysisSubjectInfo) activity.thematicList.get(position), position);
	}
}

/*
 * Turns a chart's entity list from the message Bundle into child maps and adds them as one group
 * on the category screen, choosing the group by msg.what.
 */
package com.calbedor.esog;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.calbedor.esog.entity.AnalysisEntity;

import java.util.ArrayList;
import java.util.TreeMap;

/**
 * Makes a category group of a loaded chart: 热门歌手 (what 3) or 热门歌曲 (what 1); a child is
 * {"name": shown text, "keyword": what ESearchDefaultList searches}.
 */
final class CategoryListHandler extends Handler {
	private ESearchCategory activity;

	CategoryListHandler(ESearchCategory activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		ArrayList list = (ArrayList) ((Bundle) msg.obj).getSerializable("list");
		if (list == null)
			return;
		ArrayList children = new ArrayList();
		for (int i = 0; i < list.size(); i++) {
			AnalysisEntity entity = (AnalysisEntity) list.get(i);
			// For what 3, the singer is both the label and the keyword. Otherwise, for a song A by
			// singer B, the name is "A - B" and the keyword is A.
			String keyword = msg.what == 3 ? entity.getSinger() : entity.getMusicName();
			TreeMap<String, String> child = new TreeMap<String, String>();
			child.put("name", msg.what == 3 ? keyword : keyword + " - " + entity.getSinger());
			child.put("keyword", keyword);
			children.add(child);
		}
		ESearchCategory.addGroup(activity, msg.what == 3 ? "热门歌手" : "热门歌曲", children);
	}
}

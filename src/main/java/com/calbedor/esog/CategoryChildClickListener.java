/*
 * Looks up the tapped child map by group and child position. It passes the child's keyword, plus
 * the group's title as the type, to ESearchDefaultList.
 */
package com.calbedor.esog;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import java.util.TreeMap;

/**
 * A category entry opens its song list in ESearchDefaultList.
 */
final class CategoryChildClickListener implements ExpandableListView.OnChildClickListener {
	private ESearchCategory activity;

	CategoryChildClickListener(ESearchCategory activity) {
		this.activity = activity;
	}

	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
		TreeMap<String, String> child = activity.childList.get(groupPosition).get(childPosition);
		Intent intent = new Intent(activity, ESearchDefaultList.class);
		intent.putExtra("keyword", child.get("keyword"));
		intent.putExtra("type", activity.parentList.get(groupPosition));
		activity.startActivity(intent);
		// Returning true marks the click as handled, so the list does no default handling.
		return true;
	}
}

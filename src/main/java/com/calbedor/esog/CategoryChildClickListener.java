package com.calbedor.esog;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import java.util.TreeMap;

/**
 * A category entry opens its song list in ESearchDefaultList.
 */
final class CategoryChildClickListener implements ExpandableListView.OnChildClickListener {
	private ESearchCategory a;

	CategoryChildClickListener(ESearchCategory a) {
		this.a = a;
	}

	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
		TreeMap<String, String> child = a.childList.get(groupPosition).get(childPosition);
		Intent intent = new Intent(a, ESearchDefaultList.class);
		intent.putExtra("keyword", child.get("keyword"));
		intent.putExtra("type", a.parentList.get(groupPosition));
		a.startActivity(intent);
		return true;
	}
}

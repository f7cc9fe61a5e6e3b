/*
 * Child-click listener for ESearchManager that returns false, leaving every child click unhandled.
 */
package com.calbedor.esog;

import android.view.View;
import android.widget.ExpandableListView;

class ChildClickListener implements ExpandableListView.OnChildClickListener {
	private ESearchManager manager;

	ChildClickListener(ESearchManager manager) {
		this.manager = manager;
	}

	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
		return false;
	}
}

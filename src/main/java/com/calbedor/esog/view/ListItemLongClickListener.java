/*
 * Passes a long press on a list item to the activity's onItemLongClick by position and returns its
 * result, which tells the list whether the press was consumed.
 */
package com.calbedor.esog.view;

import android.view.View;
import android.widget.AdapterView;

final class ListItemLongClickListener implements AdapterView.OnItemLongClickListener {
	private EsogBaseListActivity activity;
	
	ListItemLongClickListener(EsogBaseListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onItemLongClick(AdapterView < ? > parent, View view, int position, long id) {
		return activity.onItemLongClick(position);
	}
}

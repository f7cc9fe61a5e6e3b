/*
 * Passes a list item tap to the activity's onItemClick using only the position; the clicked view
 * and row id are dropped.
 */
package com.calbedor.esog.view;

import android.view.View;
import android.widget.AdapterView;

final class ListItemClickListener implements AdapterView.OnItemClickListener {
	private EsogBaseListActivity activity;
	
	ListItemClickListener(EsogBaseListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView < ? > parent, View view, int position, long id) {
		activity.onItemClick(position);
	}
}

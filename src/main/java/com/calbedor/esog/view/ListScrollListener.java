/*
 * Scroll listener for the base list activity whose two callbacks are empty, so scrolling and
 * changes of scroll state cause no action.
 */
package com.calbedor.esog.view;

import android.widget.AbsListView;

final class ListScrollListener implements AbsListView.OnScrollListener {
	private EsogBaseListActivity activity;
	
	ListScrollListener(EsogBaseListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
	}
}

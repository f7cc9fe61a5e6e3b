/*
 * Forwards the refresh tap to the static EsogSearchResultActivity.reloadList, passing the
 * activity; nothing is held here.
 */
package com.calbedor.esog;

import android.view.View;

/**
 * Refresh button of the search results; reloads the list.
 */
final class SearchRefreshClickListener implements View.OnClickListener {
	private EsogSearchResultActivity activity;

	SearchRefreshClickListener(EsogSearchResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		EsogSearchResultActivity.reloadList(activity);
	}
}

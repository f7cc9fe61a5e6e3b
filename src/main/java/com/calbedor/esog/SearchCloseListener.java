/*
 * Click handler that closes the search result screen by finishing its activity.
 */
package com.calbedor.esog;

import android.view.View;

final class SearchCloseListener implements View.OnClickListener {

	private EsogSearchResultActivity activity;
	
	SearchCloseListener(EsogSearchResultActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
	
}

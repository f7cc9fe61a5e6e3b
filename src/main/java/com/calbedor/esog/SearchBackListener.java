/*
 * Click handler that delegates to the search result activity's goBack.
 */
package com.calbedor.esog;

import android.view.View;

final class SearchBackListener implements View.OnClickListener {

	private EsogSearchResultActivity activity;
	
	SearchBackListener(EsogSearchResultActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.goBack();
	}
	
}

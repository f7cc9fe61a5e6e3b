/*
 * Search button handler: reads the input text, stores it in the activity's intent as the "keyword"
 * extra and calls performSearch.
 */
package com.calbedor.esog;

import android.view.View;

final class SearchButtonListener implements View.OnClickListener {
	
	private EsogSearchResultActivity activity;
	
	SearchButtonListener(EsogSearchResultActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String keyword = activity.searchInput.getText().toString();
		// An empty input does nothing; whitespace-only text still counts as a keyword.
		if(keyword.length()>0)
		{
			activity.getIntent().putExtra("keyword", keyword);
			activity.performSearch();			
		}
	}
	
}

/*
 * Opens the autocomplete suggestions as soon as the search box is tapped, without typing.
 */
package com.calbedor.esog;

import android.view.View;

class SearchInputClickListener implements View.OnClickListener {
	private ESearchActivity activity;

	SearchInputClickListener(ESearchActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.searchInput.showDropDown();
	}
}

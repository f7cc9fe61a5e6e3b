/*
 * Maps the search radio group's checked button to activity.count.
 */
package com.calbedor.esog;

import android.widget.RadioGroup;

/** Keeps the search type: first 0 (songs), second 1 and third 2 (Google). */
class SearchCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
	private ESearchActivity activity;

	SearchCheckedChangeListener(ESearchActivity activity) {
		this.activity = activity;
	}

	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (checkedId == R.id.first) {
			activity.count = 0;
		} else if (checkedId == R.id.second) {
			activity.count = 1;
		} else {
			activity.count = 2;
		}
	}
}

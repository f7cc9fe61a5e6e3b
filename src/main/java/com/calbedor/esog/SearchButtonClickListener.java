/*
 * Validates the typed keyword, records it, then opens ESearchResult with it.
 */
package com.calbedor.esog;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.calbedor.esog.util.ActivityHelper;

/** Opens the results of the typed keyword with the chosen search type. */
class SearchButtonClickListener implements View.OnClickListener {
	private ESearchActivity activity;

	SearchButtonClickListener(ESearchActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		// The input is trimmed, so input of only spaces counts as empty and shows the prompt.
		String keyword = activity.searchInput.getText().toString().trim();
		if (keyword.length() == 0) {
			Toast.makeText(activity, "请输入搜索关键字！", Toast.LENGTH_SHORT).show();
			return;
		}
		// The keyword is stored in history before the results screen opens.
		ActivityHelper.getInstance(activity).addKeyword(keyword);
		// type carries count as set by SearchCheckedChangeListener: 0, 1 or 2.
		activity.startActivity(new Intent(activity, ESearchResult.class).putExtra("keyword", keyword)
				.putExtra("type", activity.count));
	}
}

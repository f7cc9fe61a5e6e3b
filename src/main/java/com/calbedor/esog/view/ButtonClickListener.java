/*
 * Handles clicks on the view whose id initViews looks up as retryButton by showing dialog 1 and
 * loading the data again; other ids are ignored.
 */
package com.calbedor.esog.view;

import android.view.View;

final class ButtonClickListener implements View.OnClickListener {
	private EsogBaseListActivity activity;
	
	ButtonClickListener(EsogBaseListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		switch (view.getId()) {
		case 2131361855:
			activity.showDialog(1);
			activity.loadData();
			break;
		}
	}
}

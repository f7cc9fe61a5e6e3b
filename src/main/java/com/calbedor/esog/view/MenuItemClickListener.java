/*
 * Bottom-menu click handler that maps each of five item ids to an activity, falling back to the
 * local file list activity whenever no network is available. When an id matches, it resets all
 * five menu icons to their default backgrounds and starts the chosen activity; unknown ids do
 * nothing.
 */
package com.calbedor.esog.view;

import android.content.Intent;
import android.widget.ImageView;

import com.calbedor.esog.EsogAlbumListActivity;
import com.calbedor.esog.EsogDiyAlbumListActivity;
import com.calbedor.esog.EsogLoaclFileListActivity;
import com.calbedor.esog.EsogPlayListActivity;
import com.calbedor.esog.EsogRecommendActivity;
import com.calbedor.tools.android.AndroidUtils;

final class MenuItemClickListener implements com.calbedor.commonframework.view.OnMenuItemClickListener {
	private EsogBaseActivity activity;

	MenuItemClickListener(EsogBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onMenuItemClick(int id) {
		Intent intent = null;
		switch (id) {
		case 2131361811:
			// isNetworkAvailable is static, so this call resolves through the class whatever the
			// instance is.
			if(activity.isNetworkAvailable(activity))
				intent = new Intent(activity,
						EsogRecommendActivity.class);
			else
				intent = new Intent(activity, 
						EsogLoaclFileListActivity.class);
			AndroidUtils.log(activity.logTag,"click0");
			break;
		case 2131361813:
			if(activity.isNetworkAvailable(activity))
				intent = new Intent(activity,
						EsogAlbumListActivity.class);
			else
				intent = new Intent(activity, 
						EsogLoaclFileListActivity.class);
			AndroidUtils.log(activity.logTag,"click1");
			break;
		case 2131361815:
			if(activity.isNetworkAvailable(activity))
				intent = new Intent(activity,
						EsogDiyAlbumListActivity.class);
			else
				intent = new Intent(activity, 
						EsogLoaclFileListActivity.class);
			AndroidUtils.log(activity.logTag,"click2");
			break;
		case 2131361819:
			// Both branches open the same activity, so this item behaves the same online and
			// offline.
			if(activity.isNetworkAvailable(activity))
				intent = new Intent(activity,
						EsogLoaclFileListActivity.class);
			else
				intent = new Intent(activity, 
						EsogLoaclFileListActivity.class);
			AndroidUtils.log(activity.logTag,"click3");
			break;
		case 2131361817:
			if(activity.isNetworkAvailable(activity))
				intent = new Intent(activity,
						EsogPlayListActivity.class);
			else
				intent = new Intent(activity, 
						EsogLoaclFileListActivity.class);
			AndroidUtils.log(activity.logTag,"click4");
			break;
			default:
				break;
		}
		
		// intent stays null only for ids outside the switch, so icons are reset and navigation
		// happens only for a known item; the reset needs bottomMenu and its five icon views to
		// exist.
		if (intent != null) {
			((ImageView)(activity.bottomMenu.iconViews.get(0)))
					.setBackgroundResource(2130837523);
			((ImageView)(activity.bottomMenu.iconViews.get(1)))
					.setBackgroundResource(2130837515);
			((ImageView)(activity.bottomMenu.iconViews.get(2)))
			.setBackgroundResource(2130837517);
			((ImageView)(activity.bottomMenu.iconViews.get(3)))
					.setBackgroundResource(2130837521);
			((ImageView)(activity.bottomMenu.iconViews.get(4)))
					.setBackgroundResource(2130837519);

			activity.startActivity(intent);
		}
	}
}

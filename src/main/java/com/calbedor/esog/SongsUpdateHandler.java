/*
 * Applies background results to the billboard screen on the handler's thread. Message 101 fills in
 * the source description. Any other message closes the loading dialog, takes the fetched list,
 * saves keywords and rebuilds the list view. Both paths then reset the cover image and size it to
 * thumbSize.
 */
package com.calbedor.esog;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * The billboard's songs (what 1-7, Bundle{"id","list"}) or its description (101,
 * Bundle{"sourceDescription"}); the cover is the billboard's icon.
 */
final class SongsUpdateHandler extends Handler {
	private ESearchBillboardSongs activity;

	SongsUpdateHandler(ESearchBillboardSongs activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		Bundle bundle = (Bundle) msg.obj;
		if (msg.what == 101) {
			activity.descriptionView.setText(bundle.getString("sourceDescription"));
		} else {
			activity.progressDialog.dismiss();
			activity.descriptionView.setText(activity.billboardDescription);
			// A null bundle or missing list keeps the previous songs, so keywords and the list are
			// rebuilt from the old data.
			ArrayList list = bundle == null ? null : (ArrayList) bundle.getSerializable("list");
			if (list != null)
				activity.songs = list;
			ESearchBillboardSongs.saveKeywords(activity, activity.songs);
			activity.initListView(activity.billboardId);
		}
		// billboardImage holds a drawable id as text; parseInt throws on non-numeric text.
		activity.coverImage.setImageResource(Integer.parseInt(activity.billboardImage));
		ViewGroup.LayoutParams params = activity.coverImage.getLayoutParams();
		params.width = params.height = activity.thumbSize;
		activity.coverImage.setLayoutParams(params);
	}
}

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
	private ESearchBillboardSongs a;

	SongsUpdateHandler(ESearchBillboardSongs a) {
		this.a = a;
	}

	public void handleMessage(Message msg) {
		Bundle bundle = (Bundle) msg.obj;
		if (msg.what == 101) {
			a.descriptionView.setText(bundle.getString("sourceDescription"));
		} else {
			a.progressDialog.dismiss();
			a.descriptionView.setText(a.billboardDescription);
			ArrayList list = bundle == null ? null : (ArrayList) bundle.getSerializable("list");
			if (list != null)
				a.songs = list;
			ESearchBillboardSongs.saveKeywords(a, a.songs);
			a.initListView(a.billboardId);
		}
		a.coverImage.setImageResource(Integer.parseInt(a.billboardImage));
		ViewGroup.LayoutParams params = a.coverImage.getLayoutParams();
		params.width = params.height = a.thumbSize;
		a.coverImage.setLayoutParams(params);
	}
}

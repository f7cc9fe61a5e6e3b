/*
 * Fills the singer page as its loader threads report the song list, the description and the
 * picture, in any order.
 */
package com.calbedor.esog;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

/**
 * The singer page: what 101 the songs, 400 Bundle{"singerDescription"}, 300 Bundle{"bitBy"} the
 * picture.
 */
final class SingerHandler extends Handler {
	private ESearchSingerSongs activity;

	SingerHandler(ESearchSingerSongs activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 101:
			// Only the song message closes the spinner.
			activity.progressDialog.dismiss();
			// A null obj keeps the earlier songs, and the list is bound again anyway.
			if (msg.obj != null)
				activity.songs = (ArrayList) msg.obj;
			activity.bindSongList();
			break;
		case 400:
			// obj must be a Bundle; the description is both kept on the activity and shown.
			activity.singerDescription = ((Bundle) msg.obj).getString("singerDescription");
			activity.descriptionView.setText(activity.singerDescription);
			break;
		case 300:
			byte[] bytes = ((Bundle) msg.obj).getByteArray("bitBy");
			// Missing bytes leave the old picture; the bytes are kept and decoded on this thread.
			if (bytes != null) {
				activity.picture = bytes;
				activity.pictureView.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
			}
			break;
		}
	}
}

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
	private ESearchSingerSongs a;

	SingerHandler(ESearchSingerSongs a) {
		this.a = a;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 101:
			a.progressDialog.dismiss();
			if (msg.obj != null)
				a.songs = (ArrayList) msg.obj;
			a.bindSongList();
			break;
		case 400:
			a.singerDescription = ((Bundle) msg.obj).getString("singerDescription");
			a.descriptionView.setText(a.singerDescription);
			break;
		case 300:
			byte[] bytes = ((Bundle) msg.obj).getByteArray("bitBy");
			if (bytes != null) {
				a.picture = bytes;
				a.pictureView.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
			}
			break;
		}
	}
}

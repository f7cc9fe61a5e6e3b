/*
 * Loads a bitmap for a URL through BitmapLoader, with a cache name built from a hash of the URL.
 * It posts the bitmap with what 1, or sends an empty what 0 when loading fails; its sendMessage
 * sends even after stop().
 */
package com.calbedor.commonframework.thread;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.calbedor.tools.BitmapLoader;
import com.calbedor.tools.StringDigest;

import unnamed.Constants;

public class ImageRunnable extends ECFBaseRunnable {

	public ImageRunnable(Handler handler, String url) {
		super(handler);
		this.url = url;
		cacheName = Constants.CACHE_DIR+StringDigest.hash(url);
	}
	
	public void run()
	{
		Bitmap bmp = BitmapLoader.loadBitmap(url, cacheName);

		int flag = 0;
		if (bmp != null)
			flag = 1;
		
		sendMessage(flag, bmp);
	}
	
	protected void sendMessage(int what, Object obj) 
	{
		if (what == 1)
		{
			Message msg = mHandler.obtainMessage(what, obj);
			mHandler.sendMessage(msg);
		}
		else
			mHandler.sendEmptyMessage(what);
	}

}

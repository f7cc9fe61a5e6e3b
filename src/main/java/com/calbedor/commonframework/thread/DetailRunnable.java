/*
 * Loads the raw text for a URL through DefaultService's string cache, keyed by a hash of the URL,
 * and posts that text to the handler.
 */
package com.calbedor.commonframework.thread;

import android.os.Handler;
import android.os.Message;

import com.calbedor.commonframework.service.DefaultService;
import com.calbedor.tools.StringDigest;

import unnamed.Constants;
import unnamed.DetailListXmlHandler;

public class DetailRunnable extends ECFBaseRunnable {

	public DetailRunnable(Handler handler, String url) {
		super(handler);
		service = new DefaultService(new DetailListXmlHandler());
		this.url = url;
		cacheName = Constants.CACHE_DIR+StringDigest.hash(url);
	}
	
	@Override
	public void run() {
		String userString = DefaultService.loadString (url, cacheName);
		int flag = 0;
		if (userString != null && !userString.equals(""))
			flag = 1;
		
		sendMessage(flag, userString);
	}
	
	/**
	 * Unlike the base version, this sends even after stop(); what 1 carries the text and 0 goes
	 * out empty.
	 */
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

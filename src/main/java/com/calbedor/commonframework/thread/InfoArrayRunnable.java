/*
 * Runs the caller's DefaultService on a URL, caching under a hash of that URL, and posts
 * fetchData's 1 or 0 as an empty message, sending even after stop().
 */
package com.calbedor.commonframework.thread;

import android.os.Handler;

import com.calbedor.commonframework.service.DefaultService;
import com.calbedor.tools.StringDigest;

import unnamed.Constants;

public class InfoArrayRunnable extends ECFBaseRunnable {

	public InfoArrayRunnable(Handler handler, String url, DefaultService service) {
		super(handler);
		this.service = service;
		this.url = url;
		cacheName = Constants.CACHE_DIR+StringDigest.hash(url);
	}
	
	public void run() {
		//call the service to get data
		int  result = service.fetchData(url, cacheName);
		// pass the result to handler
		sendMessage(result, null);
		
	}
	
	protected void sendMessage(int what, Object obj) 
	{
			mHandler.sendEmptyMessage(what);	
	}


}

/*
 * Base for background jobs that report to the UI thread through a Handler; a stop flag, read and
 * set under this object's lock, lets callers end a job and mutes later messages.
 */
package com.calbedor.commonframework.thread;

import android.os.Handler;
import android.os.Message;

import com.calbedor.commonframework.service.BaseService;
import com.calbedor.tools.android.AndroidUtils;

public abstract class BaseRunnable implements Runnable {

	protected boolean mStop = false;
	protected String TAG = "BaseRunnable";
	protected BaseService service;
	protected Handler mHandler = null;
	protected String url;
	protected String cacheName;
	
	/**
	 * 通过handler与UI进行通信 
	 * @param handler
	 */
	public BaseRunnable(Handler handler)
	{
		mHandler = handler;
	}
    
	protected void Log(String msg){
        AndroidUtils.log (TAG, msg);
    }
	
	public boolean isRunning()
	{
		synchronized(this)
		{
			return !mStop;
		}
	}
	
	abstract public void run();
	
	/**
	 * Drops the message once stopped or when there is no handler; a null obj sends only the what
	 * code.
	 */
	protected void sendMessage(int what, Object obj) 
	{
		if (mHandler == null || mStop)
			return;
			if (obj == null)
				mHandler.sendEmptyMessage(what);
			else 
			{
				Message msg = mHandler.obtainMessage(what, obj);
				mHandler.sendMessage(msg);
			}
	}
	
	public void stop()
	{
		synchronized(this)
		{
			mStop = true;
		}
	}
}

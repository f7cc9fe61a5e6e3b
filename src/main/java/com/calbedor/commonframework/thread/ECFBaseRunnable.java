package com.calbedor.commonframework.thread;

import android.os.Handler;

import com.calbedor.commonframework.service.DefaultService;
import com.calbedor.tools.android.HandlerRunnable;

/**
 * Subclasses set url and cacheName in their constructors; only some of them set service.
 */
public abstract class ECFBaseRunnable extends HandlerRunnable 
{
	protected DefaultService service;
	protected String url;
	protected String cacheName;
	
	public ECFBaseRunnable(Handler handler)
	{
		super(handler);
	}
	
}

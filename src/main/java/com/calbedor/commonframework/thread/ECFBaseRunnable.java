/*
 * Redeclares service, url and cacheName, hiding BaseRunnable's fields, so subclass code using
 * these names reads and writes these copies.
 */
package com.calbedor.commonframework.thread;

import android.os.Handler;

import com.calbedor.commonframework.service.BaseService;

public abstract class ECFBaseRunnable extends BaseRunnable 
{
	protected BaseService service;
	protected String url;
	protected String cacheName;
	
	public ECFBaseRunnable(Handler handler)
	{
		super(handler);
	}
	
}

package com.calbedor.commonframework.service;

/**
 * Callers build cacheName themselves. It should be unique per xmlPath, because it names the cache
 * file.
 */
public abstract class BaseService {

	/**
	 * 获取数据，调用之前，需要自己生成xmlPath缓存名称
	 * xmlPath 获取数据的url 
	 * cacheName 比较唯一的名称
	 */
	public abstract int fetchData(String xmlPath, String cacheName);
	
}

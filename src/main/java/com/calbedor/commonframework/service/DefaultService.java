/*
 * Fetches XML-backed data through a cache. fetchData returns a list parsed by the given handler,
 * preferring a serialized copy stored under cacheName and saving a fresh parse back under that
 * name. The static loadString does the same for the raw response text fetched over HTTP. fetchData
 * reports 1 when it ends with a non-empty list and 0 otherwise.
 */
package com.calbedor.commonframework.service;

import com.calbedor.tools.HttpUtility;
import com.calbedor.tools.ObjectFileHelper;
import com.calbedor.tools.PrefsHelper;
import com.calbedor.tools.android.AndroidUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.ClientProtocolException;

import unnamed.BaseXmlHandler;
import unnamed.FileCache;
import unnamed.XmlLoader;

/**
 * 主要目的是从网络获取数据，并且缓存成对象
 * 在解析xml的时候，可以直接用做service层
 *
 */
public final class DefaultService extends BaseService
{
    private FileCache cache = null;
    private BaseXmlHandler handler = null;
    /**
     * Kept between calls, so with an empty cacheName a non-empty list from an earlier call is
     * returned without parsing again.
     */
    private List items = null;

    public DefaultService (BaseXmlHandler loader)
    {
        cache = new FileCache();
        this.handler = loader;
    }

	@Override
	public int fetchData(String url, String cacheName) 
	{	
		AndroidUtils.log("DefaultService", "xmlPath="+url+"--cacheName="+cacheName);
		if (cacheName != null && !cacheName.equals("") ){
			items = (ArrayList) FileCache.readObject (cacheName);
		}
		if (items == null || items.size() <= 0){
			items = (List)XmlLoader.parse (handler, url);
			if (items != null && items.size() > 0)
			{
				// 将数据存储到缓存文件中
				List objList = items;
				// 修改缓存文件
				if (objList != null && cacheName != null && !cacheName.equals("")) 
				{
					PrefsHelper.deleteFile(cacheName);
					ObjectFileHelper.saveObject(objList, cacheName);
				}
			}
		}

		if (items != null && items.size() > 0) 
		{
			return 1;
		}
		
		return 0;
	}
	
	/**
	 * Returns the cached text, or fetches the text and stores it as UTF-8 only when it is
	 * non-empty; a network error is printed and the null or empty value is returned.
	 */
	public final static String loadString (String url, String cacheName)
	{
		String xmlString = FileCache.readString (cacheName);
		
		// 如果缓存有值，直接返回值就行了
		// 如果没有，则直接从服务器上加载
		if (xmlString == null || xmlString.equals(""))
		{
			try {
				xmlString = HttpUtility.httpGetString(url);
				if (xmlString != null && !xmlString.equals("") && cacheName != null && !cacheName.equals(""))
				{
					try {
						PrefsHelper.deleteFile(cacheName);
						PrefsHelper.writeString (xmlString, cacheName, "utf-8");
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
		return xmlString;
	}
}

/*
 * Returns an object parsed from the data loader's path, first trying a copy in ObjectCache under
 * the given name and writing any new parse back there.
 */
package com.calbedor.commonframework.service;

import java.io.FileNotFoundException;

import unnamed.BaseXmlHandler;
import unnamed.DataLoader;
import unnamed.ObjectCache;
import unnamed.XmlLoader;

public class ECFLoadDataService
{
    private Object cachedData = null;
    private BaseXmlHandler handler = null;
    private DataLoader dataLoader = null;

    public ECFLoadDataService (BaseXmlHandler handler)
    {
        this.handler = handler;
    }
    
    /**
     * setDataLoader must have been called before a cache miss; a null path gives null, and a
     * failed cache write is only printed while the parsed object is still returned.
     */
    public final Object getData (String cacheName)
    {
        cachedData = ObjectCache.readObject (cacheName);
        if (cachedData != null)
            return cachedData;

        String dataPath = dataLoader.getDataPath();
        if (dataPath == null)
            return null;

        cachedData = XmlLoader.parse (handler, dataPath);
        try
        {
            if (cachedData != null)
                ObjectCache.writeObject (cachedData, cacheName);
        }
        catch (FileNotFoundException e)
        {
            e.printStackTrace();
        }
        
        return cachedData;
    }
    
    public void setDataLoader (DataLoader loader)
    {
        dataLoader = loader;
    }
}

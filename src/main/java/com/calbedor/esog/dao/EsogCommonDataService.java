package com.calbedor.esog.dao;

import com.calbedor.commonframework.service.ECFLoadDataService;

import unnamed.XmlResultHandler;

/**
 * Base data source service.
 */
public class EsogCommonDataService extends ECFLoadDataService {

    /** Data source. */
    private XmlResultHandler dataSource = null;

    /** Cache name. */
    private String cacheName = null;

    /**
     * Constructor.
     *
     * @param handler
     *            Data handler
     */
    public EsogCommonDataService(final XmlResultHandler handler) {
        // Parsing is driven by the base load service with this handler. This class only adds the
        // cache name setter.
        super(handler);
    }

    /**
     * Set cache name.
     *
     * @param name
     *            Cache name
     */
    public void setCacheName(String name) {
        this.cacheName = name;
    }


}

/*
 * Holds the service address that a data loader fetches; getDataPath returns it exactly as it was
 * passed in.
 */
package com.calbedor.esog.dao;

import unnamed.DataLoader;

/**
 * Hands the service address to ECFLoadDataService, which fetches and parses it.
 */
public class SearchDataLoader implements DataLoader {
    private String url;

    public SearchDataLoader(String url) {
        this.url = url;
    }

    public String getDataPath() {
        return url;
    }
}

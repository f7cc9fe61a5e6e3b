/*
 * Describes one download by url, file name and save path, which are set only in the constructor,
 * plus progress values currentToatalSize, pro and spe that setters update later. Unlike most
 * entities in this package it does not implement Serializable.
 */
package com.calbedor.esog.entity;

public class DownloadInfo {

    
    
    private String url;
    private String fileName;
    private String savePath;
    private String currentToatalSize;
    private boolean  running;
    private int pro;
    private String spe;
    
    /**
     * Argument order is url, fileName, savePath; pro stays 0 and spe and currentToatalSize stay
     * null until their setters run.
     */
    public DownloadInfo(String url,String fileName,String savePath){
        this.fileName=fileName;
        this.savePath=savePath;
        this.running=false;
        this.url=url;
    }
    public final int getPro() {
        return pro;
    }
    public final String getSpe() {
        return spe;
    }
    public final String getCurrentToatalSize() {
        return currentToatalSize;
    }
    public final String getFileName() {
        return fileName;
    }
    public final String getSavePath() {
        return savePath;
    }
    public final String getUrl() {
        return url;
    }
    public void setCurrentToatalSize(String currentToatalSize) {
        this.currentToatalSize = currentToatalSize;
    }
    public void setPro(int pro) {
        this.pro = pro;
    }
    public void setSpe(String spe) {
        this.spe = spe;
    }
    
    
   
    
}

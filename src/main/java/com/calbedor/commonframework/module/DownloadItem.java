/*
 * Holds one download's source URL, target path, display name and sizes, and turns byte counts into
 * a kilobyte label and a whole-number percentage that DownloadTask reads when it draws progress;
 * two items are equal when their paths match.
 */
package com.calbedor.commonframework.module;

public class DownloadItem
{
    private String url = null;
    private String path = null;
    private String name = null;
    private long fileSize = -1;
    private String sizeText = null;
    private int notificationId = -1;
    private long downloadSize = 0;
    private int progress = 0;
    
    public final int getProgress()
    {
        return progress;
    }

    public final String getName()
    {
        return name;
    }
    
    public final String getSizeText()
    {
        return sizeText;
    }
    
    public final String getUrl()
    {
        return url;
    }
    
    public final String getPath()
    {
        return path;
    }
    
    @Override
	public boolean equals(Object o) {
    	return this == o || (o instanceof DownloadItem && this.path.equals(((DownloadItem)o).path));
	}
    
    public final long getFileSize()
    {
        return fileSize;
    }
    
    public final int getNotificationId()
    {
        return notificationId;
    }

    /**
     * Needs a positive fileSize set first; for 512000 of 1024000 bytes progress becomes 50, and
     * integer division drops any fraction.
     */
    public void setDownloadSize(long downloadSize)
    {
        this.downloadSize = downloadSize;
        progress = (int)(downloadSize * 100 / fileSize);
    }
    
    /**
     * The label uses whole kilobytes, so 1500 bytes gives 1KB.
     */
    public void setFileSize(long fileSize)
    {
        sizeText = String.format("%sKB", fileSize / 1024);
        this.fileSize = fileSize;
    }
}

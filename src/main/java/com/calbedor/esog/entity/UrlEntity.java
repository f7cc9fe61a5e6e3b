/*
 * Serializable holder for a url with a title and description, plus an int pushId that is set but
 * has no getter in this class.
 */
package com.calbedor.esog.entity;

public class UrlEntity implements java.io.Serializable {

    /**
     * Defaults to 0 until setPushId is called.
     */
    private int pushId;

    private String url;

    private String title;

    private String description;

    public final String getTitle() {
        return title;
    }

    public final String getDescription() {
        return description;
    }

    public final String getUrl() {
        return url;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setPushId(int pushId) {
        this.pushId = pushId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
    
}

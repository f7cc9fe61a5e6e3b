package com.calbedor.esog.entity;

import java.io.Serializable;

/**
 * One push notice: a title and its text.
 */
public class PushInfoEntity implements Serializable {

    private String title;

    private String content;

    public final String getTitle() {
        return title;
    }

    public final String getContent() {
        return content;
    }

    public void setTitle(String string) {
        title = string;
    }

    public void setContent(String string) {
        content = string;
    }
}

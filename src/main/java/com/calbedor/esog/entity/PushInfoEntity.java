/*
 * Exposes a push notice's text, which NetworkCheckThread stores as the description.
 */
package com.calbedor.esog.entity;

/**
 * One push notice: a pushed link record whose description is the notice's text.
 */
public class PushInfoEntity extends UrlEntity {

    public final String getContent() {
        return getDescription();
    }
}

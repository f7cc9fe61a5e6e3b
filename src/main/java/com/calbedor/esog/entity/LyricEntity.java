/*
 * Holds lyric record values: int lrcid and type, a lyricUrl and decode and encode strings. Setters
 * store values unchanged, and only lrcid and lyricUrl have getters.
 */
package com.calbedor.esog.entity;

public class LyricEntity {

    /**
     * Defaults to 0 until setLrcid is called.
     */
    private int lrcid;

    private int type;

    private String lyricUrl;

    private String decode;

    private String encode;

    public final int getLrcid() {
        return lrcid;
    }

    public final String getLyricUrl() {
        return lyricUrl;
    }

    public void setDecode(String decode) {
        this.decode = decode;
    }

    public void setEncode(String encode) {
        this.encode = encode;
    }

    public void setLrcid(int lrcid) {
        this.lrcid = lrcid;
    }

    public void setLyricUrl(String lyricUrl) {
        this.lyricUrl = lyricUrl;
    }

    public void setType(int type) {
        this.type = type;
    }

}

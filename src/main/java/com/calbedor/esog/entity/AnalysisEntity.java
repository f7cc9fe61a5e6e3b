/*
 * Holds descriptive data about one song as plain fields: texts such as names, size, rate and
 * several URLs, a long duration, an int number, three raw ArrayLists and a boolean checkstate.
 * Values are only stored and returned: each setter assigns its argument unchanged and each final
 * getter returns the field, with no validation, copying or derived values. The class implements
 * Serializable, so the elements put into the three lists must themselves be serializable for an
 * instance to be written out.
 */
package com.calbedor.esog.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Getters are final and setters are not, so a subclass can intercept writes but not reads.
 */
public class AnalysisEntity implements Serializable {

    private String format;// 歌曲格式

    /**
     * Duration is a long while size and rate are kept as String, and nothing here fixes their
     * units or parses them.
     */
    private long duration;// 歌曲长度

    private String size;// 歌曲大小

    private String albumName;// 专辑名字

    private String musicName;// 歌曲名字

    private String trend;// 歌曲走势

    private String albumPicture;// 专辑图片

    private String rate;// 热度

    private String singer;// 歌手

    private String singerDescriptionUrl;// 歌手介绍

    private String sourceDescription;// 来源说明

    private String sourceUrl;// 来源网站

    /**
     * Raw ArrayList, so the element type is unchecked; a wrong element type only fails where a
     * caller casts it.
     */
    private ArrayList hotSongs;// 热歌推荐

    private ArrayList hotSerchSingerSong;// 热门搜索歌手

    private String categoryName;// 分类名字

    private ArrayList categoryListName;// 分类歌曲列表名字

    /**
     * Defaults to 0 until setNumber is called.
     */
    private int number;// 歌曲序号
    
    private String categoryPath; //歌曲列表分类的歌曲播放路径
    
    private String lrcUrl ;
    
    private String currentList ;

    public final String getCategoryPath() {
        return categoryPath;
    }

    public final int getNumber() {
        return number;
    }

    public final String getMusicName() {
        return musicName;
    }

    public final String getSinger() {
        return singer;
    }

    public final String getTrend() {
        return trend;
    }

    public final String getAlbumPicture() {
        return albumPicture;
    }

    public final String getAlbumName() {
        return albumName;
    }

    public final String getFormat() {
        return format;
    }

    public final String getSize() {
        return size;
    }

    public final String getRate() {
        return rate;
    }

    public final String getSingerDescriptionUrl() {
        return singerDescriptionUrl;
    }

    public final String getSourceDescription() {
        return sourceDescription;
    }

    public final String getSourceUrl() {
        return sourceUrl;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that changes it also changes this
     * entity.
     */
    public final ArrayList getHotSerchSingerSong() {
        return hotSerchSingerSong;
    }

    public final ArrayList getHotSongs() {
        return hotSongs;
    }


    public final String getCurrentList() {
        return currentList;
    }

    public final long getDuration() {
        return duration;
    }

    public final String getLrcUrl() {
        return lrcUrl;
    }

    public final String getCategoryName() {
        return categoryName;
    }

    public final ArrayList getCategoryListName() {
        return categoryListName;
    }


    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }


    public void setAlbumPicture(String albumPicture) {
        this.albumPicture = albumPicture;
    }


    /**
     * Keeps the caller's list reference; later edits to that list show through
     * getCategoryListName.
     */
    public void setCategoryListName(ArrayList categoryListName) {
        this.categoryListName = categoryListName;
    }


    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }


    public void setCategoryPath(String categoryPath) {
        this.categoryPath = categoryPath;
    }


    /**
     * Assigns a field declared near the end of the class, which Java allows anywhere in the class
     * body.
     */
    public void setCheckstate(boolean checkstate) {
        this.checkstate = checkstate;
    }

    public void setCurrentList(String currentList) {
        this.currentList = currentList;

    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public void setGoogleSongsId(String googleSongsId) {
        this.googleSongsId = googleSongsId;
    }

    public void setHotSerchSingerSong(ArrayList hotSerchSingerSong) {
        this.hotSerchSingerSong = hotSerchSingerSong;
    }

    public void setHotSongs(ArrayList hotSongs) {
        this.hotSongs = hotSongs;
    }

    public void setLrcUrl(String lrcUrl) {
        this.lrcUrl = lrcUrl;
    }

    public void setMusicName(String musicName) {
        this.musicName = musicName;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public void setSinger(String singer) {
        this.singer = singer;
    }

    public void setSingerDescriptionUrl(String singerDescriptionUrl) {
        this.singerDescriptionUrl = singerDescriptionUrl;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setSourceDescription(String sourceDescription) {
        this.sourceDescription = sourceDescription;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public void setTrend(String trend) {
        this.trend = trend;
    }

    public final boolean isCheckstate() {
        return checkstate;
    }

    /**
     * Stays null until setGoogleSongsId is called.
     */
    private String googleSongsId;// google池id

    /**
     * Starts false; only setCheckstate changes it and isCheckstate reads it.
     */
    private boolean checkstate = false;

    public final String getGoogleSongsId() {
        return googleSongsId;
    }

    
}

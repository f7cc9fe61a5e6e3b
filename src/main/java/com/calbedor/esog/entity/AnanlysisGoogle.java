/*
 * Holds one song record with text ids, name, album and duration, a list of singers and several
 * capability flags such as canBeStreamed and hasFullLyrics. Setters assign values unchanged; in
 * this class only checkstate, id, name and singer can be read back through getters. All boolean
 * fields default to false, and the class is Serializable.
 */
package com.calbedor.esog.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class AnanlysisGoogle implements Serializable {

    
    private String id;
    
    private String name;
    
    /**
     * Kept as a String here, unlike the long duration in AnalysisEntity; nothing in this class
     * parses it.
     */
    private String duration;
    
    private String album;
    
    /**
     * Starts as an empty list, so getSinger returns non-null until setSinger is passed null;
     * setSinger replaces the whole list rather than adding to it.
     */
    private ArrayList singer=new ArrayList();
    
    
    
    private String artistId;
    
    
    private String albumId;
    
    private boolean canBeStreamed;
    
    private boolean canBeDownloaded;
    
    private String ringtoneUrl;
    
    private boolean hasRecommendation;
    
    private boolean hasFullLyrics;
    
    private boolean hasSimilarSongs;
    
    private boolean checkstate;
    
    
    
    public final boolean isCheckstate() {
        return checkstate;
    }

    public final String getId() {
        return id;
    }

    public final String getName() {
        return name;
    }

    /**
     * Returns the stored list itself, so adding to the result changes this object.
     */
    public final ArrayList getSinger() {
        return singer;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public void setArtistId(String artistId) {
        this.artistId = artistId;
    }

    public void setCanBeDownloaded(boolean canBeDownloaded) {
        this.canBeDownloaded = canBeDownloaded;
    }

    public void setCanBeStreamed(boolean canBeStreamed) {
        this.canBeStreamed = canBeStreamed;
    }

    public void setCheckstate(boolean checkstate) {
        this.checkstate = checkstate;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setHasFullLyrics(boolean hasFullLyrics) {
        this.hasFullLyrics = hasFullLyrics;
    }

    public void setHasRecommendation(boolean hasRecommendation) {
        this.hasRecommendation = hasRecommendation;
    }

    public void setHasSimilarSongs(boolean hasSimilarSongs) {
        this.hasSimilarSongs = hasSimilarSongs;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRingtoneUrl(String ringtoneUrl) {
        this.ringtoneUrl = ringtoneUrl;
    }

    public void setSinger(ArrayList singer) {
        this.singer = singer;
    }
}

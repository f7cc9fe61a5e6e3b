package com.calbedor.esog.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Song record with availability flags. It is Serializable, so singer's elements must be
 * serializable as well.
 */
public class AnanlysisGoogle implements Serializable {

    
    private String id;
    
    private String name;
    
    /**
     * Kept as a string, unlike the long duration in AnalysisEntity.
     */
    private String duration;
    
    private String album;
    
    /**
     * Starts as an empty list, so getSinger returns non-null until setSinger(null) is called.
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
    
    /**
     * Defaults to false, so new records start unchecked.
     */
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

    public final ArrayList getSinger() {
        return singer;
    }

    public void setAlbum(String string) {
        album = string;
    }

    public void setAlbumId(String string) {
        albumId = string;
    }

    public void setArtistId(String string) {
        artistId = string;
    }

    public void setCanBeDownloaded(boolean flag) {
        canBeDownloaded = flag;
    }

    public void setCanBeStreamed(boolean flag) {
        canBeStreamed = flag;
    }

    public void setCheckstate(boolean flag) {
        checkstate = flag;
    }

    public void setDuration(String string) {
        duration = string;
    }

    public void setHasFullLyrics(boolean flag) {
        hasFullLyrics = flag;
    }

    public void setHasRecommendation(boolean flag) {
        hasRecommendation = flag;
    }

    public void setHasSimilarSongs(boolean flag) {
        hasSimilarSongs = flag;
    }

    public void setId(String string) {
        id = string;
    }

    public void setName(String string) {
        name = string;
    }

    public void setRingtoneUrl(String string) {
        ringtoneUrl = string;
    }

    /**
     * Replaces the list rather than copying into it; the caller's list becomes the one getSinger
     * returns.
     */
    public void setSinger(ArrayList arraylist) {
        singer = arraylist;
    }
}

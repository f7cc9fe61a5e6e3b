/*
 * SAX handler for search results that fills two structures per parse: info, a summary map of leaf
 * values found anywhere, and songs, a list of maps, one per song element. endDocument packs both
 * into the result list. So a caller gets exactly two entries: info first, then a map whose subdata
 * key holds the song list.
 */
package com.calbedor.esog.dao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Search result parser.
 */
public final class SearchResultHandler extends BaseXmlHandler {

    /**
     * Song maps collected during the parse, kept apart from items until endDocument.
     */
    private List songs = null;
    /**
     * Summary fields such as total, name or picture sizes, written for any matching leaf tag in
     * the document.
     */
    private Map info = null;
    /**
     * Constructor.
     */
    public SearchResultHandler() {
        super("song");
    }

    @Override
    public void endDocument() {
    	// The base endDocument is empty, so skipping super loses nothing. items must already exist
    	// from startDocument.
    	Map songsEntry = new HashMap();
    	songsEntry.put("subdata", songs);
    	items.add(info);
    	items.add(songsEntry);
    }
    
    /** {@inheritDoc} */
    @Override
    public void endElement(final String nsURI, final String localName,
            final String qName) {
        // The following replace cuts each span from "<" to the next ">". For example,
        // "<em>Love</em> song" becomes "Love song".
        String str = text.toString().trim();
        // strip markup tags from the text
        str = str.replaceAll("<(/)*?.+?>", "");
        
        // This check does not depend on current, so title and album_id inside a song also
        // overwrite info's values. info keeps the last one seen in the document.
        if (this.currentTag!=null){
        	if (currentTag.equalsIgnoreCase("is_artist")){
        		this.info.put("is_artist", str);
        	}else if (currentTag.equalsIgnoreCase("is_album")){
        		this.info.put("is_album", str);
        	}else if (currentTag.equalsIgnoreCase("total")){
        		this.info.put("total", str);
        	}else if (currentTag.equalsIgnoreCase("ting_uid")){
        		this.info.put("ting_uid", str);
        	}else if (currentTag.equalsIgnoreCase("name")){
        		this.info.put("name", str);
        	}else if (currentTag.equalsIgnoreCase("big")){
        		this.info.put("big", str);
        	}else if (currentTag.equalsIgnoreCase("middle")){
        		this.info.put("middle", str);
        	}else if (currentTag.equalsIgnoreCase("small")){
        		this.info.put("small", str);
        	}else if (currentTag.equalsIgnoreCase("album_id")){
        		this.info.put("album_id", str);
        	}else if (currentTag.equalsIgnoreCase("title")){
        		this.info.put("title", str);
        	}else if (currentTag.equalsIgnoreCase("pic_big")){
        		this.info.put("pic_big", str);
        	}else if (currentTag.equalsIgnoreCase("pic_small")){
        		this.info.put("pic_small", str);
        	}
        }
        
        if (current != null) {
            if ("title".equalsIgnoreCase(currentTag)) {
                current.put("title", str);
            } else if ("author".equalsIgnoreCase(currentTag)) {
                current.put("author", str);
            }else if ("song_id".equalsIgnoreCase(currentTag)) {
                current.put("song_id", str);
            } else if ("album_title".equalsIgnoreCase(currentTag)) {
                current.put("album_title", str);
            } else if ("album_id".equalsIgnoreCase(currentTag)) {
                current.put("album_id", str);
            }
            if (rootTag.equalsIgnoreCase(localName)) {
                // Unlike the base subclasses, songs go to the songs list, not items, so they reach
                // the result only through endDocument.
                this.songs.add(current);
                current = null;
            }
        }
        text.delete(0, text.length());
        currentTag = null;
    }
    
    /** {@inheritDoc} */
    @Override
    public void startDocument() {
        // endDocument and endElement use songs and info, so both must be set before any element is
        // handled.
        super.startDocument();
        // Each parse gets a new list and map, so a screen holding the last list keeps it. The base
        // call resets items and text first.
        this.songs = new ArrayList();
        this.info = new HashMap();
    }
}

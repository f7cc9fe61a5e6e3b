/*
 * SAX handler that makes one map per list_elt element, holding the trimmed text of its title,
 * author, song_id, album_title and album_id children as strings. Each map is added to the base
 * result list when its element closes.
 */
package com.calbedor.esog.dao;

/**
 * Song list parser.
 */
public final class PlaylistSongHandler extends BaseXmlHandler {

    /**
     * Constructor.
     */
    public PlaylistSongHandler() {
        super("list_elt");
    }

    /** {@inheritDoc} */
    @Override
    public void endElement(final String nsURI, final String localName,
            final String qName) {
        String str = text.toString().trim();

        if (current != null) {
            if ("title".equalsIgnoreCase(currentTag)) {
                current.put("title", str);
            } else if ("author".equalsIgnoreCase(currentTag)) {
                current.put("author", str);
            } else if ("song_id".equalsIgnoreCase(currentTag)) {
                current.put("song_id", str);
            } else if ("album_title".equalsIgnoreCase(currentTag)) {
                current.put("album_title", str);
            } else if ("album_id".equalsIgnoreCase(currentTag)) {
                current.put("album_id", str);
            }
            // Only the closing tag of list_elt, matched without regard to case, ends an item. Any
            // nested element's end just clears the text.
            if (rootTag.equalsIgnoreCase(localName)) {
                items.add(current);
                current = null;
            }
        }

        text.delete(0, text.length());
        currentTag = null;
    }
}

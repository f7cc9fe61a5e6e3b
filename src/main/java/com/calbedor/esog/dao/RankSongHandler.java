/*
 * SAX handler for ranked song lists. It makes one map per song element, holding the trimmed
 * strings of title, author, song_id, artist_id, publishtime, rank, rank_change, lrclink, pic_small
 * and pic_big. Finished maps are appended to the base result list in document order.
 */
package com.calbedor.esog.dao;

/**
 * Song list parser.
 */
public final class RankSongHandler extends BaseXmlHandler {

    /**
     * Constructor.
     */
    public RankSongHandler() {
        // The item element here is song, so the same field names in other elements are ignored
        // because no map is open then.
        super("song");
    }

    /** {@inheritDoc} */
    @Override
    public void endElement(final String nsURI, final String localName,
            final String qName) {
        // The base startDocument must have run first, since text and items are created there.
        String str = text.toString().trim();

        if (current != null) {
            if ("title".equalsIgnoreCase(currentTag)) {
                current.put("title", str);
            } else if ("author".equalsIgnoreCase(currentTag)) {
                current.put("author", str);
            }else if ("song_id".equalsIgnoreCase(currentTag)) {
                current.put("song_id", str);
            } else if ("artist_id".equalsIgnoreCase(currentTag)) {
                current.put("artist_id", str);
            } else if ("publishtime".equalsIgnoreCase(currentTag)) {
                current.put("publishtime", str);
            } else if ("rank".equalsIgnoreCase(currentTag)) {
                current.put("rank", str);
            } else if ("rank_change".equalsIgnoreCase(currentTag)) {
                current.put("rank_change", str);
            } else if ("lrclink".equalsIgnoreCase(currentTag)) {
                current.put("lrclink", str);
            } else if ("pic_small".equalsIgnoreCase(currentTag)) {
                current.put("pic_small", str);
            } else if ("pic_big".equalsIgnoreCase(currentTag)) {
                current.put("pic_big", str);
            }

            // A song element with a missing child simply lacks that key, and rank values stay
            // strings such as "3", not numbers.
            if (rootTag.equalsIgnoreCase(localName)) {
                items.add(current);
                current = null;
            }
        }

        text.delete(0, text.length());
        currentTag = null;
    }
}

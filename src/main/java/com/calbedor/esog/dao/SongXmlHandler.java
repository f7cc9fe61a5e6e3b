/*
 * SAX handler that turns each song element into a map of the trimmed title, author, song_id,
 * artist_id, publishtime, pic_small and pic_big texts. The base startElement opens the map,
 * characters collects text, and this method fills keys and adds the map to the result list when
 * song closes.
 */
package com.calbedor.esog.dao;

/**
 * Song list parser.
 */
public final class SongXmlHandler extends BaseXmlHandler {

    /**
     * Constructor.
     */
    public SongXmlHandler() {
        super("song");
    }

    /** {@inheritDoc} */
    @Override
    public void endElement(final String nsURI, final String localName,
            final String qName) {
        // The trim drops layout whitespace between tags. A child with no text stores an empty
        // string, not null.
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
            } else if ("pic_small".equalsIgnoreCase(currentTag)) {
                current.put("pic_small", str);
            } else if ("pic_big".equalsIgnoreCase(currentTag)) {
                current.put("pic_big", str);
            }

            // A song without some child just lacks that key. Callers must expect absent keys, not
            // empty strings.
            if (rootTag.equalsIgnoreCase(localName)) {
                items.add(current);
                current = null;
            }
        }

        text.delete(0, text.length());
        currentTag = null;
    }
}

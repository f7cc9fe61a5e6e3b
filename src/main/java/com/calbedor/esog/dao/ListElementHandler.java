/*
 * SAX handler that builds one map per list_elt element. It keeps the trimmed text of the title,
 * author, album_id, artist_id, publishtime, pic_small, pic_big and songs_total children, all as
 * strings, and appends each map to the base class's result list as the element closes.
 */
package com.calbedor.esog.dao;

/**
 * List element parser.
 */
public final class ListElementHandler extends BaseXmlHandler {

    /**
     * Constructor.
     */
    public ListElementHandler() {
        super("list_elt");
    }

    /** {@inheritDoc} */
    @Override
    public void endElement(final String nsURI, final String localName,
            final String qName) {
        // The text is every character since the last endElement, so for a leaf like <title> Foo
        // </title> with leading whitespace it is "Foo" after trim.
        String str = text.toString().trim();

        if (current != null) {
            if ("title".equalsIgnoreCase(currentTag)) {
                current.put("title", str);
            } else if ("author".equalsIgnoreCase(currentTag)) {
                current.put("author", str);
            } else if ("album_id".equalsIgnoreCase(currentTag)) {
                current.put("album_id", str);
            } else if ("artist_id".equalsIgnoreCase(currentTag)) {
                current.put("artist_id", str);
            } else if ("publishtime".equalsIgnoreCase(currentTag)) {
                current.put("publishtime", str);
            } else if ("pic_small".equalsIgnoreCase(currentTag)) {
                current.put("pic_small", str);
            } else if ("pic_big".equalsIgnoreCase(currentTag)) {
                current.put("pic_big", str);
            } else if ("songs_total".equalsIgnoreCase(currentTag)) {
                current.put("songs_total", str);
            }

            // When list_elt itself ends, currentTag is already null from its last child's end, so
            // no field is written and the finished map is only stored.
            if (rootTag.equalsIgnoreCase(localName)) {
                items.add(current);
                current = null;
            }
        }

        // Text outside any list_elt is dropped too, because current is null and the buffer is
        // cleared here.
        text.delete(0, text.length());
        currentTag = null;
    }
}

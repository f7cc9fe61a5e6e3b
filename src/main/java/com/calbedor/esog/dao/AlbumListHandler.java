/*
 * SAX handler that turns each albumList_elt element into a map of the trimmed text of its name,
 * desc, code, createTime and pic children. The base class starts the map and gathers character
 * data. This endElement stores each child's text under its key and adds the map to the result list
 * when the element closes.
 */
package com.calbedor.esog.dao;

/**
 * Album list parser.
 */
public final class AlbumListHandler extends BaseXmlHandler {

    /**
     * Constructor.
     */
    public AlbumListHandler() {
        super("albumList_elt");
    }

    /** {@inheritDoc} */
    @Override
    public void endElement(final String nsURI, final String localName,
            final String qName) {
        String str = text.toString().trim();

        if (current != null) {
            // Tag names match without regard to case. A child with another name is dropped, and a
            // repeated child overwrites the earlier value.
            if ("name".equalsIgnoreCase(currentTag)) {
                current.put("name", str);
            } else if ("desc".equalsIgnoreCase(currentTag)) {
                current.put("desc", str);
            } else if ("code".equalsIgnoreCase(currentTag)) {
                current.put("code", str);
            } else if ("createTime".equalsIgnoreCase(currentTag)) {
                current.put("createTime", str);
            } else if ("pic".equalsIgnoreCase(currentTag)) {
                current.put("pic", str);
            }

            if (rootTag.equalsIgnoreCase(localName)) {
                items.add(current);
                current = null;
            }
        }

        // Clearing the text here keeps the whitespace between elements from reaching the next
        // field's value.
        text.delete(0, text.length());
        currentTag = null;
    }
}

/*
 * SAX handler that makes one map per songinfo element, holding the trimmed lrclink, title and
 * author texts. Each map is added to the base result list when its songinfo element closes.
 */
package com.calbedor.esog.dao;

/**
 * Song info parser.
 */
public final class SongInfoHandler extends BaseXmlHandler {

    /**
     * Constructor.
     */
    public SongInfoHandler() {
        super("songinfo");
    }

    /** {@inheritDoc} */
    @Override
    public void endElement(final String nsURI, final String localName,
            final String qName) {
        String str = text.toString().trim();

        if (current != null) {
        	if ("lrclink".equalsIgnoreCase(currentTag)) {
                current.put("lrclink", str);
            } else if ("title".equalsIgnoreCase(currentTag)) {
                current.put("title", str);
            } else if ("author".equalsIgnoreCase(currentTag)) {
                current.put("author", str);
            }
            // Several songinfo elements give several maps, in document order. A document without
            // one leaves the list empty.
            if (rootTag.equalsIgnoreCase(localName)) {
                items.add(current);
                current = null;
            }
        }

        text.delete(0, text.length());
        currentTag = null;
    }

}

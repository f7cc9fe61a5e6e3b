/*
 * SAX handler that makes one map per url_elt element. It holds the trimmed file_bitrate,
 * file_link, file_extension, file_size, lrclink, title and author texts as strings. Each finished
 * map is appended to the base result list.
 */
package com.calbedor.esog.dao;

/**
 * Music url parser.
 */
public final class UrlXmlHandler extends BaseXmlHandler {

    /**
     * Constructor.
     */
    public UrlXmlHandler() {
        super("url_elt");
    }

    /** {@inheritDoc} */
    @Override
    public void endElement(final String nsURI, final String localName,
            final String qName) {
        String str = text.toString().trim();

        if (current != null) {
            // All values stay text, so file_size and file_bitrate need parsing by the caller. A
            // repeated child keeps only its last value.
            if ("file_bitrate".equalsIgnoreCase(currentTag)) {
                current.put("file_bitrate", str);
            } else if ("file_link".equalsIgnoreCase(currentTag)) {
                current.put("file_link", str);
            } else if ("file_extension".equalsIgnoreCase(currentTag)) {
                current.put("file_extension", str);
            } else if ("file_size".equalsIgnoreCase(currentTag)) {
                current.put("file_size", str);
            } else if ("lrclink".equalsIgnoreCase(currentTag)) {
                current.put("lrclink", str);
            } else if ("title".equalsIgnoreCase(currentTag)) {
                current.put("title", str);
            } else if ("author".equalsIgnoreCase(currentTag)) {
                current.put("author", str);
            }

            // Several url_elt entries give several maps in document order, one per url_elt
            // element.
            if (rootTag.equalsIgnoreCase(localName)) {
                items.add(current);
                current = null;
            }
        }

        text.delete(0, text.length());
        currentTag = null;
    }

}

package com.calbedor.esog.dao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xml.sax.Attributes;

import unnamed.XmlResultHandler;

/**
 * Base XML parse handler. Override the methods you need.
 */
public abstract class BaseXmlHandler extends XmlResultHandler {

    /** Result list. */
    protected List items = null;

    /** Result list item. */
    protected Map current = null;

    /** Cache parsing data. */
    protected StringBuffer text = null;

    /** Cache parsing attribute. */
    private String pendingName = null;

    /** Cache parsing attribute value. */
    private String pendingValue = null;

    /** Cache parsing xml element name. */
    protected String currentTag = null;

    /** Name of the xml element that makes up one result item. */
    protected String rootTag = null;

    /**
     * Constructor.
     *
     * @param root Name of the xml element that makes up one result item
     */
    public BaseXmlHandler(final String root) {
        // rootTag names the element whose start opens a result map and whose end commits it.
        rootTag = root;
    }

    /** {@inheritDoc} */
    @Override
    public final Object getResult() {
        // Null until startDocument runs. After that it is the list of maps the subclass has built.
        return items;
    }

    /** {@inheritDoc} */
    @Override
    public void characters(final char[] ch, final int start,
            final int length) {
        // cache data
        text.append(ch, start, length);
    }

    /** {@inheritDoc} */
    @Override
    public void endDocument() {
        // Empty implement
    }

    /** {@inheritDoc} */
    @Override
    public void startDocument() {
        // A new list for each parse. The old one is cleared first, so a list returned by an
        // earlier getResult is emptied too.
        if (items != null) {
            this.items.clear();
        }

        items = new ArrayList();
        text = new StringBuffer();
    }

    /** {@inheritDoc} */
    @Override
    public void startElement(final String nsURI, final String localName,
            final String qName, final Attributes atts) {
        // Holds the latest opened element. Subclasses reset it after each end tag, so only the
        // innermost element's end stores its text.
        currentTag = localName;

        if (rootTag.equalsIgnoreCase(localName)) {
            // A root element nested inside another would replace the unfinished map.
            current = new HashMap();
        }
    }
}

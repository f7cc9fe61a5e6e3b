/*
 * A SAX handler for the vote reply. The parser calls it in document order. Each element's text
 * gathers in a shared buffer; at end tags, id sets the static voteId and page is written to a
 * file. At the document's end the owner's listener is told about a question.
 */
package com.calbedor.esog.util;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import java.io.FileOutputStream;
import java.io.IOException;

import unnamed.AppConfig;

/**
 * Reads the vote reply {@code <vote><id>…</id><page>…</page></vote>}: the id goes to
 * CheckforQuestion.voteId, the page to template.html, and a question ("-1" is none) is reported to
 * the owner's listener.
 */
public class VoteXmlHandler extends DefaultHandler {
	private CheckforQuestion owner;
	private StringBuilder text = new StringBuilder();

	public VoteXmlHandler(CheckforQuestion owner) {
		this.owner = owner;
	}

	public void startElement(String uri, String localName, String qName, Attributes attributes) {
		// Cleared at every start tag, so at an end tag the buffer holds the text that came after
		// the last start tag.
		text.setLength(0);
	}

	public void characters(char[] ch, int start, int length) {
		text.append(ch, start, length);
	}

	public void endElement(String uri, String localName, String qName) {
		// localName is empty when the parser is not namespace-aware, so qName is used instead.
		String name = localName.length() > 0 ? localName : qName;
		if (name.equals("id")) {
			// A static field, shared by all handlers; a reply with no id tag leaves the previous
			// value in place.
			CheckforQuestion.voteId = text.toString().trim();
		} else if (name.equals("page")) {
			// Overwrites the cached page each time; a write failure is printed and parsing goes
			// on.
			String path = AppConfig.cachePath + "template.html";
			try {
				FileUtil.prepareFile(path);
				FileOutputStream out = new FileOutputStream(path);
				out.write(text.toString().getBytes("utf-8"));
				out.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public void endDocument() {
		LogUtil.info("lyl", "voteId is " + CheckforQuestion.voteId);
		// Reads voteId only after the whole document, so the order of the id and page tags does
		// not matter.
		if (!"-1".equals(CheckforQuestion.voteId) && owner.voteIdListener != null)
			owner.voteIdListener.onVoteId(CheckforQuestion.voteId);
	}
}

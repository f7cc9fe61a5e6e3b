/*
 * Blocking fetch and parse in one call: the handler collects state during the SAX callbacks, and
 * getResult() hands it back once the document ends.
 */
package unnamed;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.xml.parsers.SAXParserFactory;

/**
 * Fetches an XML address and parses it into a handler. Any failure gives null.
 */
public final class XmlLoader {

	public static Object parse(BaseXmlHandler handler, String url) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			InputStream in = conn.getInputStream();
			try {
				// The handlers match elements on localName.
				SAXParserFactory factory = SAXParserFactory.newInstance();
				factory.setNamespaceAware(true);
				factory.newSAXParser().parse(in, handler);
			} finally {
				// Closing happens in finally, so a parse error still releases the stream before
				// the catch returns null.
				in.close();
			}
			return handler.getResult();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}

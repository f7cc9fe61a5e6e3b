/*
 * Base for SAX handlers that also hand back what they built from a parse.
 */
package unnamed;

import org.xml.sax.helpers.DefaultHandler;

public abstract class BaseXmlHandler extends DefaultHandler {
	public abstract Object getResult();
}

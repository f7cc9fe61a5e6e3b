/*
 * Builds a list of DetailInfoEntity items from a SAX parse, each item carrying its own list of
 * InfoEntity resources. startDocument must run first, because it creates the text buffer that
 * characters appends to. startElement opens a new item or resource and records the current tag.
 * Text collects across characters calls until endElement, which cleans it and stores it in the
 * field named by the most recently started tag. Closing "resources" adds the resource to the
 * current item's list, and closing "item" attaches that list and appends the item to the result.
 */
package unnamed;

import com.calbedor.commonframework.module.DetailInfoEntity;
import com.calbedor.commonframework.module.InfoEntity;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public final class DetailListXmlHandler extends BaseXmlHandler {
	/**
	 * Result list, created in startDocument and returned by getResult, so it is null before a
	 * parse starts.
	 */
	private List items;
	/**
	 * Replaced with a fresh list at every item start, so resources never leak from one item into
	 * the next.
	 */
	private List currentResources;
	private DetailInfoEntity currentItem;
	private InfoEntity currentResource;
	private String currentTag;
	/**
	 * Null until startDocument, so characters fails if it is called before that.
	 */
	private StringBuffer text = null;

	@Override
	public Object getResult() {
		return items;
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		text.append(ch, start, length);
	}

	@Override
	public void endDocument() {
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		// Removes every newline and tab, including inner ones, then trims spaces: "\n\tBig\tRed "
		// becomes "BigRed".
		String str = text.toString();
		str = str.replaceAll("[\\n\\t]*", "");
		str = str.trim();
		// currentTag is cleared after each end tag, so closing a parent such as "item" assigns
		// nothing and only leaf element text is stored. Item and resource tags have distinct
		// names, so one text never lands on both.
		if (currentItem != null) {
			if ("guid".equalsIgnoreCase(currentTag)) {
				currentItem.setGuid(str);
			} else if ("name".equalsIgnoreCase(currentTag)) {
				currentItem.setName(str);
			} else if ("description".equalsIgnoreCase(currentTag)) {
				currentItem.setDescription(str);
			} else if ("logo".equalsIgnoreCase(currentTag)) {
				currentItem.setImgUrl(str);
			} else if ("resourcestype".equalsIgnoreCase(currentTag)) {
				currentItem.setResourcesType(str);
			}

			if ("item".equalsIgnoreCase(localName)) {
				currentItem.setResources(currentResources);
				this.items.add(currentItem);
				currentItem = null;
			}
		}

		// A resource is only open between its "resources" start and end tags, and it is added to
		// whichever item list is current at that point.
		if (currentResource != null) {
			if ("resourcesguid".equalsIgnoreCase(currentTag)) {
				currentResource.setGuid(str);
			} else if ("resourcesname".equalsIgnoreCase(currentTag)) {
				currentResource.setName(str);
			} else if ("resourcesdescription".equalsIgnoreCase(currentTag)) {
				currentResource.setDescription(str);
			} else if ("resourceslogo".equalsIgnoreCase(currentTag)) {
				currentResource.setImgUrl(str);
			} else if ("resourcesurl".equalsIgnoreCase(currentTag)) {
				currentResource.setUrl(str);
			}

			if ("resources".equalsIgnoreCase(localName)) {
				currentResources.add(currentResource);
				currentResource = null;
			}
		}

		// Text is consumed at every end tag, so whitespace between sibling elements never runs
		// into the next value.
		text.delete(0, text.length());
		currentTag = null;
	}

	@Override
	public void startDocument() {
		items = new ArrayList();
		currentResources = new ArrayList();
		text = new StringBuffer();
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) {
		// Matching uses localName only and ignores case, so the parser must report local names for
		// any element to be recognised.
		if ("item".equalsIgnoreCase(localName)) {
			currentItem = new DetailInfoEntity();
			currentResources = new ArrayList();
		} else if ("resources".equalsIgnoreCase(localName)) {
			currentResource = new InfoEntity();
		}

		currentTag = localName;
	}
}

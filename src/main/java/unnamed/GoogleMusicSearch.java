/*
 * Uses CateHelper.read with the download tag, so every other line of the page is ignored and only
 * the first match counts.
 */
package unnamed;

import java.util.List;

/** Reads Google's music download page: its first "download<TAB>address" line (CateHelper's format). */
public class GoogleMusicSearch {

	/** The file address on the page, or null when there is none. */
	public String getDownloadUrl(String pageUrl) {
		List<String[]> rows = CateHelper.read(pageUrl, "download");
		// row[1] is null when the line held the tag alone, since read pads short rows with null.
		return rows == null || rows.isEmpty() ? null : rows.get(0)[1];
	}
}

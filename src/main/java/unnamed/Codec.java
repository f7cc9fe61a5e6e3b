/*
 * Turns free text into URL-safe form and builds the song search address from a title and a singer.
 */
package unnamed;

import com.calbedor.tools.HttpUtility;

import java.io.UnsupportedEncodingException;

/** Keyword encoding and the song search address (page format: CateHelper). */
public class Codec {

	static final String SEARCH_URL = "http://mp3.baidu.com/m?word=";

	/** UTF-8 URL encoding with spaces as %20, so the address holds no '+'. */
	public static String encode(String keyword) {
		try {
			// A null keyword becomes the empty string, so buildSearchUrl always appends a value
			// for both parameters.
			return HttpUtility.getUrlEncodeString(keyword == null ? "" : keyword).replace("+", "%20");
		} catch (UnsupportedEncodingException e) {
			// Falls back to the raw keyword, which is null when null was passed.
			return keyword;
		}
	}

	/** The search page for one song; an empty singer matches any. */
	public static String buildSearchUrl(String songName, String singer) {
		return SEARCH_URL + encode(songName) + "&singer=" + encode(singer);
	}
}

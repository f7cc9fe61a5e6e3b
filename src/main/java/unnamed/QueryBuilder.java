/*
 * Builds the same address as Codec.buildSearchUrl, but without the singer parameter.
 */
package unnamed;

/** The address of the song list for a category keyword (the song search page). */
public class QueryBuilder {

	public static String build(String keyword) {
		return Codec.SEARCH_URL + Codec.encode(keyword);
	}
}

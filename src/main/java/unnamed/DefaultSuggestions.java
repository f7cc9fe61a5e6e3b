/*
 * A public, mutable array of fixed suggestion words, so callers can replace it or change its
 * entries.
 */
package unnamed;

/**
 * Built-in search suggestions, shown before the saved ones.
 */
public final class DefaultSuggestions {

	public static String[] WORDS = { "雨后的街", "北方以北", "光影", "Harbor Lights", "林小雨", "陈北风", "Luna Grey" };
}

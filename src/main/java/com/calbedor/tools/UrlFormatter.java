/*
 * Substitutes the text of each argument for its numbered placeholder in a pattern, replacing every
 * occurrence of that placeholder.
 */
package com.calbedor.tools;

public final class UrlFormatter {

	/** The pattern with each "{i}" replaced by args[i]. */
	public static String format(String pattern, Object... args) {
		// Placeholders are replaced in index order, so a "{j}" with j greater than i that arrives
		// inside args[i] is also replaced later; a null argument becomes "null".
		for (int i = 0; i < args.length; i++)
			pattern = pattern.replace("{" + i + "}", String.valueOf(args[i]));
		return pattern;
	}
}

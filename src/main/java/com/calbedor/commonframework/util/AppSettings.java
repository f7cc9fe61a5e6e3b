/*
 * Holds one shared, mutable item limit, which reads zero until some code assigns it.
 */
package com.calbedor.commonframework.util;

public final class AppSettings {

	public static int maxItems;
}

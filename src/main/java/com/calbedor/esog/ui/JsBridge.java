/*
 * Keeps the CustomWebView it was built with.
 */
package com.calbedor.esog.ui;

/** The object the questionnaire page sees as HTMLOUT. */
class JsBridge {
	private CustomWebView webView;

	JsBridge(CustomWebView webView) {
		this.webView = webView;
	}
}

/*
 * Network and URL helpers; isNetwork is the same check as EsogBaseActivity's.
 */
package com.calbedor.tools;

import android.content.Context;

import com.calbedor.esog.view.EsogBaseActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public final class HttpUtility {

	public static boolean isNetwork(Context context) {
		return EsogBaseActivity.isNetworkAvailable(context);
	}

	/** The text encoded for a URL query (UTF-8). */
	public static String getUrlEncodeString(String text) throws UnsupportedEncodingException {
		// Form encoding: "a b&c" becomes "a+b%26c", so spaces turn into "+", not "%20".
		return URLEncoder.encode(text, "UTF-8");
	}
}

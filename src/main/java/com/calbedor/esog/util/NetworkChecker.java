/*
 * Three names for the same network check in EsogBaseActivity.
 */
package com.calbedor.esog.util;

import android.content.Context;

import com.calbedor.esog.view.EsogBaseActivity;

public final class NetworkChecker {

	public static boolean isNetworkAvailable(Context context) {
		return EsogBaseActivity.isNetworkAvailable(context);
	}

	public static boolean check(Context context) {
		return EsogBaseActivity.isNetworkAvailable(context);
	}

	public static boolean isConnected(Context context) {
		return EsogBaseActivity.isNetworkAvailable(context);
	}
}

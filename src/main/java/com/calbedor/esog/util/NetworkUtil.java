/*
 * Classifies the active connection for callers such as NetworkCheckThread.
 */
package com.calbedor.esog.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.calbedor.esog.view.EsogBaseActivity;

public final class NetworkUtil {

	public static boolean isNetworkAvailable(Context context) {
		return EsogBaseActivity.isNetworkAvailable(context);
	}

	/**
	 * 0 no network, 1 Wi-Fi, 2 a wap access point (through the 10.0.0.172 proxy), 3 other mobile.
	 */
	public static int getNetworkType(Context context) {
		NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo();
		// No active network gives 0.
		if (info == null) {
			return 0;
		}
		// Wi-Fi is checked first, so its access point name is never examined.
		if (info.getType() == ConnectivityManager.TYPE_WIFI) {
			return 1;
		}
		String apn = info.getExtraInfo();
		// For example, the extra info "CMWAP" becomes "cmwap", which contains "wap", so the result
		// is 2. "cmnet" or null extra info gives 3.
		return apn != null && apn.toLowerCase().contains("wap") ? 2 : 3;
	}

	public static int getNetType(Context context) {
		return getNetworkType(context);
	}
}

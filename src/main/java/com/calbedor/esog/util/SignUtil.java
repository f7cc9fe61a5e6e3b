/*
 * Derives a stable per-device string from the Android id.
 */
package com.calbedor.esog.util;

import android.content.Context;
import android.provider.Settings;

import com.calbedor.tools.StringDigest;

public final class SignUtil {

	/** MD5 hex of this device's Android id: the device's sign in the vote address. */
	public static String getSign(Context context) {
		// The same id always gives the same sign. StringDigest skips a null source, so a null id
		// gives the digest of empty input.
		return StringDigest.digest(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
	}
}

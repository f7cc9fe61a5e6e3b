/*
 * Computes MD5 over optional byte prefixes and a UTF-8 string and returns the result as hex.
 */
package com.calbedor.tools;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests as lower-case hex (safe in file names).
 */
public final class StringDigest {

	public static String digest(String source) {
		return digest(null, null, source);
	}

	/** The digest of first, second and source in that order; null parts are left out. */
	public static String digest(byte[] first, byte[] second, String source) {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			// Each update adds to the same hash, so the result is the MD5 of first, then second,
			// then source, joined in that order.
			if (first != null)
				md.update(first);
			if (second != null)
				md.update(second);
			if (source != null)
				md.update(source.getBytes(StandardCharsets.UTF_8));
			StringBuilder hex = new StringBuilder();
			for (byte b : md.digest())
				hex.append(String.format("%02x", b));
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			// MD5 is required on every Java platform, so this path is not expected to run.
			throw new IllegalStateException(e);
		}
	}
}

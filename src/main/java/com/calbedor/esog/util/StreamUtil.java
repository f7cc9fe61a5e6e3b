/*
 * Reads an input stream fully into memory.
 */
package com.calbedor.esog.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class StreamUtil {

	/** Reads the stream to its end. */
	public static byte[] readBytes(InputStream is) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		int n;
		while ((n = is.read(buf)) != -1) {
			// Only the n bytes just read are copied, because the buffer's tail may still hold
			// earlier data.
			out.write(buf, 0, n);
		}
		return out.toByteArray();
	}
}

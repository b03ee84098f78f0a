/*
 * Copies one stream into another in 1024-byte chunks until the end of input, and leaves both
 * streams open.
 */
package com.valdanix.downloadimages;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Utils {

	public static void CopyStream(InputStream is, OutputStream os)
			throws IOException {
		byte[] bytes = new byte[1024];
		int count;
		while ((count = is.read(bytes)) != -1) {
			os.write(bytes, 0, count);
		}
	}
}

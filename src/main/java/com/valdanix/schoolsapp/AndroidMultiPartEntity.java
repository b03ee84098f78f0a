/*
 * Wraps the output stream during writeTo, so every byte the multipart body writes is counted and
 * reported to the listener as a running total.
 */
package com.valdanix.schoolsapp;

import org.apache.http.entity.mime.MultipartEntity;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * A multipart entity that reports how many bytes have been written.
 */
public class AndroidMultiPartEntity extends MultipartEntity {

	private final ProgressListener listener;

	public AndroidMultiPartEntity(ProgressListener listener) {
		super();
		this.listener = listener;
	}

	@Override
	public void writeTo(OutputStream outstream) throws IOException {
		super.writeTo(new FilterOutputStream(outstream) {
			// A fresh counter is made on each writeTo call, so a second write counts from zero
			// again.
			private long transferred = 0;

			@Override
			public void write(byte[] b, int off, int len) throws IOException {
				out.write(b, off, len);
				transferred += len;
				// Called on the writing thread after each chunk, with the total so far rather than
				// the chunk size.
				listener.transferred(transferred);
			}

			@Override
			public void write(int b) throws IOException {
				out.write(b);
				transferred++;
				listener.transferred(transferred);
			}
		});
	}

	public static interface ProgressListener {
		void transferred(long num);
	}
}

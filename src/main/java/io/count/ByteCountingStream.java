/*
 * OutputStream that throws away all data and only counts bytes, so a writer can measure its output
 * size without storing it.
 */
package io.count;

import androidx.annotation.NonNull;

import java.io.OutputStream;

public final class ByteCountingStream extends OutputStream {
	public long bytesWritten = 0;

	@Override
	public final void write(int b) {
		bytesWritten++;
	}

	@Override
	public final void write(byte[] b) {
		bytesWritten += b.length;
	}

	@Override
	public final void write(@NonNull byte[] b, int off, int len) {
		// The off + len < 0 test catches int overflow of the sum.
		if (off < 0 || off > b.length || len < 0 ||
			off + len > b.length || off + len < 0) {
			throw new IndexOutOfBoundsException();
		}

		bytesWritten += len;
	}
}

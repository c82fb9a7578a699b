/*
 * Output stream that keeps no data and only adds the number of bytes written to count.
 */
package unnamed;

import java.io.OutputStream;

public final class ByteCountingStream extends OutputStream {
    public long count;

    @Override
    public final void write(byte[] bytes, int offset, int length) {
        // Bounds follow OutputStream's contract; the last test catches offset + length overflowing
        // int.
        if (offset < 0 || offset > bytes.length || length < 0 || offset + length > bytes.length || offset + length < 0) {
            throw new IndexOutOfBoundsException();
        }
        this.count += (long) length;
    }

    @Override
    public final void write(byte[] bytes) {
        this.count += (long) bytes.length;
    }

    @Override
    public final void write(int b) {
        this.count++;
    }
}

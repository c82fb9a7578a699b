/*
 * Reads the UTF-8 bytes of a string forward from an in-memory array. Every method is synchronized
 * on the instance, so reads sharing position do not interleave. close and reset do nothing, so
 * position only grows.
 */
package unnamed;

import java.nio.charset.StandardCharsets;

/**
 * Input stream implementation to read from a string.
 */
public final class StringByteInput implements ByteInput {
    public final byte[] data;
    public int position;

    public StringByteInput(String s) {
        this.data = s.getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public final synchronized void close() {
    }

    @Override
    public final synchronized boolean hasRemaining() {
        return this.position < this.data.length;
    }

    @Override
    public final synchronized long getPosition() {
        return this.position;
    }

    @Override
    public final synchronized int read(byte[] bArr, int i, int i2) {
        // The target must have room for the full request from offset i, even when fewer bytes
        // remain.
        boolean z = bArr.length - i >= i2;
        if (!z) {
            throw new IllegalArgumentException("Buffer length too small.");
        } else if (i2 == 0) {
            return 0;
        } else {
            int i3 = this.position;
            byte[] bArr2 = this.data;
            // At the end, a read returns 0, not -1.
            if (i3 == bArr2.length) {
                return 0;
            }
            // Copies at most what remains: with 5 bytes and position 3, a request for 4 copies 2
            // and returns 2.
            int min = Math.min(i2, bArr2.length - i3);
            for (int i4 = 0; i4 < min; i4++) {
                bArr[i + i4] = this.data[this.position];
                this.position++;
            }
            return min;
        }
    }

    @Override
    public final synchronized void reset() {
    }

    @Override
    public final synchronized long size() {
        return this.data.length;
    }
}

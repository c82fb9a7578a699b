/*
 * Wraps a file stream so that at most a fixed number of bytes can be read or skipped. remaining
 * counts down with each byte consumed; once it reaches zero, reads return -1 even if the file has
 * more data.
 */
package unnamed;

import java.io.FileInputStream;
import java.io.FilterInputStream;
import java.io.IOException;

public final class LimitedInputStream extends FilterInputStream {
   public int remaining;

   public LimitedInputStream(FileInputStream stream, int limit) {
      super(stream);
      this.remaining = limit;
   }

   public final int available() throws IOException {
      int available = super.available();
      int limit = this.remaining;
      // Reports no more than the bytes still allowed.
      return Math.min(available, limit);
   }

   public final int read() throws IOException {
      int limit = this.remaining;
      if (limit <= 0) {
         return -1;
      } else {
         int result = super.read();
         // End of stream leaves the count unchanged.
         if (result >= 0) {
            this.remaining = limit - 1;
         }

         return result;
      }
   }

   public final int read(byte[] buffer, int offset, int length) throws IOException {
      int limit = this.remaining;
      if (limit <= 0) {
         return -1;
      } else {
         // The request is capped by the budget: with remaining 3 and length 10, only 3 bytes are
         // asked for; if 2 arrive, remaining becomes 1.
         int count = super.read(buffer, offset, Math.min(length, limit));
         if (count >= 0) {
            this.remaining -= count;
         }

         return count;
      }
   }

   public final long skip(long count) throws IOException {
      // Capping by remaining keeps the skipped count within int range before the cast.
      int skipped = (int)super.skip(Math.min(count, (long)this.remaining));
      if (skipped >= 0) {
         this.remaining -= skipped;
      }

      return (long)skipped;
   }
}

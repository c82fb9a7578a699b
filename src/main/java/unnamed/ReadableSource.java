package unnamed;

import java.io.Closeable;
import okio.Buffer;
import okio.Timeout;

/**
 * A source of bytes that are read into a {@link DataBuffer}.
 */
public interface ReadableSource extends Closeable {
	
  /**
   * Reads up to {@code byteCount} bytes from this source into {@code sink}.
   */
  long read(Buffer sink, long byteCount);
  

  /** Returns the timeout for this source. */
  Timeout timeout();
}

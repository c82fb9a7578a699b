package unnamed;

import java.io.OutputStream;

/**
 * An OutputStream that does nothing.
 */
public final class NullOutputStream extends OutputStream {

  public NullOutputStream() {}

  /** Discards the specified byte. */
  @Override
  public void write(int b) {}

  /** Discards the specified byte array. */
  @Override
  public void write(byte[] b) {
    b.getClass();
  }

  /** Discards the specified byte array. */
  @Override
  public void write(byte[] b, int off, int len) {
    b.getClass();
    com.google.common.base.Preconditions.checkPositionIndexes(off, off + len, b.length);
  }

  @Override
  public String toString() {
    return "ByteStreams.nullOutputStream()";
  }
}

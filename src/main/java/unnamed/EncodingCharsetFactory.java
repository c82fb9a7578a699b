/*
 * Checks the requested encoding against the set given at construction. It then builds a Holder
 * from the shared bufferPool and settings, plus the endpoint, encoding and transformer passed to
 * that call.
 */
package unnamed;

import java.util.Set;

/** Creates holders for the supported encodings only. */
public final class EncodingCharsetFactory implements EncoderFactory {

  public final Set supportedEncodings;
  public final TransportInfo bufferPool;
  public final TransportSink settings;

  public EncodingCharsetFactory(
      Set supportedEncodings, TransportInfo bufferPool, TransportSink settings) {
    this.supportedEncodings = supportedEncodings;
    this.bufferPool = bufferPool;
    this.settings = settings;
  }

  public final Holder createEncoder(
      String endpoint,
      PayloadEncoding charset,
      Transformer transformer) {
    // Membership is decided by the Set's contains; an unlisted encoding throws
    // IllegalArgumentException whose message lists the supported set.
    if (!supportedEncodings.contains(charset)) {
      throw new IllegalArgumentException(String.format(
          "%s is not supported byt this factory. Supported encodings are: %s.", charset, supportedEncodings));
    }
    return new Holder(bufferPool, endpoint, charset, transformer, settings, (byte) 12);
  }
}

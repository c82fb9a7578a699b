/*
 * Operations a schema applies to message instances: create, merge, parse from bytes or a reader,
 * write, size, hash, compare, freeze and check initialization.
 */
package unnamed;

public interface MessageSchema {
  void mergeFrom(Object message, Object other);

  void makeImmutable(Object message);

  boolean isInitialized(Object message);

  // Creates a new, empty message instance.
  Object newInstance();

  int getSerializedSize(MessageLite message);

  void writeTo(Object message, ObjectHolder writer);

  int hashCodeOf(MessageLite message);

  void readFrom(
    Object message, ProtoReader reader, ExtensionRegistry extensionRegistry);

  /**
   * Only the bytes of data from position up to limit are parsed.
   */
  void parseFrom(Object message, byte[] data, int position, int limit, ParserOptions options);

  boolean isEqual(MessageLite first, MessageLite second);
}

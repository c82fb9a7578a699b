/*
 * Defines the operations a message type delegates to its schema: freezing, merging, writing,
 * comparing, hashing, size calculation and creating instances. Each operation takes the message as
 * an argument.
 */
package unnamed;

import java.io.IOException;

public interface MessageSchema2 {
    void makeImmutable(Object message);

    void mergeFrom(Object message, Object other);

    void writeTo(Object message, MessageWriter writer) throws IOException;

    boolean equalsMessage(SchemaMessage message, SchemaMessage other);

    boolean isInitialized(Object message);

    int hashMessage(SchemaMessage message);

    int getSerializedSize(SchemaMessage message);

    SchemaMessage newInstance();
}

/*
 * Lists the operations for one message type: creating an empty instance, clearing, comparing,
 * hashing, merging, parsing from a ProtoReader and sizing.
 */
package unnamed;

public interface ProtoSchema2 {
    ProtoMessageBaseV2 newEmptyMessage();

    boolean contains(Object container);

    void clear(Object container);

    boolean equalsMessage(ProtoMessageBaseV2 a, ProtoMessageBaseV2 b);

    int hashCodeOf(ProtoMessageBaseV2 message);

    void mergeInto(Object dest, Object src);

    /**
     * A parse failure surfaces as ProtoParseException.
     */
    void mergeFrom(Object message, ProtoReader reader) throws ProtoParseException;

    int getSerializedSize(ProtoMessageBaseV2 message);
}

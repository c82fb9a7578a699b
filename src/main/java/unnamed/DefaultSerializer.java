/*
 * A Serializer built on SerializerBase, constructed with true and with a null parent attached.
 * awaitValue waits on the base's completion.
 */
package unnamed;

public final class DefaultSerializer extends SerializerBase implements Serializer {
    public DefaultSerializer() {
        super(true);
        super.attachParent(null);
    }

    @Override
    public final Object awaitValue(Continuation continuation) {
        return super.awaitCompletion(continuation);
    }
}

/*
 * Supplies the shared ModelSerializer instance as the Serializer.
 */
package unnamed;

public final class SerializerHolder {
    public final Serializer serializer() {
        return ModelSerializer.INSTANCE;
    }
}

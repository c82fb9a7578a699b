/*
 * Holds one shared Serializer and one shared Codec for static use.
 */
package unnamed;

public abstract class Defaults {
    public static final Serializer defaultSerializer = new Serializer();
    public static final Codec defaultCodec = new Codec((byte) 3);
}

package unnamed;

/**
 * Stand-in for the message-info factory of the protobuf runtime bundled (shaded) in the ads and
 * Firebase SDKs: whether it serves a message class, and the class's message info.
 */
public interface a55 {
    boolean f(Class messageType);

    Object c(Class messageType);
}

package unnamed;

/** Stand-in for the consent SDK's lazy provider of its parts. */
public interface LazyProvider {
    Object get();
}

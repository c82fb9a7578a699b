package unnamed;

/**
 * Where FlashService's change events go.
 */
public interface EventSink {
    void emit(Object event);
}

package unnamed;

/**
 * A value a method shares with the helpers it calls.
 */
public final class ValueRef {
    public Object value;
}

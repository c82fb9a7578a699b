package unnamed;

public interface ObjectMatcher extends Marker, Collector {
    /**
     * Tests one object; implementers also serve as Marker and Collector.
     */
    boolean matches(Object object);
}

/*
 * Class-keyed lookup: one method tests for a component, the other fetches it.
 */
package unnamed;

public interface ComponentRegistry {
    boolean hasComponent(Class<?> clazz);

    Component getComponent(Class<?> clazz);
}

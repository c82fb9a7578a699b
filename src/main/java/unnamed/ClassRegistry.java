/*
 * Declares lookup of a ClassService by class and a check for whether one exists.
 */
package unnamed;

public interface ClassRegistry {
    ClassService getService(Class<?> serviceClass);

    boolean hasService(Class<?> serviceClass);

}

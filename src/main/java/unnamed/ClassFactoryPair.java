/*
 * Immutable pairing of a class with an instance factory; both final fields are set once in the
 * constructor.
 */
package unnamed;

public final class ClassFactoryPair {
  public final InstanceFactory factory;
  public final Class type;

  public ClassFactoryPair(Class cls, InstanceFactory instanceFactory) {
    factory = instanceFactory;
    type = cls;
  }
}

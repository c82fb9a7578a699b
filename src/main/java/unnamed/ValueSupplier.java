/*
 * Declares get2, which takes no arguments and returns an Object.
 */
package unnamed;

public interface ValueSupplier {
  Object get2();
}

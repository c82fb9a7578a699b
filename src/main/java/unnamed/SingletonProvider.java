/*
 * Shared supplier whose get returns the value held in its ValueHolder, cast to SingletonValue.
 */
package unnamed;

public final class SingletonProvider implements InstanceSupplier {
  public static final SingletonProvider INSTANCE = new SingletonProvider();

  public final ValueHolder lazy = new ValueHolder(new SingletonValue());

  @Override
  public final Object get() {
    return (SingletonValue)lazy.value;
  }
}

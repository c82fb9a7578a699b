/*
 * Calls the delegate at most once under the lock and afterwards returns the stored value. The
 * volatile flag is written after value, so a thread that sees it true also sees the value.
 */
package unnamed;

import java.io.Serializable;

/** Caches the first value returned by the delegate. */
public final class MemoizingSupplier implements Serializable, Supplier {
  public transient Object value;

  public final Supplier delegate;

  public final transient LockObject lock = new LockObject();

  public transient volatile boolean initialized;

  public MemoizingSupplier(Supplier delegate) {
    this.delegate = delegate;
  }

  @Override
  public Object get() {
    // A 2-field variant of Double Checked Locking.
    if (!initialized) {
      synchronized (lock) {
        // Checked again inside the lock, so a thread that waited does not call the delegate a
        // second time.
        if (!initialized) {
          Object t = delegate.get();
          value = t;
          initialized = true;
          return t;
        }
      }
    }
    return value;
  }

  @Override
  public String toString() {
    // Shows the cached value once initialized, and the delegate before that.
    return StringHelper.concat(
      "Suppliers.memoize(",
      (initialized
        ? StringHelper.concat("<supplier that returned ", String.valueOf(value), '>')
        : delegate).toString(),
      ')');
  }
}

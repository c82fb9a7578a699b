/*
 * Shared process-wide boolean, starting false, read and set atomically.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class GlobalFlags {

  public static final AtomicBoolean INITIALIZED = new AtomicBoolean(false);
}

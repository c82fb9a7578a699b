/*
 * Exposes one shared instance through INSTANCE; the class itself holds no state.
 */
package unnamed;

public final class EmptyHolder {
   public static final EmptyHolder INSTANCE = new EmptyHolder();
}

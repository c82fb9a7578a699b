/*
 * Empty final subclass; all behaviour is inherited from IntMath.
 */
package unnamed;

public final class IntMathUtils extends IntMath {
}

/*
 * Predicate that matches ScreenKey objects whose source equals the stored name. Every branch on
 * kind makes the same comparison, so kind does not change the result. Any other input type throws
 * ClassCastException.
 */
package unnamed;

import java.util.function.Predicate;

public final class NameEqualsPredicate implements Predicate {
  public final String name;
  public final byte kind;

  public NameEqualsPredicate(final String name, final byte kind) {
    this.kind = kind;
    this.name = name;
  }

  @Override
  public final boolean test(final Object o) {
    final byte kind = this.kind;
    final ScreenKey key = (ScreenKey) o;
    switch (kind) {
      case 2: return key.source.equals(name);

      default: return key.source.equals(name);
      case 1: return key.source.equals(name);
      case 0: return key.source.equals(name);
    }
  }
}

/*
 * Holds an ItemSource and an enabled flag that starts false.
 */
package unnamed;

public final class DelegateHolder implements DelegateSource {
  public final ItemSource source;
  public boolean enabled;

  public DelegateHolder(ItemSource source) {
    this.source = source;
  }

}

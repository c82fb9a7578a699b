/*
 * A predicate over ItemSource: matches decides whether an item passes.
 */
package unnamed;

public interface ItemFilter {
    boolean matches(ItemSource item);
}

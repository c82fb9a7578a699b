/*
 * Declares a final subclass of ImmutableCollectionBase that adds no members.
 */
package unnamed;

public final class EmptyImmutableList extends ImmutableCollectionBase {}

/*
 * Supplies values by lookup: a plain value, one for settings or defaults, or one chosen by
 * snapshot or by key.
 */
package unnamed;

public interface ValueSource {

    Object get();

    Object getForSettings(boolean forDefaultSettings);

    Object getForKey(NamedSnapshot snap);

    Object getDefault();

    Object getFor(ValueKey key);
}

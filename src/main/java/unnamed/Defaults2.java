/*
 * Holds one shared DefaultsConfig, created when the class loads.
 */
package unnamed;

public final class Defaults2 {
    public static final DefaultsConfig defaults = new DefaultsConfig((byte) 0);
}

/*
 * Holds a ConfigHolder, an int priority and a BaseApiClient, each set once by the constructor.
 */
package unnamed;

public final class SlotEntry {
    public final ConfigHolder config;
    public final int priority;
    public final BaseApiClient listener;

    public SlotEntry(ConfigHolder config, int priority, BaseApiClient listener) {
        this.config = config;
        this.priority = priority;
        this.listener = listener;
    }
}

/*
 * Creates EventChannel instances; each call gives a separate flow with its own drop-oldest buffer.
 */
package unnamed;

public final class EventChannels {
    private EventChannels() {
    }

    public static EventChannel create(int capacity) {
        return new EventChannel(capacity);
    }
}

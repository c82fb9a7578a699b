/*
 * Event callback with empty start and finish hooks; getDefaultValue returns NoValue.INSTANCE.
 */
package unnamed;

public interface Callback extends AdsEventBase {
    default void onFinish(EventSource source) {}

    default void onStart(EventSource source) {}

    default Object getDefaultValue(Completion completion) {
        return NoValue.INSTANCE;
    }
}

package unnamed;

/**
 * The interval pages' redraw hooks. Named apart from the fragment lifecycle methods, which an
 * implementing fragment would otherwise override without calling super.
 */
public interface LifecycleCallbacks {
    boolean isReady();

    void stopUpdates();

    void updateFrequencyText();

    void updateCycleView();
}

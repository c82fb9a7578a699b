package unnamed;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The sound monitors of all FlashServices, so the app knows whether anything listens.
 */
public final class SoundListener {
    public static final SoundListener INSTANCE = new SoundListener();

    public final Set<Monitor> monitors = new CopyOnWriteArraySet<>();

    public final void setMonitor(Monitor monitor, boolean add) {
        if (add) {
            monitors.add(monitor);
        } else {
            monitors.remove(monitor);
        }
    }
}

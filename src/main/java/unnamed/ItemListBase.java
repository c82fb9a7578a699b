package unnamed;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * A thread-safe set of monitors; addAndApply reports whether the monitor was new.
 */
public class ItemListBase extends CopyOnWriteArraySet<Object> {
    public boolean addAndApply(FlashScreenCallback sink) {
        return super.add(sink);
    }
}

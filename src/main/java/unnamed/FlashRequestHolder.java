package unnamed;

import com.nordavik.flashlight.service.model.FlashScreen;

/**
 * Hands the latest flash state from a poster to the thread that carries it out, under lock; the
 * taker waits on its condition. A FlashService's flash thread takes pending (current is the last
 * state posted); a FlashView's draw thread takes stateHolder.
 */
public final class FlashRequestHolder {
    public final FlashRequest pending = new FlashRequest();
    public final FlashRequest current = new FlashRequest();
    public final FlashStateHolder stateHolder = new FlashStateHolder();
    public final LockWithCondition lock = new LockWithCondition();

    /**
     * Posts a state for the draw thread and wakes it.
     */
    public final void request(boolean on, Integer level, FlashScreen screen, boolean immediate) {
        lock.lock.lock();
        try {
            stateHolder.source = on;
            stateHolder.cache = level;
            stateHolder.adapter = screen;
            stateHolder.initialized = immediate;
            lock.condition.signal();
        } finally {
            lock.lock.unlock();
        }
    }

    public final void clear() {
        lock.lock.lock();
        try {
            pending.clear();
            current.clear();
            stateHolder.reset();
        } finally {
            lock.lock.unlock();
        }
    }
}

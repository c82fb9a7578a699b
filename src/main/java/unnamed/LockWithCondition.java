package unnamed;

import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/**
 * A fair lock and its condition. Thread slots also use the object itself as a monitor.
 */
public class LockWithCondition extends MonitorLock {
    public final ReentrantLock lock = new ReentrantLock(true);
    public final Condition condition = lock.newCondition();
}

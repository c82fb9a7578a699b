package unnamed;

/**
 * An object threads synchronize on.
 */
public class MonitorLock {
}

/*
 * Contract for posting a Runnable after a delay and clearing pending work.
 */
package unnamed;

public interface DelayedTaskHandler {
    void clear();

    void postDelayed(Runnable runnable, long delay);
}

/*
 * Holds a four-thread pool built with a custom thread factory, a lock object and a volatile slot
 * for a main-thread handler.
 */
package unnamed;

import android.os.Handler;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackgroundExecutor extends LifecycleScope {
    
    public final Object lock = new Object();
    
    public volatile Handler mainHandler;
    
    public final ExecutorService executor = Executors.newFixedThreadPool(4, new ExecutorThreadFactory());
}

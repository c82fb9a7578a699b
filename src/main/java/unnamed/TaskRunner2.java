package unnamed;

import com.nordavik.flashlight.common.FlashView;

/**
 * One Runnable that carries a deferred action, picked by kind; target and argument are cast to
 * the types that kind expects. Kind 10 is a FlashView draw thread: it waits for the draw thread
 * it replaces (target), then draws the view (argument).
 */
public final class TaskRunner2 implements Runnable {
    public final byte kind;
    public final Object target;
    public final Object argument;

    public TaskRunner2(Object target, Object argument, byte kind) {
        super();
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 10: {
                Thread previousThread = (Thread) target;
                FlashView view = (FlashView) argument;
                long threadId = Thread.currentThread().getId();

                AppLog log = AppLog.INSTANCE;
                log.logVerbose("Draw thread draw screen thread " + threadId + " is started");

                // Joining the previously started draw thread first makes each screen draw wait for
                // the one before it. If the join is interrupted, drawScreen is skipped and the
                // interruption is logged. "is complete" is logged in every case.
                try {
                    if (previousThread != null) {
                        previousThread.join();
                    }
                    view.drawScreen();
                }
                catch (InterruptedException e2) {
                    log = AppLog.INSTANCE;
                    log.logException(e2);
                }
                finally {
                    log = AppLog.INSTANCE;
                    log.logVerbose("Draw thread draw screen thread " + threadId + " is complete");
                }

                break;
            }
        }
    }
}

/*
 * A zero-argument function whose behaviour is picked by caseIndex. Cases 0 to 2 answer questions
 * about the calling thread: two compare the current thread's name with fixed prefixes, and one
 * tests whether the caller is off the main looper. Any other value shuts down an AppDatabaseHolder
 * by cancelling its coroutine scope, notifying it, then closing its resource holder and database.
 * Every throwable, checked or not, leaves invoke unchanged through sneakyThrow.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import android.os.Looper;

import java.io.Closeable;

public final class BackgroundThreadTask extends BoundFunctionRef implements Function0 {

    /**
     * Selects the switch branch in invoke; every value other than 0, 1 and 2 takes the shutdown
     * branch.
     */
    public final byte caseIndex;

    public BackgroundThreadTask(int paramCount, Object receiver, Class kotlinClass, String functionName, String signature, int flags, byte caseIndex) {
        super(paramCount, receiver, kotlinClass, functionName, signature, flags);
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object invoke() {
        try {
            byte caseIndex = this.caseIndex;
            Object receiver = this.receiver;
            switch (caseIndex) {
                case 0:
                    ((ExecutorThreadChecks) receiver).getClass();
                    String name = Thread.currentThread().getName();
                    name.getClass();
                    // Returns true only when the current thread's name begins with this prefix;
                    // the receiver is cast but otherwise unused.
                    return StringUtils.startsWith(name, "Firebase Background Thread #", false);
                case 1:
                    ((ExecutorThreadChecks) receiver).getClass();
                    String name2 = Thread.currentThread().getName();
                    name2.getClass();
                    return StringUtils.startsWith(name2, "Firebase Blocking Thread #", false);
                case 2:
                    ((ExecutorThreadChecks) receiver).getClass();
                    // Returns true on any thread other than the main thread.
                    return !Looper.getMainLooper().isCurrentThread();
                default:
                    AppDatabaseHolder gk = (AppDatabaseHolder) receiver;
                    ContextCoroutineScope scope = gk.coroutineScope;
                    if (scope == null) {
                        Preconditions2.throwUninitialized("coroutineScope");
                        throw null;
                    } else {
                        // The scope is cancelled and onClosing is called before anything is
                        // closed, so coroutine work is stopped before the resources it may use go
                        // away.
                        CoroutineScopesKt.cancel(scope);
                        gk.onClosing();

                        FragmentBinding connectionManager = gk.connectionManager;
                        if (connectionManager == null) {
                            Preconditions2.throwUninitialized("connectionManager");
                            throw null;
                        }

                        ((ResourceHolder) connectionManager.resourceHolder).close();
                        Closeable closeable = (SupportDatabase) connectionManager.supportDatabase;
                        // supportDatabase may be null and is then skipped, whereas resourceHolder
                        // is closed without a null check.
                        if (closeable != null) {
                            closeable.close();
                        }

                        return Unit.INSTANCE;
                    }

            }
        } catch (Throwable thrown) {
            // Catches everything, including the uninitialized-field errors above, and rethrows the
            // same object without wrapping it.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions from close() without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

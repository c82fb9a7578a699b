/*
 * Runnable that reads one test flag from the ServiceClient in source.client and publishes the
 * value through a shared AtomicReference. The kind byte picks the flag: 0 reads the long flag, 1
 * the string flag, 2 the int flag, 3 the double flag and 4 the boolean flag. Any other kind hands
 * the reference to a ConsentTask instead. Each direct read sets the reference while holding its
 * monitor and calls notify in a finally block, so a thread waiting on that reference wakes even if
 * the lookup throws.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

public final class FetchTask implements Runnable {
    /**
     * Chooses the branch in run(). Kind 0 has no case in the constructor and takes its default
     * path.
     */
    public final byte kind;
    public final AtomicReference resultRef;
    public final ClientHolder source;

    /**
     * Every branch stores the same two fields. Only kind 5 skips the null check, so it is the only
     * kind that accepts a null holder.
     */
    public FetchTask(ClientHolder obj, AtomicReference atomicReference, byte b) {
        this.kind = b;
        switch (b) {
            case 1:
                this.resultRef = atomicReference;
                Objects.requireNonNull(obj);
                this.source = obj;
                return;
            case 2:
                this.resultRef = atomicReference;
                Objects.requireNonNull(obj);
                this.source = obj;
                return;
            case 3:
                this.resultRef = atomicReference;
                Objects.requireNonNull(obj);
                this.source = obj;
                return;
            case 4:
                this.resultRef = atomicReference;
                Objects.requireNonNull(obj);
                this.source = obj;
                return;
            case 5:
                this.source = obj;
                this.resultRef = atomicReference;
                return;
            default:
                this.resultRef = atomicReference;
                Objects.requireNonNull(obj);
                this.source = obj;
                return;
        }
    }

    /**
     * Boolean counterpart of the run() branches, used by kind 4. It follows the same lock, set and
     * notify pattern.
     */
    private final void fetchResult() {
        AtomicReference resultRef = this.resultRef;
        synchronized (resultRef) {
            try {
                ServiceClient request = (ServiceClient) this.source.client;
                resultRef.set(request.config.getBooleanValue(request.getIdProvider().getAppId(), Flags.BOOLEAN_TEST_FLAG));
            } finally {
                // notify must be called while holding the reference's monitor, which the enclosing
                // synchronized block provides. Running it in finally wakes one waiter whether or
                // not the lookup succeeded.
                this.resultRef.notify();
            }
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                AtomicReference resultRef = this.resultRef;
                // Holding the reference's monitor while setting it means a thread that waits on
                // the same object can only see the value together with the notify.
                synchronized (resultRef) {
                    try {
                        ServiceClient request = (ServiceClient) this.source.client;
                        resultRef.set(request.config.getLongValue(request.getIdProvider().getAppId(), Flags.LONG_TEST_FLAG));
                        // Returning here still runs the finally block, so the notify happens
                        // before the lock is released.
                        return;
                    } finally {
                        this.resultRef.notify();
                    }
                }
            case 1:
                AtomicReference resultRef2 = this.resultRef;
                synchronized (resultRef2) {
                    try {
                        ServiceClient request2 = (ServiceClient) this.source.client;
                        Config service = request2.config;
                        String appId = request2.getIdProvider().getAppId();
                        Flag flag = Flags.STRING_TEST_FLAG;
                        // getClass() throws NullPointerException for a null config before its
                        // store is read.
                        service.getClass();
                        // A null or empty app id skips the store and resolves the flag from null.
                        // Otherwise the stored value for the app id and flag name is resolved. For
                        // example, an app id of "" gives flag.resolve(null).
                        resultRef2.set(TextUtils.isEmpty(appId) ? (String) flag.resolve(null) : (String) flag.resolve(service.store.lookup(appId, flag.name)));
                        return;
                    } finally {
                        this.resultRef.notify();
                    }
                }
            case 2:
                AtomicReference resultRef3 = this.resultRef;
                synchronized (resultRef3) {
                    try {
                        ServiceClient request3 = (ServiceClient) this.source.client;
                        resultRef3.set(request3.config.getIntValue(request3.getIdProvider().getAppId(), Flags.INT_TEST_FLAG));
                        return;
                    } finally {
                        this.resultRef.notify();
                    }
                }
            case 3:
                AtomicReference resultRef4 = this.resultRef;
                synchronized (resultRef4) {
                    try {
                        ServiceClient request4 = (ServiceClient) this.source.client;
                        resultRef4.set(request4.config.getDoubleValue(request4.getIdProvider().getAppId(), Flags.DOUBLE_TEST_FLAG));
                        return;
                    } finally {
                        this.resultRef.notify();
                    }
                }
            case 4:
                fetchResult();
                return;
            default:
                // Reached for kind 5 and every other byte not handled above, including negatives.
                // This path does not set the reference itself; it passes it to a ConsentTask built
                // with code 7, which the consent client runs.
                ConsentClient consentClient = ((ServiceClient) this.source.client).getConsentClient();
                ConsentState consentState = ConsentState.from(ConsentSource.SGTM_CLIENT);
                AtomicReference resultRef5 = this.resultRef;
                consentClient.checkOnWorkerThread();
                consentClient.checkInitialized();
                RequestContext requestContext = consentClient.getRequestContext(false);
                consentClient.runOnService(new ConsentTask(consentClient, resultRef5, requestContext, consentState, (byte) 7, false));
                return;
        }
    }
}

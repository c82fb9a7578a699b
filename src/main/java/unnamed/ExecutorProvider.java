/*
 * Stateless provider that implements several callback interfaces, with two separate shared
 * instances. get builds a new single-thread scheduled executor on SdkThreadFactory for each call
 * and returns it as a ScheduledExecutorWrapper. create compares a local and a remote version for a
 * context and name, and records which side to use. The message-info side reports that no class is
 * supported, and messageInfoFor throws if it is ever reached.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public final class ExecutorProvider implements ContextFactory, ExecuteParams, InstanceSupplier, SchemaProvider, MessageInfoSource, MessageInfoLookup {

    public static final ExecutorProvider INSTANCE = new ExecutorProvider();

    public static final ExecutorProvider INSTANCE_ALT = new ExecutorProvider();

    @Override
    public final Object get() {
        Object executor = ExecutorRegistry.current;
        ScheduledExecutorService originalExecutor = Executors.newSingleThreadScheduledExecutor(SdkThreadFactory.INSTANCE);
        // The check keeps an executor that is already a ScheduledExecutorWrapper from being
        // wrapped a second time.
        return originalExecutor instanceof ScheduledExecutorWrapper ? (ScheduledExecutorWrapper) originalExecutor : new ScheduledExecutorWrapper(originalExecutor);
    }

    @Override
    public final void accept(Object executor, Object parameters) {
        RemoteClient executorAlt = (RemoteClient) executor;
        CompletionSource completionSource = (CompletionSource) parameters;
        int parameterValue = StringRequestClient.MODE_NONE;
    }

    @Override
    public final VersionSelection create(Context context, String string, VersionSource requestVoid) {
        int remoteCreatorVersion;
        VersionSelection creator3 = new VersionSelection();
        int localVersion = requestVoid.getLocalVersion(context, string);
        creator3.localVersion = localVersion;
        // n stays 0 when there is no local version, so a missing local version compares as 0
        // against the remote one.
        int n = 0;
        if (localVersion != 0) {
            // The remote lookup's flag is false when a local version exists and true when the
            // local version is 0.
            remoteCreatorVersion = requestVoid.getRemoteVersion(context, string, false);
            creator3.remoteVersion = remoteCreatorVersion;
        } else {
            remoteCreatorVersion = requestVoid.getRemoteVersion(context, string, true);
            creator3.remoteVersion = remoteCreatorVersion;
        }
        // Selection is 0 only when both versions are 0. Otherwise it is -1 when local is at least
        // remote and 1 when remote is newer. Local 3 and remote 5 give 1; local 5 and remote 5
        // give -1; local 0 and remote 2 give 1.
        if ((localVersion = creator3.localVersion) == 0) {
            if (remoteCreatorVersion == 0) {
                creator3.selection = 0;
                return creator3;
            }
        } else {
            n = localVersion;
        }
        creator3.selection = n >= remoteCreatorVersion ? -1 : 1;
        return creator3;
    }

    @Override
    public final RawMessageInfo messageInfoFor(Class cls) {
        // isSupported returns false for every class, so callers that check it first never reach
        // this.
        throw new IllegalStateException("This should never be called.");
    }

    @Override
    public final boolean isSupported(Class cls) {
        return false;
    }
}

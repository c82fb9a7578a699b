/*
 * Adapts a CommandBuilder into a ConfigHolder task that the connection layer can query for
 * parallelism and required ApiFeature steps, then execute against a connected client. The remote
 * call receives the shared CompletionSource, and failures reach that same source. A Status becomes
 * a StatusException or ResolvableStatusException; a RuntimeException passes through unchanged.
 * publish records the completion source in an endpoint's pending-result map and attaches a
 * listener to its task.
 */
package unnamed;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import java.util.Map;

public final class CommandTask extends ConfigHolder {

    public final CompletionSource statusCallback;
    public final CommandBuilder commandBuilder;
    public final TagDispatcher tagDispatcher;

    public CommandTask(
            int writeType,
            CommandBuilder commandBuilder,
            CompletionSource statusCallback,
            TagDispatcher tagDispatcher) {
        super(writeType);
        this.statusCallback = statusCallback;
        this.commandBuilder = commandBuilder;
        this.tagDispatcher = tagDispatcher;
        // Write type 2 must not be combined with a parallel builder, so construction stops through
        // Checks.fail.
        if (writeType == 2) {
            if (commandBuilder.parallel) {
                Checks.fail(
                        "Best-effort write calls cannot pass methods that should auto-resolve missing features.");
                throw null;
            }
        }
    }

    @Override
    public final boolean isParallel(ClientConnection wearable) {
        return this.commandBuilder.parallel;
    }

    @Override
    public final ApiFeature[] getSteps(ClientConnection exotician) {
        return this.commandBuilder.steps;
    }

    @Override
    public final void failWithStatus(Status status) {
        // getClass on a null tagDispatcher throws NullPointerException before any status is
        // reported.
        this.tagDispatcher.getClass();
        // A status carrying a resolution is reported as resolvable
        StatusException exception = status.f != null
                ? new ResolvableStatusException(status)
                : new StatusException(status);
        statusCallback.fail(exception);
    }

    @Override
    public final void failWithException(RuntimeException exception) {
        statusCallback.fail(exception);
    }

    /**
     * A DeadObjectException is rethrown so the caller sees the lost connection. Other
     * RemoteExceptions are converted to a Status and any RuntimeException goes to the callback, so
     * the method otherwise returns normally.
     */
    @Override
    public final void execute(ClientConnection wearable) throws DeadObjectException {
        try {
            ConnectedClient node = wearable.client;
            ((RemoteCall) ((CommandBuilder) commandBuilder.parent).parent).accept(node, statusCallback);
        } catch (DeadObjectException exception) {
            throw exception;
        } catch (RemoteException exception) {
            failWithStatus(ConfigHolder.statusOf(exception));
        } catch (RuntimeException exception) {
            statusCallback.fail(exception);
        }
    }

    @Override
    public final void publish(FolderItemBinding endpointCallback, boolean isEndpointManaged) {
        ((Map) endpointCallback.pendingResults).put(statusCallback, isEndpointManaged);
        statusCallback.task.addListener(
                new FlashStrengthSeekbarBinding(endpointCallback, statusCallback, (byte) 23, false));
    }
}

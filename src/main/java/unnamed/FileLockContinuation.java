/*
 * Continuation state for FileLockOwner's suspending withFileLock call. Its fields keep the stream,
 * lock, lock flag and label across suspensions. invokeSuspend stores the resumed value, then
 * re-enters withFileLock with this object.
 */
package unnamed;

import java.io.FileInputStream;
import java.nio.channels.FileLock;

public final class FileLockContinuation extends ContinuationImpl {
    public FileInputStream inputStream;
    public Object result;
    public FileLock fileLock;
    public int label;
    public final FileLockOwner owner;
    public boolean locked;
    public SuspendState suspendState;

    public FileLockContinuation(FileLockOwner zz, Continuation e) {
        super(e);
        owner = zz;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flags the call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.owner.withFileLock(null, this);
    }
}

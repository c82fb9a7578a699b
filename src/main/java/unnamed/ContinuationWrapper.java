/*
 * Resumes FileProcessor.process after a suspension, holding the resumed value and label next to
 * name, file and context fields.
 */
package unnamed;

import android.content.Context;

import java.io.File;

public final class ContinuationWrapper extends ContinuationImpl {

    public Object result;
    public int label;
    public final FileProcessor owner;
    public String name;
    public File file;
    public Context context;

    public ContinuationWrapper(FileProcessor owner, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // Sets the sign bit of label, then re-enters process with null, zero and false arguments
        // plus this wrapper.
        this.label |= Integer.MIN_VALUE;
        Object outcome = owner.process(null, null, 0, 0, false, false, this);
        return outcome;
    }
}

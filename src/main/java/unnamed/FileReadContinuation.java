/*
 * Holds readValue's state between suspensions: the source, the open stream, data, label and the
 * last result. invokeSuspend stores the resumed result, sets label's sign bit and re-enters
 * FileDataSource.readValue with itself.
 */
package unnamed;

import java.io.FileInputStream;

public final class FileReadContinuation extends ContinuationImpl {
    public final FileDataSource this$0;
    public Object data;
    public int label;
    public Object result;
    public FileInputStream stream;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return FileDataSource.readValue(this.this$0, this);
    }

    public FileReadContinuation(FileDataSource source, ContinuationImpl completion) {
        super(completion);
        this.this$0 = source;
    }
}

/*
 * Holds the suspended state of ScreenSettings.save, keeping label, the open output stream and a
 * position across suspensions.
 */
package unnamed;

import java.io.FileOutputStream;
import java.io.IOException;

public final class FileWriteContinuation extends ContinuationImpl {
    public final ScreenSettings settings;
    public int label;
    public FileOutputStream outputStream;
    public long position;
    public Object result;

    public FileWriteContinuation(ScreenSettings screenSettings, Continuation continuation) {
        super(continuation);
        this.settings = screenSettings;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws IOException {
        this.result = obj;
        // Stores the resumed value in result and sets the top bit of label before re-entering save
        // with this same object.
        this.label |= Integer.MIN_VALUE;
        return this.settings.save(null, this);
    }
}

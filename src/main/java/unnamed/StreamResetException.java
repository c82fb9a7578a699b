/*
 * IOException for a stream reset, carrying its ErrorCode and a message that starts with "stream
 * was reset: ".
 */
package unnamed;

import java.io.IOException;

public final class StreamResetException extends IOException {
    public final ErrorCode stream;

    public StreamResetException(ErrorCode stream) {
        super(Preconditions2.withPrefix(stream, "stream was reset: "));
        this.stream = stream;
    }
}

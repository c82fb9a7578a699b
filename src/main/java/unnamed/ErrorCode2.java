/*
 * Turns a numeric code and a message into readable text and an error object. toString names codes
 * 1 to 3, builds a generic text with the number for any other code, and then appends the message.
 * toError chooses the ScriptError type by code and gives it that text.
 */
package unnamed;

/** Sandbox error with a numeric code and a message. */
public final class ErrorCode2 {

    public final int code;

    public final String message;

    public ErrorCode2(int code, String message) {
        this.code    = code;
        this.message = message;
    }

    public final ScriptError toError() {
        // Code 2 gives SandboxDeadError, code 3 gives NamedByteValue, and every other code gives a
        // plain ScriptError.
        switch(code) {
            case 2:
                return new SandboxDeadError(this.toString(), (byte) 0);
            case 3:
                return new NamedByteValue(this.toString(), (byte) 0);
            default:
                return new ScriptError(this.toString(), (byte) 0);
        }
    }

    @Override
    public final String toString() {
        final String errorType;
        switch(code) {
            case 1: errorType = "unknown error"; break;
            case 2: errorType = "sandbox dead"; break;
            case 3: errorType = "memory limit exceeded"; break;
            default: errorType = StringHelper.concat(code, "unknown error code ");
        }
        // For example, code 2 with message "x" yields "sandbox dead: x".
        return (new StringBuilder(errorType)).append(": ").append(message).toString();
    }
}

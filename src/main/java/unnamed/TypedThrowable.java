/*
 * Carries a byte type alongside the message.
 */
package unnamed;

public final class TypedThrowable extends Throwable {

    public final byte type;

    public TypedThrowable(String message, byte type) {
        super(message);
        this.type = type;
    }

    @Override
    public final Throwable fillInStackTrace() {
        byte type = this.type;
        synchronized (this) {
            switch (type) {
                case 0:
                    return this;
                case 1:
                    return this;
                case 2:
                    return this;
            }
        }
        return this;
    }
}

/*
 * Pairs a fixed callback owner with a callback slot that can be set or replaced later.
 */
package unnamed;

public final class BoundCallbackHolder {
    public RegisteredCallback callback;
    public final CallbackOwner owner;

    public BoundCallbackHolder(CallbackOwner owner) {
        this.owner = owner;
    }
}

/*
 * Declares one callback that takes a type string, a CallMessage and a SuspendCallback completion,
 * and returns an Object.
 */
package unnamed;

public interface CallHandler {
    Object handle(String type, CallMessage message, SuspendCallback completion);
}

/*
 * An immutable pairing of an event class with its handler, both fixed at construction.
 */
package unnamed;

import com.google.firebase.events.EventHandler;

public final class ClassHandlerPair {
    public final EventHandler handler;
    public final Class type;

    public ClassHandlerPair(Class type, EventHandler handler) {
        this.handler = handler;
        this.type = type;
    }
}

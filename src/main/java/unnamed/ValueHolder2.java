/*
 * Wraps one value, and equals and hashCode defer to it, so the value must be non-null for them.
 * toString prints a wrapped ChannelResult.Closed as itself and anything else as Value(...). NIL is
 * a shared ChannelResult.Failed instance.
 */
package unnamed;

import kotlinx.coroutines.channels.ChannelResult;

public final class ValueHolder2 {

    public final Object value;

    public static final ChannelResult.Failed NIL = new ChannelResult.Failed();

    public ValueHolder2(Object value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof ValueHolder2) {
            Object otherValue = ((ValueHolder2) other).value;
            return this.value.equals(otherValue);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.value.hashCode();
    }

    @Override
    public String toString() {
        Object obj = this.value;
        if (obj instanceof ChannelResult.Closed) {
            return ((ChannelResult.Closed) obj).toString();
        }
        return "Value(" + obj + ")";
    }
}

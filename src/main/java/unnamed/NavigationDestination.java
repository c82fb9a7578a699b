/*
 * Destination made of a non-zero type code and an argument Bundle, compared by type and by Bundle
 * equality.
 */
package unnamed;

import android.os.Bundle;

public final class NavigationDestination {
    public final int type;
    public final Bundle arguments;

    public NavigationDestination(int type, Bundle arguments) {
        // A type of 0 is rejected: throw null raises a NullPointerException.
        if (type == 0) {
            throw null;
        }
        this.type = type;
        this.arguments = arguments;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof NavigationDestination) {
            NavigationDestination that = (NavigationDestination) obj;
            // Bundle does not override equals, so arguments match only when both hold the same
            // Bundle instance.
            return this.type == that.type && this.arguments.equals(that.arguments);
        }
        return false;
    }
}

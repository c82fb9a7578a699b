package unnamed;

import java.util.Iterator;

/** An iterator over an enum's entries, as the compiler's outlined helper takes them (twice). */
public final class GeneratedOutlineSupport {
    public static Iterator iterate(Iterable entries, Iterable same) {
        return entries.iterator();
    }
}

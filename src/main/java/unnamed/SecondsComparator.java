package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * Finds a number of seconds in a list that runs from long to short (the slideshow speed steps):
 * an entry longer than seconds counts as before it.
 */
public final class SecondsComparator implements Function1 {
    public final double seconds;
    public final byte tag;

    public SecondsComparator(double seconds, byte tag) {
        this.seconds = seconds;
        this.tag = tag;
    }

    @Override
    public final Object invoke(Object element) {
        return Double.compare(seconds, ((Number) element).doubleValue());
    }
}

/*
 * Mutable holder of an int size, a float scale and an int index.
 */
package unnamed;

public final class ChartSample {
    public int size;
    public float scale;
    public int index;
}

/*
 * Declares two abstract callbacks taking a zn source: inserted with an int, and removed.
 */
package unnamed;

public abstract class ItemEventHandler {
    public abstract void onItemInserted(zn source, int i);

    public abstract void onItemRemoved(zn source);
}

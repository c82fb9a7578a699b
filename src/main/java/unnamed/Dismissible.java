/*
 * Contract for a shown element that can be dismissed and that exposes its content view holder.
 */
package unnamed;

public interface Dismissible {
    boolean isShowing();

    void dismiss();

    void isReady();

    ListViewHolder getContentView();
}

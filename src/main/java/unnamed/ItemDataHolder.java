/*
 * Contract for objects that take an ox1 and hand it back later.
 */
package unnamed;

public interface ItemDataHolder {
    void bindItemData(ox1 itemData);

    ox1 getItemData();
}

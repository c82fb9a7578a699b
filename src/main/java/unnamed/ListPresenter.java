package unnamed;

import java.util.List;

/** The editor behind a RotationRepeatAdapter list, as its drag callback (ItemMoveCallback) sees it. */
public interface ListPresenter {

    /** The list the adapter shows, reordered in place by a drag; null when there is none. */
    List getItems();

    /** A drag has reordered the items. */
    void onItemsMoved();
}

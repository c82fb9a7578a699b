/*
 * Declares the calls a menu presenter answers: setup against a MenuBuilder, callback registration,
 * item action-view expand and collapse, sub-menu selection, view refresh, close notification, and
 * saving and restoring state as a Parcelable.
 */
package unnamed;

import android.content.Context;
import android.os.Parcelable;

public interface MenuPresenter {
    boolean collapseItemActionView(ItemSource itemSource);

    boolean expandItemActionView(ItemSource itemSource);

    boolean flagActionItems();

    int getId();

    void initForMenu(Context context, MenuBuilder menuBuilder);

    void onCloseMenu(MenuBuilder menuBuilder, boolean z);

    void onRestoreInstanceState(Parcelable parcelable);

    Parcelable onSaveInstanceState();

    boolean onSubMenuSelected(ToolbarFragment subMenuBuilder);

    void setCallback(LifecycleListener callback);

    void updateMenuView();
}

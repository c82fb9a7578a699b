/*
 * Listens for visibility changes of one ActionProvider and, once a binding is attached, marks the
 * bound target's menu as structurally changed and asks that menu to notify its observers.
 */
package unnamed;

import android.view.ActionProvider;

public final class ActionProviderVisibilityListener implements ActionProvider.VisibilityListener {
    /**
     * Stays null until set from outside; while it is null, visibility changes are ignored.
     */
    public MenuItemBinding binding;
    public final ActionProvider actionProvider;

    public ActionProviderVisibilityListener(WrappedMenuItem menuItem, ActionProvider actionProvider) {
        this.actionProvider = actionProvider;
    }

    @Override
    public final void onActionProviderVisibilityChanged(boolean isVisible) {
        MenuItemBinding menuItemBinding = this.binding;
        if (menuItemBinding != null) {
            MenuModel menu = ((ItemSource) menuItemBinding.target).menu;
            menu.structureChanged = true;
            menu.notifyChanged(true);
        }
    }
}

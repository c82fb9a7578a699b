/*
 * Fills the "paste as" and "share as" submenus of a menu from enum entries, and changes one menu
 * item's visibility or enabled state by id. Each method first looks up its item or submenu and
 * returns silently when it is missing, so they can be called on menus that lack those items. The
 * callback variants call the given TaskRunner only when the item's state really changed. The
 * short-named methods are pass-throughs to these helpers.
 */
package unnamed;

import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;

import com.nordavik.flashlight.R;
import com.nordavik.flashlight.service.model.FlashLayer;
import com.nordavik.flashlight.service.model.FlashScreen;

public abstract class MenuHelper {
    /**
     * Adds one item per PasteAs entry in enum order; calling it again on the same menu adds the
     * items a second time.
     */
    public static final void populatePasteAsMenu(Menu menu) {
        SubMenu subMenu;
        MenuItem findItem = menu.findItem(R.id.action_paste_as);
        if (findItem == null || (subMenu = findItem.getSubMenu()) == null) {
            return;
        }
        // An entry with a PasteAsSubMenu goes into that nested submenu, and one without goes
        // straight under the paste-as submenu.
        for (FlashLayer.PasteAs pasteAs : FlashLayer.PasteAs.getEntries()) {
            FlashLayer.PasteAsSubMenu pasteAsSubMenu = pasteAs.getPasteAsSubMenu();
            SubMenu targetMenu = subMenu;
            if (pasteAsSubMenu != null) {
                // Reuse the grouping submenu if it already exists, otherwise create it
                MenuItem groupItem = subMenu.findItem(pasteAsSubMenu.getActionId());
                // If an item with the group's id exists but has no submenu, targetMenu becomes
                // null here and a new submenu is added in its place. For example, two entries
                // sharing one group make one nested submenu: the first creates it and the second
                // finds it by action id.
                if (groupItem == null || (targetMenu = groupItem.getSubMenu()) == null) {
                    targetMenu = subMenu.addSubMenu(0, pasteAsSubMenu.getActionId(), 0, pasteAsSubMenu.getTitleRes());
                    targetMenu.setIcon(pasteAsSubMenu.getIconRes());
                }
            }
            // The null check below guards against add returning no item, so a missing icon never
            // throws.
            MenuItem add = targetMenu.add(0, pasteAs.getActionId(), 0, pasteAs.getTitleRes());
            if (add != null) {
                add.setIcon(pasteAs.getIconRes());
            }
        }
    }

    public static final void populateShareAsMenu(Menu menu) {
        SubMenu subMenu;
        MenuItem findItem = menu.findItem(R.id.action_share_as);
        if (findItem == null || (subMenu = findItem.getSubMenu()) == null) {
            return;
        }
        for (FlashScreen.ShareAs shareAs : FlashScreen.ShareAs.getEntries()) {
            // Each ShareAs entry supplies its own group id, which the group dividers enabled below
            // use to separate the groups.
            MenuItem add = subMenu.add(shareAs.getGroupId(), shareAs.getActionId(), 0, shareAs.getLabelRes());
            if (add != null) {
                add.setIcon(shareAs.getIconRes());
            }
        }
        subMenu.setGroupDividerEnabled(true);
    }

    /**
     * Does nothing, and skips the callback, when the item is missing or is already in the
     * requested state. The TaskRunner may be null.
     */
    public static final void setEnabledWithCallback(Menu menu, int itemId, boolean enabled, TaskRunner taskRunner) {
        MenuItem findItem = menu.findItem(itemId);
        if (findItem == null || findItem.isEnabled() == enabled) {
            return;
        }
        findItem.setEnabled(enabled);
        if (taskRunner != null) {
            taskRunner.invoke();
        }
    }

    /**
     * Checks each flag on its own, so only the properties that differ are set, and no callback is
     * involved.
     */
    public static final void setVisibleAndEnabled(Menu menu, int itemId, boolean visible, boolean enabled) {
        MenuItem findItem = menu.findItem(itemId);
        if (findItem != null) {
            if (findItem.isVisible() != visible) {
                findItem.setVisible(visible);
            }
            if (findItem.isEnabled() != enabled) {
                findItem.setEnabled(enabled);
            }
        }
    }

    /** setVisibleAndEnabled under the name the monitor page calls it by. */
    public static final void setItemState(Menu menu, int itemId, boolean visible, boolean enabled) {
        setVisibleAndEnabled(menu, itemId, visible, enabled);
    }

    /** setVisibleWithCallback under the name the size page calls it by. */
    public static final void setItemVisible(Menu menu, int itemId, boolean visible, TaskRunner taskRunner) {
        setVisibleWithCallback(menu, itemId, visible, taskRunner);
    }

    /** setEnabledWithCallback under the name the slide skew page calls it by. */
    public static final void updateItem(Menu menu, int itemId, boolean enabled, TaskRunner taskRunner) {
        setEnabledWithCallback(menu, itemId, enabled, taskRunner);
    }

    /** setEnabledWithCallback under the name the monitor page calls it by. */
    public static final void setItemEnabled(Menu menu, int itemId, boolean enabled, TaskRunner taskRunner) {
        setEnabledWithCallback(menu, itemId, enabled, taskRunner);
    }

    /**
     * Works like setEnabledWithCallback but for visibility: the callback runs only after a real
     * change.
     */
    public static final void setVisibleWithCallback(Menu menu, int itemId, boolean visible, TaskRunner taskRunner) {
        MenuItem findItem = menu.findItem(itemId);
        if (findItem == null || findItem.isVisible() == visible) {
            return;
        }
        findItem.setVisible(visible);
        if (taskRunner != null) {
            taskRunner.invoke();
        }
    }
}

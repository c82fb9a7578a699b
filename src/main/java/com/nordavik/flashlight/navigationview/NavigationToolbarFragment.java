/*
 * Drives the toolbar of a navigation screen by switching between a normal menu and an edit-mode
 * menu. onCreate restores the edit flag, onCreateView inflates the layout and stores the toolbar,
 * and onViewCreated picks which menu to inflate. The normal path goes through showNavigationMenu,
 * which then calls updateMenuItemVisibility, while exitEditMode clears the menu and re-enters that
 * path. The toolbar field is set only in onCreateView, and every later method checks it before
 * use. The parent fragment must be a NavigationMainFragment, because its main activity decides
 * which items stay visible.
 */
package com.nordavik.flashlight.navigationview;

import androidx.appcompat.view.menu.MenuBuilder;

import androidx.fragment.app.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.nordavik.flashlight.R;
import com.nordavik.flashlight.service.model.FlashType;

import java.util.ArrayList;

import unnamed.BaseMainActivity;
import unnamed.ErrorLog;
import unnamed.NavigationMenuListener;
import unnamed.NavigationEditMenuListener;
import unnamed.NavigationMainFragment;
import unnamed.Preconditions2;
import androidx.viewbinding.ViewBindings;

public final class NavigationToolbarFragment extends Fragment {

    /**
     * Chooses which menu onViewCreated inflates. It is kept across recreation under the "editMode"
     * bundle key, and exitEditMode resets it.
     */
    public boolean editMode;
    /**
     * Handles clicks while the normal navigation menu is shown; it is bound in showNavigationMenu.
     */
    public final NavigationMenuListener navigationMenuListener = new NavigationMenuListener(this);
    /**
     * Handles clicks while the edit-mode menu is shown; it is bound in onViewCreated.
     */
    public final NavigationEditMenuListener editModeMenuListener = new NavigationEditMenuListener(this);
    /**
     * Assigned only once onCreateView has found both required child views; null before that or if
     * the lookup failed.
     */
    public Toolbar toolbar;
    /** The toolbar as the older ButterKnife binding (NavigationToolbarFragment_ViewBinding) sets it. */
    Toolbar mToolbar;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A bundle is present only on recreation, so a fresh fragment keeps editMode false.
        if (savedInstanceState != null) {
            this.editMode = savedInstanceState.getBoolean("editMode", false);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.navigationview_toolbar_fragment, container, false);
        // i tracks the ID checked last, so the error message names whichever required view was
        // missing, title or toolbar.
        int i = R.id.title;
        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.title);
        if (textView != null) {
            i = R.id.toolbar;
            Toolbar toolbar2 = (Toolbar) ViewBindings.findChildViewById(inflate, R.id.toolbar);
            if (toolbar2 != null) {
                // The inflated root is used directly as the fragment's view, which assumes the
                // layout's root is a FrameLayout.
                FrameLayout frameLayout = (FrameLayout) inflate;
                this.toolbar = toolbar2;
                return frameLayout;
            }
        }
        // Reached when either child view is absent; the fragment then returns a null view.
        ErrorLog.reportError("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
        return null;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("editMode", this.editMode);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Edit mode shows only the edit menu and its listener; it skips the pin-widget and
        // favorites visibility logic of the normal menu.
        if (this.editMode) {
            Toolbar toolbar2 = this.toolbar;
            if (toolbar2 == null) {
                Preconditions2.throwUninitializedProperty("toolbar");
                throw null;
            }
            toolbar2.inflateMenu(R.menu.menu_navigation_view_edit_mode);
            Toolbar toolbar3 = this.toolbar;
            if (toolbar3 != null) {
                toolbar3.setOnMenuItemClickListener(this.editModeMenuListener);
                return;
            } else {
                Preconditions2.throwUninitializedProperty("toolbar");
                throw null;
            }
        } else {
            showNavigationMenu();
        }
    }

    public final void exitEditMode() {
        this.editMode = false;
        Toolbar toolbar2 = this.toolbar;
        if (toolbar2 != null) {
            // inflateMenu adds items to the existing menu, so the edit items are cleared first to
            // keep the two menus from stacking.
            toolbar2.getMenu().clear();
            showNavigationMenu();
            return;
        }
        Preconditions2.throwUninitializedProperty("toolbar");
        throw null;
    }

    /**
     * Inflates the normal menu, removes the pin-widget item where the activity reports no support,
     * binds the navigation listener, then adjusts visibility. Call it on a menu that has no items
     * yet.
     */
    public final void showNavigationMenu() {
        Toolbar toolbar2 = this.toolbar;
        if (toolbar2 != null) {
            toolbar2.inflateMenu(R.menu.menu_navigation_view);
            Fragment fragment = this.getParentFragment();
            // The parent fragment is cast without a check, so a different parent type fails here
            // with a ClassCastException.
            if (!((NavigationMainFragment) fragment).getMainActivity().isPinWidgetSupported()) {
                Toolbar toolbar3 = this.toolbar;
                if (toolbar3 != null) {
                    toolbar3.getMenu().removeItem(R.id.action_pin_app_widget);
                } else {
                    Preconditions2.throwUninitializedProperty("toolbar");
                    throw null;
                }
            }
            Toolbar toolbar4 = this.toolbar;
            if (toolbar4 != null) {
                toolbar4.setOnMenuItemClickListener(this.navigationMenuListener);
                updateMenuItemVisibility();
                return;
            }
            Preconditions2.throwUninitializedProperty("toolbar");
            throw null;
        }
        Preconditions2.throwUninitializedProperty("toolbar");
        throw null;
    }

    /**
     * Shows the favorites and pin-widget items only when a flash type is set and it has at least
     * one activated item. If the pin item was already removed, findItem returns null and only
     * favorites is affected.
     */
    public final void updateMenuItemVisibility() {
        Toolbar toolbar2 = this.toolbar;
        if (toolbar2 != null) {
            Menu menu = toolbar2.getMenu();
            // Lets icons appear on overflow items; only a MenuBuilder offers this, so other menu
            // types are left as they are.
            if (menu instanceof MenuBuilder) {
                ((MenuBuilder) menu).setOptionalIconsVisible(true);
            }
            Fragment fragment = this.getParentFragment();
            BaseMainActivity baseMainActivity = (BaseMainActivity) ((NavigationMainFragment) fragment).getMainActivity();
            boolean z = false;
            FlashType flashType = baseMainActivity.getFlashType();
            if (flashType != null) {
                ArrayList b = baseMainActivity.getActivatedItemRegistry().getFlashItems(flashType, 0);
                // z first records "no items", and the XOR then flips it. For example, an empty
                // list gives z=true then false (hidden), and a list of 2 items gives false then
                // true (shown).
                if (b == null || b.isEmpty()) {
                    z = true;
                }
                // With a null flash type this step is skipped, so z stays false and both items are
                // hidden.
                z = true ^ z;
            }
            MenuItem findItem = menu.findItem(R.id.action_add_to_favorites);
            if (findItem != null) {
                findItem.setVisible(z);
            }
            MenuItem findItem2 = menu.findItem(R.id.action_pin_app_widget);
            if (findItem2 != null) {
                findItem2.setVisible(z);
            }
        } else {
            Preconditions2.throwUninitializedProperty("toolbar");
            throw null;
        }
    }
}

package com.nordavik.flashlight.model;

import static org.robolectric.Shadows.shadowOf;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.nordavik.flashlight.R;
import com.nordavik.flashlight.edit.EditorTestSupport;
import com.nordavik.flashlight.main.App;
import com.nordavik.flashlight.service.model.ActivatedType;

import org.robolectric.shadows.ShadowLooper;

import unnamed.BaseFlashFragment2;
import unnamed.FlashTypePagerFragment;

/** The main screen's mode pages and their item popup, on the device the editor tests set up. */
public class ModelTestSupport extends EditorTestSupport {

    protected static Gson gson() {
        return (Gson) App.getApplicationComponent().getGsonProvider().get();
    }

    /** Picks the mode's tab on the current light-source page and returns the mode's page. */
    protected BaseFlashFragment2 selectMode(ActivatedType type) {
        FlashTypePagerFragment pager = (FlashTypePagerFragment) main.getSupportFragmentManager().findFragmentById(R.id.content);
        TabLayout tabs = pager.currentFlashFragment().requireView().findViewById(R.id.activatedTabLayout);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (main.getString(type.getTitleRes()).contentEquals(tabs.getTabAt(i).getText())) {
                tabs.getTabAt(i).select();
            }
        }
        ShadowLooper.idleMainLooper();
        return pager.currentFlashFragment().getCurrentFragment();
    }

    /** Opens the mode's item popup and picks the item. */
    protected void popup(BaseFlashFragment2 mode, int id) {
        mode.showPopupMenu(mode.getActivatedItemInfoBinding().menuAnchor);
        ShadowLooper.idleMainLooper();
        mode.handleMenuItem(mode.popupMenuHolder.getMenu().findItem(id));
        // What the page posted to its service, and what came back to the page.
        ShadowLooper.idleMainLooper();
        shadowOf(mode.flashService.handler.getLooper()).idle();
        ShadowLooper.idleMainLooper();
    }
}

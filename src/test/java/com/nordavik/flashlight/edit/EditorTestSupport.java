package com.nordavik.flashlight.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ListView;

import androidx.appcompat.view.menu.MenuAdapter;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.nordavik.flashlight.R;
import com.nordavik.flashlight.main.App;
import com.nordavik.flashlight.main.MainActivity;
import com.nordavik.flashlight.main.MainScreenJobsTest;
import com.nordavik.flashlight.main.SecondaryActivity;
import com.nordavik.flashlight.service.model.ActivatedItem;
import com.nordavik.flashlight.service.model.ActivatedType;
import com.nordavik.flashlight.service.model.CompositeItem;
import com.nordavik.flashlight.service.model.FlashType;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowLooper;

import unnamed.ActivatedItemEditFragment;
import unnamed.ActivatedItemEditState;
import unnamed.BaseFlashFragment2;
import unnamed.FlashScreenEditFragment3;
import unnamed.FlashTypePagerFragment;
import unnamed.FlashUtils;
import unnamed.IntSpinnerControl;
import unnamed.MutableHolder;

/**
 * A device with a back camera LED and a microphone; MainActivity started as the launcher starts
 * it, and the item editor opened through its edit action in SecondaryActivity.
 */
public class EditorTestSupport {
    protected MainActivity main;
    /** The mode page whose edit action opened the editor. */
    protected BaseFlashFragment2 mode;
    protected Intent editIntent;
    protected SecondaryActivity editor;

    protected void startMain() {
        Application app = RuntimeEnvironment.getApplication();
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics shadow = Shadow.extract(characteristics);
        shadow.set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        shadow.set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        shadowOf(app.getSystemService(CameraManager.class)).addCamera("0", characteristics);
        shadowOf(app.getPackageManager()).setSystemFeature("android.hardware.microphone", true);
        for (FlashType type : FlashUtils.getFlashTypes()) {
            Class<? extends Service> serviceClass = type.getServiceClass();
            Service service = Robolectric.buildService(serviceClass).create().get();
            Intent bind = new Intent(app, serviceClass);
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, bind.getComponent(), service.onBind(bind));
        }
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
    }

    /** Starts the main screen and opens the item editor of the mode from it. */
    protected ActivatedItemEditFragment<?, ?> openEditor(ActivatedType type) {
        startMain();
        return editFromMain(type);
    }

    /** Picks the mode tab, then the item popup's edit action, and starts the editor it asks for. */
    protected ActivatedItemEditFragment<?, ?> editFromMain(ActivatedType type) {
        FlashTypePagerFragment pager = (FlashTypePagerFragment) main.getSupportFragmentManager().findFragmentById(R.id.content);
        TabLayout tabs = pager.currentFlashFragment().requireView().findViewById(R.id.activatedTabLayout);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (main.getString(type.getTitleRes()).contentEquals(tabs.getTabAt(i).getText())) {
                tabs.getTabAt(i).select();
            }
        }
        ShadowLooper.idleMainLooper();
        mode = pager.currentFlashFragment().getCurrentFragment();
        mode.showPopupMenu(mode.getActivatedItemInfoBinding().menuAnchor);
        ShadowLooper.idleMainLooper();
        mode.handleMenuItem(mode.popupMenuHolder.getMenu().findItem(R.id.action_edit));
        editIntent = shadowOf(main).getNextStartedActivityForResult().intent;
        editor = Robolectric.buildActivity(SecondaryActivity.class, editIntent).setup().get();
        ShadowLooper.idleMainLooper();
        return (ActivatedItemEditFragment<?, ?>) editor.getSupportFragmentManager().findFragmentByTag("homeFragment");
    }

    /** Opens the Flashlight item's editor and, with a tap on its first slide, the slide editor. */
    protected FlashScreenEditFragment3 openSlideEditor() {
        startMain();
        return editSlideFromMain();
    }

    /** From the main screen started, the same for the Flashlight item; may be called again. */
    protected FlashScreenEditFragment3 editSlideFromMain() {
        row(editFromMain(ActivatedType.Flashlight), 0).performClick();
        ShadowLooper.idleMainLooper();
        return (FlashScreenEditFragment3) editor.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    /** The editor's options menu item as the toolbar shows it now (null when the menu drops it). */
    protected MenuItem menuItem(int id) {
        editor.invalidateOptionsMenu();
        ShadowLooper.idleMainLooper();
        return shadowOf(editor).getOptionsMenu().findItem(id);
    }

    /** Picks an enabled item of the editor's options menu. */
    protected void pick(int id) {
        MenuItem item = menuItem(id);
        assertTrue(item.isEnabled());
        editor.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item);
        ShadowLooper.idleMainLooper();
    }

    /** Picks an enabled item (or an item of a submenu) of the row popup that is showing. */
    protected static void pickInPopup(MutableHolder shown, int id) {
        assertTrue(((MenuPopupHelper) shown.popup).isShowing());
        MenuBuilder menu = popupMenu();
        MenuItem item = menu.findItem(id);
        assertTrue(item.isEnabled());
        menu.performItemAction(item, 0);
        ShadowLooper.idleMainLooper();
    }

    /** A finger's tap on the row of the showing popup that holds the item. */
    protected static void tapInPopup(int id) {
        ListView list = listIn(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        for (int i = 0; i < list.getChildCount(); i++) {
            Object item = list.getItemAtPosition(list.getFirstVisiblePosition() + i);
            if (item instanceof MenuItem && ((MenuItem) item).getItemId() == id) {
                MainScreenJobsTest.touch(list.getChildAt(i), 50);
                return;
            }
        }
        throw new AssertionError("no popup row " + id);
    }

    /** A finger's tap on the spinner, then on the row of its list that holds the item; gives the row. */
    protected static View tapRow(IntSpinnerControl spinner, Object item) {
        return tapRow(spinner, spinner.getAdapter().indexOfItem(item));
    }

    /** A finger's tap on the spinner, then on the row at the position in its list; gives the row. */
    protected static View tapRow(View spinner, int position) {
        MainScreenJobsTest.touch(spinner, 50);
        ListView list = listIn(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        MainScreenJobsTest.touch(row, 50);
        return row;
    }

    /** The item that the editor handed the share chooser last. */
    protected ActivatedItem sharedItem(Object shareAs) {
        Intent chooser = shadowOf(editor).getNextStartedActivity();
        assertNotNull(shareAs + " shares nothing", chooser);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Gson gson = (Gson) App.getApplicationComponent().getGsonProvider().get();
        return gson.fromJson(chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class).getStringExtra(Intent.EXTRA_TEXT), CompositeItem.class).getActivatedItem();
    }

    /** The menu of the row popup that is showing. */
    protected static MenuBuilder popupMenu() {
        ListView list = listIn(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        return ((MenuAdapter) list.getAdapter()).getAdapterMenu();
    }

    protected static ListView listIn(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = listIn(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The row at position of the list the item editor's pager shows now. */
    protected static View row(ActivatedItemEditFragment<?, ?> fragment, int position) {
        return fragment.getCurrentAdapter().recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A tap on the trailing add row of the list the item editor's pager shows now. */
    protected static void addEntry(ActivatedItemEditFragment<?, ?> fragment) {
        row(fragment, fragment.getCurrentAdapter().getItemCount() - 1).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The first fragment of the class among the editor's fragments and their children. */
    protected <T> T find(Class<T> cls) {
        return find(editor.getSupportFragmentManager(), cls);
    }

    private static <T> T find(FragmentManager fm, Class<T> cls) {
        for (Fragment f : fm.getFragments()) {
            T found = cls.isInstance(f) ? cls.cast(f) : f.isAdded() ? find(f.getChildFragmentManager(), cls) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Done: the editor finishes with its result, which is checked; gives the edited item. */
    @SuppressWarnings("unchecked")
    protected <T> T done(ActivatedType type, boolean modified) {
        pick(R.id.action_done);
        assertTrue(editor.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        Intent result = shadowOf(editor).getResultIntent();
        assertEquals(editIntent.getIntExtra("flashType", -1), result.getIntExtra("flashType", -2));
        assertEquals(type.ordinal(), result.getIntExtra("activatedType", -1));
        assertEquals(modified, result.getBooleanExtra("modified", !modified));
        return (T) ActivatedItemEditState.editItem;
    }

    /** Hands the editor's result to the main screen as Android does; gives the item its page's service then holds. */
    protected ActivatedItem backToMain(ActivatedType type) {
        shadowOf(main).receiveResult(editIntent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        ShadowLooper.idleMainLooper();
        shadowOf(mode.flashService.handler.getLooper()).idle();
        return mode.flashService.getActivatedItem(type);
    }
}

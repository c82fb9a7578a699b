/*
 * Handles long clicks for several flashlight screens, with the byte kind choosing the target's
 * type and the action. Cases 1, 2 and 4 build the same popup in the same order. They create a
 * themed context and MenuBuilder anchored to a view, inflate a menu resource, and remove paste
 * when the clipboard is empty. They then create a MenuPopupHelper and a MutableHolder that records
 * it, register the editor for dismissal, show the popup, and store the holder on both the editor
 * and the target. Case 3 selects a list row. Case 7 switches navigation into edit mode. Every
 * other kind stops the sound fragment's meter.
 */
package unnamed;

import unnamed.menu.MenuPopupHelper;
import androidx.appcompat.view.menu.MenuBuilder;

import androidx.fragment.app.FragmentActivity;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.nordavik.flashlight.R;
import com.nordavik.flashlight.colorview.ColorView;
import com.nordavik.flashlight.fullscreen.FullScreenActivity;
import com.nordavik.flashlight.navigationview.NavigationToolbarFragment;
import com.nordavik.flashlight.service.model.FlashScreenCellKey;

public final class MenuLongClickHandler implements View.OnLongClickListener {
    /**
     * Must match the type of target. A mismatch throws a ClassCastException when the view is
     * long-clicked.
     */
    public final byte kind;
    public final Object target;

    public MenuLongClickHandler(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onLongClick(View view) {
        // kind selects which target's long-click action runs
        switch (kind) {
            case 1: {
                AlternateOrientationFragment f = (AlternateOrientationFragment) target;
                // Returning false leaves the long click unconsumed, and no popup is built for a
                // detached fragment.
                if (f.detached) return false;
                final Activity activity = f.getActivity();
                // A null activity does not stop the popup. Only a non-null activity that is
                // finishing does.
                if (activity != null && activity.isFinishing()) return false;
                final ColorLayerEditor editor = f.getEditor();
                final MutableHolder mutableHolder;
                if (editor != null) {
                    MonitorOrientationBinding binding = f.binding;
                    // A missing binding aborts through Preconditions2.fail before any popup state
                    // is created.
                    if (binding == null) { Preconditions2.fail("binding"); throw null; }
                    final ColorView view2 = binding.alternateColorView;
                    MenuButtonListener listener = f.callbacks;
                    // The runner goes to the PopupDismissListener, so it runs when the popup is
                    // dismissed.
                    TaskRunner onDismiss = new TaskRunner(f, (byte) 9);
                    PopupContext popupCtx = new PopupContext(editor, R.style.popupMenuStyle);
                    MultiRoleHolder helper = new MultiRoleHolder(popupCtx, view2);
                    MenuBuilder menu = (MenuBuilder) helper.second;
                    // Dereferences the menu so that a null menu fails here, before inflation.
                    menu.getClass();
                    helper.newBuilder().inflate(R.menu.menu_flash_screen_alternate_orientation_flash_screen_popup, menu);
                    MenuUtils.setupMenu(menu);
                    MenuHelper.populateShareAsMenu(menu);
                    // The paste item is removed whenever the clipboard holds no item, so paste is
                    // offered only when there is something to paste.
                    if (f.getRepository().getClipboardItem() == null)
                        menu.removeItem(R.id.action_paste_flash_screen);
                    helper.third = listener;
                    MenuPopupHelper popup = new MenuPopupHelper(popupCtx, menu, view2);
                    // Lets the popup draw over its anchor view instead of below it.
                    popup.setOverlapAnchor(true);
                    mutableHolder = new MutableHolder();
                    // This screen records no key. Case 2 records the cell key, and case 4 records
                    // the row position.
                    mutableHolder.set(null, popup);
                    popup.dismissListener = new PopupDismissListener(editor, mutableHolder, onDismiss);
                    DismissHandler registry = editor.getDismissRegistry();
                    // The editor is registered before show, so the dismissal path is in place
                    // before the popup can be dismissed.
                    registry.register(editor, editor.dismissTarget);
                    popup.show();
                    // Set after show, so the editor only points at a popup that was actually
                    // displayed.
                    editor.activePopup = mutableHolder;
                } else {
                    // With no editor, null is stored below, which clears any earlier popup record
                    // on the fragment.
                    mutableHolder = null;
                }
                f.helper = mutableHolder;
                return true;
            }
            case 2: {
                AbstractShapeAttrEditFragment f = (AbstractShapeAttrEditFragment) target;
                if (f.detached) return false;
                final Activity activity = f.getActivity();
                if (activity != null && activity.isFinishing()) return false;
                final ColorLayerEditor editor = f.getEditor();
                final MutableHolder mutableHolder;
                if (editor != null) {
                    final ColorView view2 = f.getColorView();
                    FlashScreenMenuClickListener listener = f.resultListener;
                    TaskRunner onDismiss = new TaskRunner(f, (byte) 13);
                    // The cell key is stored in the holder with the popup, tying the popup to this
                    // cell.
                    FlashScreenCellKey key = f.getCellKey();
                    PopupContext popupCtx = new PopupContext(editor, R.style.popupMenuStyle);
                    MultiRoleHolder helper = new MultiRoleHolder(popupCtx, view2);
                    MenuBuilder menu = (MenuBuilder) helper.second;
                    menu.getClass();
                    helper.newBuilder().inflate(R.menu.menu_flash_screen_shape_attr_flash_screen_popup, menu);
                    MenuUtils.setupMenu(menu);
                    MenuHelper.populateShareAsMenu(menu);
                    if (f.getRepository().getClipboardItem() == null)
                        menu.removeItem(R.id.action_paste_flash_screen);
                    helper.third = listener;
                    MenuPopupHelper popup = new MenuPopupHelper(popupCtx, menu, view2);
                    popup.setOverlapAnchor(true);
                    mutableHolder = new MutableHolder();
                    mutableHolder.set(key, popup);
                    popup.dismissListener = new PopupDismissListener(editor, mutableHolder, onDismiss);
                    DismissHandler registry = editor.getDismissRegistry();
                    registry.register(editor, editor.dismissTarget);
                    popup.show();
                    editor.activePopup = mutableHolder;
                } else {
                    // With no editor, the fragment's record is cleared to null, as in case 1.
                    mutableHolder = null;
                }
                f.editorHost = mutableHolder;
                return true;
            }
            case 3: {
                FlashScreenNavViewHolder holder = (FlashScreenNavViewHolder) target;
                int pos = holder.getPosition();
                // -1 means the holder has no position. The long click is still consumed, but
                // nothing else happens.
                if (pos != -1) {
                    ColorView colorView = holder.colorView;
                    FlashScreenNavAdapter a = holder.adapter;
                    a.selectedIndex = pos;
                    // The whole list rebinds so that the new selection is drawn.
                    a.notifyDataSetChanged();
                    FlashScreenClickListener cb = (FlashScreenClickListener) a.listener.get();
                    // If the listener reference yields null, only the selection changes and no
                    // menu callback runs.
                    if (cb != null) {
                        cb.onFlashScreenMenu(colorView, pos);
                    }
                }
                return true;
            }
            case 4: {
                ScreenItemHolder holder = (ScreenItemHolder) target;
                FlashScreenListAdapter sg = holder.group;
                // A null view is consumed, and no popup is built.
                if (view == null) return true;
                MutableHolder pHolder = sg.navigator;
                Integer captured = pHolder != null ? (Integer) pHolder.value : null;
                // a popup is already showing for an item
                if (captured != null) return true;
                int pos = holder.getPosition();
                // The long click is consumed even when the row has no position.
                if (pos == -1) return true;
                // Without a drag listener no popup is built, and navigator keeps its current
                // value.
                if (sg.dragListener != null) {
                    ActivatedItemEditFragment ref = sg.getHost();
                    final MutableHolder pHolder2;
                    if (ref != null) {
                        ColorLayerEditor editor = ref.getEditor();
                        if (editor != null) {
                            ItemTouchCallback menuListener = sg.dragListener;
                            TaskRunner onDismiss = new TaskRunner(sg, (byte) 22);
                            // The row position becomes the holder's key. A non-null value there
                            // blocks further popups.
                            Integer popupKey = pos;
                            PopupContext popupCtx = new PopupContext(editor, R.style.popupMenuStyle);
                            MultiRoleHolder helper = new MultiRoleHolder(popupCtx, view);
                            MenuBuilder menu = (MenuBuilder) helper.second;
                            menu.getClass();
                            helper.newBuilder().inflate(R.menu.menu_edititem_flash_screen_popup, menu);
                            MenuUtils.setupMenu(menu);
                            MenuHelper.populateShareAsMenu(menu);
                            if (sg.getSettings().getClipboardItem() == null)
                                menu.removeItem(R.id.action_paste_flash_screen);
                            helper.third = menuListener;
                            MenuPopupHelper popup = new MenuPopupHelper(popupCtx, menu, view);
                            popup.setOverlapAnchor(true);
                            pHolder2 = new MutableHolder();
                            pHolder2.set(popupKey, popup);
                            popup.dismissListener = new PopupDismissListener(editor, pHolder2, onDismiss);
                            DismissHandler registry = editor.getDismissRegistry();
                            registry.register(editor, editor.dismissTarget);
                            popup.show();
                            editor.activePopup = pHolder2;
                        } else {
                            // With no editor, or with no host below, navigator is set to null.
                            pHolder2 = null;
                        }
                    } else {
                        pHolder2 = null;
                    }
                    sg.navigator = pHolder2;
                }
                return true;
            }
            case 7: {
                NavigationAdapter adapter = (NavigationAdapter) target;
                // Already in edit mode: the long click is consumed and nothing changes.
                if (adapter.editMode) {
                    return true;
                }
                NavigationMainFragment mainFragment = adapter.getHost();
                if (mainFragment != null) {
                    NavigationToolbarFragment toolbar = mainFragment.getToolbarFragment();
                    if (toolbar != null) {
                        toolbar.editMode = true;
                        if (toolbar.toolbar == null) { Preconditions2.fail("toolbar"); throw null; }
                        // The menu is cleared first because inflateMenu adds to the existing items
                        // and does not replace them.
                        toolbar.toolbar.getMenu().clear();
                        if (toolbar.toolbar == null) { Preconditions2.fail("toolbar"); throw null; }
                        toolbar.toolbar.inflateMenu(R.menu.menu_navigation_view_edit_mode);
                        if (toolbar.toolbar == null) { Preconditions2.fail("toolbar"); throw null; }
                        toolbar.toolbar.setOnMenuItemClickListener(toolbar.editModeMenuListener);
                    }
                    if (mainFragment.adapter == null)
                        { Preconditions2.fail("adapter"); throw null; }
                    // Guarded so the touch helper is attached, and the list redrawn, only on the
                    // switch into edit mode.
                    if (!mainFragment.adapter.editMode) {
                        mainFragment.adapter.editMode = true;
                        mainFragment.adapter.itemTouchHelper.attachToRecyclerView(mainFragment.adapter.recyclerView);
                        mainFragment.adapter.notifyDataSetChanged();
                    }
                    // Runs whenever a main fragment exists, even when its adapter was already in
                    // edit mode.
                    mainFragment.backCallback.setEnabled(true);
                }
                return true;
            }
            default:
                ((SoundFragment) target).stopMeter();
                return true;
        }
    }
}

/*
 * Dispatches menu picks and a file pick by kind for the adapters and controllers of the item
 * editor. The owner is cast to the type that its kind implies, and the row position is read from
 * the key of the open popup's holder. The row is then changed through that owner before the list
 * is redrawn. Copy and cut write the row to a per-type clipboard entry in shared preferences, and
 * paste reads it back. Share as keeps the popup's holder, so the submenu pick that follows still
 * finds its row after the popup is gone.
 */
package unnamed;

import android.net.Uri;
import android.view.MenuItem;

import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.view.menu.MenuBuilder;

import com.nordavik.flashlight.R;
import com.nordavik.flashlight.colorview.ColorEditView;
import com.nordavik.flashlight.service.model.ClipboardContent;
import com.nordavik.flashlight.service.model.ClipboardFlashStateContent;
import com.nordavik.flashlight.service.model.ClipboardFlashLayer;
import com.nordavik.flashlight.service.model.ClipboardRotationRepeat;
import com.nordavik.flashlight.service.model.ClipboardShapeRepeat;
import com.nordavik.flashlight.service.model.FlashLayer;
import com.nordavik.flashlight.service.model.FlashScreenRotationRepeat;
import com.nordavik.flashlight.service.model.FlashScreenShapeRepeat;
import com.nordavik.flashlight.service.model.FlashState;
import com.nordavik.flashlight.service.model.ClipboardFlashScreen;
import com.nordavik.flashlight.service.model.FlashScreen;

/**
 * Callbacks of the item editor's lists, by tag: the popup menus of their rows (14 rotation
 * repeats, 16 layers, 17 shape repeats, 18 strobe and sound rows and their screens, 20 slides
 * and templates, 21 a light characteristic's segment) and the path-data file pick (15). While a row's popup is open,
 * its holder's key is the row position.
 */
public final class ItemTouchCallback implements MenuBuilder.Callback, ActivityResultCallback, PopupController {
    /**
     * Its runtime type must match kind; a mismatch fails with a ClassCastException on the first
     * callback.
     */
    public final Object owner;
    public final byte kind;
    /** The row popup whose Share as was picked: showing its submenu closes the popup, whose dismiss forgets it. */
    private MutableHolder shareAsPopup;

    public ItemTouchCallback(Object owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    /** The picked file (null when the pick was cancelled) is read into the path data. */
    @Override
    public final void onActivityResult(Object result) {
        // Instances of other kinds also receive results through this method but ignore them.
        if (kind == 15 && result != null) {
            PathDataEditFragment fragment = (PathDataEditFragment) owner;
            fragment.readPathData((Uri) result);
        }
    }

    @Override
    public final boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
        // The characteristic segment menu is handled entirely by its fragment.
        if (kind == 21) {
            return ((BaseCharacteristicFragment) owner).onPopupItemSelected(item);
        }
        if (kind == 14) {
            return onRotationRepeatItem(item);
        }
        if (kind == 16) {
            return onLayerItem(item);
        }
        if (kind == 17) {
            return onShapeRepeatItem(item);
        }
        if (kind == 18) {
            return onFlashStateItem(item);
        }
        // Any kind not listed returns false, so the menu treats the item as unhandled.
        if (kind != 20) {
            return false;
        }
        FlashScreenListAdapter adapter = (FlashScreenListAdapter) owner;
        // While the popup is open the adapter holds it; once it is gone the holder saved by Share
        // as is used, so a submenu pick still resolves its row.
        MutableHolder popup = adapter.navigator != null ? adapter.navigator : shareAsPopup;
        Integer position = popup != null ? (Integer) popup.key : null;
        if (position == null) {
            return false;
        }
        // Read before the branch, so duplicate and share act on the row as it is before any
        // change.
        FlashScreen screen = (FlashScreen) adapter.getItemAt(position.intValue());
        int id = item.getItemId();
        if (id == R.id.action_copy_flash_screen) {
            adapter.showScreen(position.intValue());
        } else if (id == R.id.action_paste_flash_screen) {
            ClipboardFlashScreen pasted = adapter.getSettings().loadFlashScreen();
            // setItem reports whether the row changed; only then is the row redrawn and the host's
            // type updated.
            if (pasted != null && adapter.setItem(position.intValue(), pasted.getFlashScreen())) {
                adapter.notifyItemChanged(position.intValue());
                adapter.updateHostType();
            }
        } else if (id == R.id.action_duplicate) {
            // The copy goes right after the original: a row at position 2 is duplicated into
            // position 3.
            adapter.insertItem(Integer.valueOf(position.intValue() + 1), adapter.copyScreen(screen));
        } else if (id == R.id.action_clear_flash_screen) {
            if (adapter.setItem(position.intValue(), (FlashScreen) adapter.newDefaultScreen())) {
                adapter.notifyItemChanged(position.intValue());
                adapter.updateHostType();
            }
        } else if (id == R.id.action_share_as) {
            // Counts as handled without changing anything; the submenu's pick comes back through
            // this method later.
            shareAsPopup = popup;
        } else {
            // Any other id is taken as a share target, and shareScreen's result decides whether
            // the pick counts as handled.
            return adapter.shareScreen(id, screen);
        }
        return true;
    }

    @Override
    public final void onMenuModeChange(MenuBuilder menu) {
    }

    /** There is one clipboard entry per kind; saving replaces the last one of that kind. */
    private static void saveToClipboard(ActivatedRepository repository, ClipboardContent content) {
        // The key comes from the content's clipboard type and the value is its Gson JSON; apply
        // writes to disk asynchronously.
        repository.getPrefs().edit().putString(content.getClipboardItemType().getKey(), repository.getGson().toJson(content)).apply();
    }

    /**
     * Null when no popup is open; otherwise the key is the row position stored when that popup
     * opened.
     */
    private static Integer popupPosition(MutableHolder popup) {
        return popup != null ? (Integer) popup.key : null;
    }

    /** A rotation repeat row (RotationRepeatAdapter); the slide view commits each change. */
    private boolean onRotationRepeatItem(MenuItem item) {
        RotationRepeatAdapter adapter = (RotationRepeatAdapter) owner;
        Integer position = popupPosition(adapter.attachedSubscription);
        // A missing position and a repeat the adapter can't find both end as unhandled.
        FlashScreenRotationRepeat repeat = position != null ? adapter.getRepeat(position.intValue()) : null;
        if (repeat == null) {
            return false;
        }
        int p = position.intValue();
        RepeatEditBase presenter = adapter.presenter;
        int id = item.getItemId();
        if (id == R.id.action_copy) {
            adapter.copyToClipboard(p);
        } else if (id == R.id.action_cut) {
            // Cut is copy then delete, so the clipboard still holds the repeat after it leaves the
            // list.
            adapter.copyToClipboard(p);
            adapter.deleteRepeat(p);
        } else if (id == R.id.action_paste) {
            ClipboardRotationRepeat pasted = adapter.repository.loadRotationRepeat();
            // The row is redrawn only when presenter.isRepeatValid accepts the pasted repeat at
            // this position.
            if (pasted != null && presenter.isRepeatValid(p, pasted.getRotationRepeat())) {
                adapter.notifyItemChanged(p);
            }
        } else if (id == R.id.action_duplicate) {
            // A new repeat built from this one is inserted right after it.
            presenter.insertRepeat(Integer.valueOf(p + 1), new FlashScreenRotationRepeat(repeat));
        } else if (id == R.id.action_delete) {
            adapter.deleteRepeat(p);
        } else if (id == R.id.action_clear_rotation_repeat_pivot) {
            if (presenter.isItemVisible(p)) {
                adapter.notifyItemChanged(p);
            }
        } else if (id == R.id.action_clear) {
            if (presenter.isRepeatSelected(p)) {
                adapter.notifyItemChanged(p);
            }
        } else if (id == R.id.action_discard_changes) {
            if (presenter.canDeleteItem(repeat.getRotationId())) {
                adapter.notifyItemChanged(p);
            }
        } else {
            // Unknown ids are left to the menu.
            return false;
        }
        return true;
    }

    /** A layer row of the slide editor's layers strip (LayerEditController). */
    private boolean onLayerItem(MenuItem item) {
        LayerEditController controller = (LayerEditController) owner;
        Integer position = popupPosition(controller.activePopup);
        // No open popup, or no layer at that position, leaves the pick unhandled.
        FlashLayer layer = position != null ? controller.getLayerAt(position.intValue()) : null;
        if (layer == null) {
            return false;
        }
        AttrHolder attrs = controller.attrs;
        FlashScreen screen = attrs.flashScreen;
        int layerId = layer.getLayerId();
        int id = item.getItemId();
        if (id == R.id.action_copy) {
            // Copy does not change the slide, so it returns before the shared redraw steps at the
            // end.
            saveToClipboard(controller.repo, new ClipboardFlashLayer(screen, layer));
            return true;
        }
        if (id == R.id.action_cut || id == R.id.action_delete) {
            if (id == R.id.action_cut) {
                saveToClipboard(controller.repo, new ClipboardFlashLayer(screen, layer));
            }
            // Only a Material screen can delete layers; when it can't, or deletion fails, nothing
            // more runs and the pick still counts as handled.
            if (!(screen instanceof FlashScreen.Material) || !((FlashScreen.Material) screen).deleteLayer(position.intValue())) {
                return true;
            }
            // The shown layer is gone: the first one is shown.
            if (((Number) attrs.layerIndex.getValue()).intValue() == layerId) {
                // The shown layer is held by id. Example: ids 4, 7, 9 with 7 shown; deleting 7
                // leaves 4, 9, and 4 is shown.
                attrs.setLayerIndex(screen.getLayerIds().get(0));
            }
        } else if (id == R.id.action_paste) {
            ClipboardFlashLayer pasted = controller.repo.loadFlashLayer();
            if (pasted == null) {
                return true;
            }
            // The pasted layer is merged into this row's layer with the item's templates; no new
            // row is added.
            layer.pasteClipboardLayer(pasted, attrs.templates);
        } else if (id == R.id.action_duplicate) {
            if (!(screen instanceof FlashScreen.Material)) {
                return true;
            }
            ((FlashScreen.Material) screen).duplicateLayer(layerId);
        } else if (id == R.id.action_clear) {
            layer.clear();
        } else if (id == R.id.action_discard_changes) {
            // A layer that did not exist before this edit has nothing to go back to, so the pick
            // ends here.
            if (attrs.original.getLayerIndex(layerId) == null) {
                return true;
            }
            // The layer as it was before this edit replaces the current one under the same id.
            screen.setLayer(layerId, attrs.original.getLayer(layerId).copy());
        } else {
            return false;
        }
        // Each change that gets here redraws the strip, tells the attributes that they changed,
        // and refreshes the host editor if hostRef still gives it.
        controller.notifyDataSetChanged();
        attrs.notifyChanged();
        FlashScreenEditFragment3 host = controller.hostRef.get();
        if (host != null) {
            host.refresh();
        }
        return true;
    }

    /** A shape repeat row (FlipController); the slide view commits each change. */
    private boolean onShapeRepeatItem(MenuItem item) {
        FlipController adapter = (FlipController) owner;
        Integer position = popupPosition(adapter.activePopup);
        FlashScreenShapeRepeat repeat = position != null ? adapter.getRepeatAt(position.intValue()) : null;
        ShapeRepeatFragment page = adapter.getShapeRepeatFragment();
        // Both the row's repeat and the shape repeat page are needed, since the page's color edit
        // view applies the change.
        if (repeat == null || page == null) {
            return false;
        }
        int p = position.intValue();
        ColorEditView view = page.getColorEditView();
        int id = item.getItemId();
        if (id == R.id.action_copy) {
            saveToClipboard(adapter.repo, new ClipboardShapeRepeat(repeat));
        } else if (id == R.id.action_cut) {
            saveToClipboard(adapter.repo, new ClipboardShapeRepeat(repeat));
            view.deleteShapeRepeat(p);
        } else if (id == R.id.action_paste) {
            ClipboardShapeRepeat pasted = adapter.repo.loadShapeRepeat();
            if (pasted != null) {
                view.pasteShapeRepeat(p, pasted.getShapeRepeat());
            }
        } else if (id == R.id.action_duplicate) {
            view.addShapeRepeat(Integer.valueOf(p + 1), new FlashScreenShapeRepeat(repeat));
        } else if (id == R.id.action_delete) {
            view.deleteShapeRepeat(p);
        } else if (id == R.id.action_discard_changes) {
            // This repeat as the slide had it before this edit, else a default one.
            AttrHolder attrs = adapter.attrs;
            int layerId = attrs.getSelectedLayerId();
            // Looked up by the selected layer, the selected cell and this repeat's id; it is null
            // when the layer is new since this edit or the repeat was not in it.
            FlashScreenShapeRepeat original = attrs.original.getLayerIndex(layerId) == null ? null
                    : attrs.original.getLayer(layerId).getShapeRepeat(attrs.getCellSelection().cellKey, repeat.getRepeatId());
            view.pasteShapeRepeat(p, original != null ? original
                    : new FlashScreenShapeRepeat(repeat.getRepeatId(), null, null, null, null, 30, null));
        } else {
            return false;
        }
        return true;
    }

    /** The screen of one flash state of a strobe or sound row (FlashScreenAdapter), or the row itself. */
    private boolean onFlashStateItem(MenuItem item) {
        FlashScreenAdapter adapter = (FlashScreenAdapter) owner;
        // Same fallback as for slides: the holder saved by Share as serves once the adapter's
        // popup is gone.
        MutableHolder popup = adapter.subscription != null ? adapter.subscription : shareAsPopup;
        Integer position = popupPosition(popup);
        // Copying and pasting the whole row need only a position, so they run before the check
        // that the popup was opened on a flash state.
        if (position != null && item.getItemId() == R.id.action_copy) {
            saveToClipboard(adapter.getSettings(), adapter.clipboardItemAt(position.intValue()));
            return true;
        }
        if (position != null && item.getItemId() == R.id.action_paste) {
            ClipboardFlashStateContent pasted = adapter.loadClipboardItem();
            if (pasted != null) {
                adapter.pasteContent(position.intValue(), pasted);
            }
            return true;
        }
        // The remaining actions work on one flash state's screen, which the popup holder carries
        // as its value.
        if (position == null || !(popup.value instanceof FlashState)) {
            return false;
        }
        int p = position.intValue();
        FlashState state = (FlashState) popup.value;
        int id = item.getItemId();
        if (id == R.id.action_copy_flash_screen) {
            adapter.getSettings().saveFlashScreen(adapter.flashScreenAt(p, state));
        } else if (id == R.id.action_paste_flash_screen) {
            ClipboardFlashScreen pasted = adapter.getSettings().loadFlashScreen();
            ActivatedItemEditFragment host = adapter.getHost();
            // The pasted screen is adapted to the host item's templates, or to null when the
            // adapter has no host.
            if (pasted != null && adapter.applyScreen(p, state, FlashScreen.Companion.makePasteFlashScreen(pasted.getFlashScreen(),
                    host != null ? host.getActivatedItem().getTemplates() : null))) {
                adapter.notifyItemChanged(p);
                adapter.updateHostType();
            }
        } else if (id == R.id.action_duplicate) {
            // Duplicates the whole row, not just this state's screen, and inserts it right after
            // the original.
            adapter.insertItem(Integer.valueOf(p + 1), adapter.copyScreen(adapter.getItemAt(p)));
        } else if (id == R.id.action_clear_flash_screen) {
            // clearScreen reports nothing, so the row is always redrawn and the host's type
            // updated.
            adapter.clearScreen(p, state);
            adapter.notifyItemChanged(p);
            adapter.updateHostType();
        } else if (id == R.id.action_share_as) {
            shareAsPopup = popup;
        } else {
            // Other ids are share targets, applied to this state's screen.
            return adapter.shareScreen(id, adapter.flashScreenAt(p, state));
        }
        return true;
    }
}

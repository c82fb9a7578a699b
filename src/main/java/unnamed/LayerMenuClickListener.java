/*
 * Click handler for rows in three recycler adapters: the kind byte picks whether the clicked row
 * is a flash layer, a rotation repeat or a shape repeat, and casts the stored adapter and holder
 * to match. Each branch skips clicks without a valid position or while its adapter records a
 * popup, inflates that row type's menu, then removes or disables items from edit mode, clipboard
 * contents, item count and change state. It finally wires a MenuPopupHelper whose MutableHolder is
 * stored both on the editor as currentPopup and on the adapter, which blocks a second popup.
 */
package unnamed;

import unnamed.menu.MenuPopupHelper;
import androidx.appcompat.view.menu.MenuBuilder;

import androidx.recyclerview.widget.RecyclerView;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;

import com.nordavik.flashlight.R;
import com.nordavik.flashlight.service.model.ClipboardFlashLayer;
import com.nordavik.flashlight.service.model.FlashLayer;
import com.nordavik.flashlight.service.model.FlashScreen;
import com.nordavik.flashlight.service.model.FlashScreenCellKey;
import com.nordavik.flashlight.service.model.FlashScreenRotationRepeat;
import com.nordavik.flashlight.service.model.FlashScreenShapeRepeat;

import java.util.Collection;
import java.util.List;

public final class LayerMenuClickListener implements View.OnClickListener {
    /**
     * 0 selects the layer branch and 1 the rotation-repeat branch; every other value falls to the
     * shape-repeat branch.
     */
    public final byte kind;
    public final Context context;
    public final RecyclerView.ViewHolder holder;
    /**
     * Cast in onClick to LayerEditController, RotationRepeatAdapter or FlipController by kind, and
     * the holder likewise; a pair that does not match kind fails with ClassCastException on the
     * first click.
     */
    public final RecyclerView.Adapter owner;

    public LayerMenuClickListener(Context context, RecyclerView.ViewHolder holder, RecyclerView.Adapter adapter, byte kind) {
        this.kind = kind;
        this.context = context;
        this.holder = holder;
        this.owner = adapter;
    }

    @Override
    public final void onClick(View view) {
        byte kind = this.kind;
        RecyclerView.ViewHolder itemHolder = this.holder;
        Context context = this.context;
        RecyclerView.Adapter adapter = this.owner;
        switch (kind) {
            case 0:
                LayerEditController layerController = (LayerEditController) adapter;
                AttrHolder attrHolder = layerController.attrs;
                // A position of -1 is treated as an unbound row, and the click then does nothing.
                int position = ((EditableLayerRow) itemHolder).getPosition();
                // canShowPopup is a further adapter-level gate; both checks must pass before the
                // layer is looked up.
                if (position != -1 && layerController.canShowPopup()) {
                    FlashLayer layer = layerController.getLayerAt(position);
                    if (layer != null) {
                        int layerId = layer.getLayerId();
                        MutableHolder subscription = layerController.activePopup;
                        // A held MutableHolder with a non-null position key means a popup is
                        // already open, so the click is ignored; a null holder or null key lets it
                        // through.
                        if ((subscription != null ? (Integer) subscription.key : null) == null) {
                            MutableHolder holder = null;
                            LayerEditHost host = (LayerEditHost) layerController.hostRef.get();
                            if (host != null) {
                                // Without a host or an editor no popup is built, and activePopup
                                // is reset to null further down.
                                ColorLayerEditor colorLayerEditor = ((HostFragment) host).getEditor();
                                if (colorLayerEditor != null) {
                                    ItemTouchCallback menuListener = layerController.menuListener;
                                    // This task runner is passed to PopupDismissListener below as
                                    // the dismiss callback.
                                    TaskRunner taskRunner = new TaskRunner(layerController, (byte) 5);
                                    PopupContext popupContext = new PopupContext(colorLayerEditor, R.style.popupMenuStyle);
                                    MultiRoleHolder layerPopupHelper = new MultiRoleHolder(popupContext, view);
                                    MenuBuilder menuBuilder = (MenuBuilder) layerPopupHelper.second;
                                    // getClass() serves only as a null check, throwing
                                    // NullPointerException if the holder carries no menu.
                                    menuBuilder.getClass();
                                    // Items must be inflated before the adjustments below, which
                                    // look each one up by id; the findItem null checks let a menu
                                    // without that item pass.
                                    layerPopupHelper.getMenuInflater().inflate(R.menu.menu_edititem_flash_layer_popup, menuBuilder);
                                    MenuUtils.prepareMenu(menuBuilder);
                                    boolean editable = layerController.isEditable();
                                    boolean hasChanges = false;
                                    // Change detection only covers layers present in the original
                                    // screen. Example: layer 4 exists in the original and its
                                    // edited copy differs, so discard is enabled; a layer 9 added
                                    // during this edit keeps hasChanges false.
                                    if (attrHolder.original.getLayerIndex(layerId) != null) {
                                        FlashLayer originalLayer = attrHolder.original.getLayer(layerId);
                                        if (!Preconditions2.areEqual(attrHolder.flashScreen.getLayer(layerId), originalLayer)) {
                                            hasChanges = true;
                                        }
                                    }
                                    MenuItem findItem = menuBuilder.findItem(R.id.action_discard_changes);
                                    if (findItem != null) {
                                        findItem.setEnabled(hasChanges);
                                        // Three titles: discard when changed; for a layer absent
                                        // from the original, the no-changes text formatted with
                                        // the new-layer label; otherwise plain no-changes.
                                        findItem.setTitle(hasChanges ? context.getString(R.string.action_discard_changes) : attrHolder.original.getLayerIndex(layerId) == null ? context.getString(R.string.action_discard_no_changes_with_state, new Object[]{context.getString(R.string.flash_screen_new_layer)}) : context.getString(R.string.action_discard_no_changes));
                                    }
                                    // Cut needs edit mode and more than two adapter rows; at
                                    // getItemCount() of 2 it is removed even in edit mode.
                                    if (!editable || layerController.getItemCount() <= 2) {
                                        menuBuilder.removeItem(R.id.action_cut);
                                    }
                                    ActivatedRepository repository = layerController.repo;
                                    // An unset repo is reported through throwUninitialized as an
                                    // uninitialized "repo" property, and nothing after it runs.
                                    if (repository == null) {
                                        Preconditions2.throwUninitialized("repo");
                                        throw null;
                                    }
                                    // With no stored clipboard layer paste is removed; with one, a
                                    // target that is missing or refuses it leaves paste visible
                                    // but disabled, titled with the clipboard layer's grid size
                                    // from AppInit.formatGridSize.
                                    ClipboardFlashLayer loadFlashLayer = repository.loadFlashLayer();
                                    if (loadFlashLayer == null) {
                                        menuBuilder.removeItem(R.id.action_paste);
                                    } else {
                                        FlashLayer targetLayer = layerController.getLayerAt(position);
                                        if (targetLayer == null || !targetLayer.allowPasteClipboardLayer(loadFlashLayer)) {
                                            MenuItem findItem2 = menuBuilder.findItem(R.id.action_paste);
                                            if (findItem2 != null) {
                                                findItem2.setEnabled(false);
                                                findItem2.setTitle(context.getString(R.string.edit_paste_requires_grid_size, new Object[]{AppInit.formatGridSize(loadFlashLayer.getLayer().getSize())}));
                                            }
                                        }
                                    }
                                    // Outside edit mode both duplicate and delete go; in edit mode
                                    // delete alone needs more than two rows, the same threshold as
                                    // cut.
                                    if (!editable) {
                                        menuBuilder.removeItem(R.id.action_duplicate);
                                        menuBuilder.removeItem(R.id.action_delete);
                                    } else if (layerController.getItemCount() <= 2) {
                                        menuBuilder.removeItem(R.id.action_delete);
                                    }
                                    MenuItem findItem3 = menuBuilder.findItem(R.id.action_clear);
                                    if (findItem3 != null) {
                                        FlashLayer clearLayer = layerController.getLayerAt(position);
                                        // Clear is enabled only for a layer that exists and
                                        // reports getCanClear().
                                        findItem3.setEnabled(clearLayer == null ? false : clearLayer.getCanClear());
                                    }
                                    // The menu listener goes into the holder's third slot before
                                    // the helper is built from the same context, menu and anchor
                                    // view.
                                    layerPopupHelper.third = menuListener;
                                    MenuPopupHelper popupHelper = new MenuPopupHelper(popupContext, menuBuilder, view);
                                    popupHelper.d(true);
                                    // The holder pairs the row position as key with the helper as
                                    // value; that non-null key is what the open-popup check above
                                    // looks for.
                                    MutableHolder holder2 = new MutableHolder();
                                    holder2.set(Integer.valueOf(position), popupHelper);
                                    // The dismiss listener receives the editor, this holder and
                                    // the task runner created earlier.
                                    popupHelper.j = new PopupDismissListener(colorLayerEditor, holder2, taskRunner);
                                    // The editor's popupCallback is registered with its own
                                    // callback registry before popupHelper.e() runs, and
                                    // currentPopup then holds the same holder that the controller
                                    // stores next.
                                    colorLayerEditor.getCallbackRegistry().register(colorLayerEditor, colorLayerEditor.popupCallback);
                                    popupHelper.e();
                                    colorLayerEditor.currentPopup = holder2;
                                    holder = holder2;
                                }
                            }
                            // Stores the new holder, or null when no editor was found, so a later
                            // click can try again.
                            layerController.activePopup = holder;
                            break;
                        }
                    }
                }
                break;
            case 1:
                // Unlike the layer branch, this one first needs a non-null context, and the
                // presenter supplies the editor as well as every change and clear state.
                RotationRepeatAdapter rotationAdapter = (RotationRepeatAdapter) adapter;
                RepeatEditBase presenter = rotationAdapter.presenter;
                if (context != null) {
                    int position2 = ((RotationViewHolder) itemHolder).getPosition();
                    if (position2 != -1 && rotationAdapter.canShowPopup()) {
                        MutableHolder subscription2 = rotationAdapter.attachedSubscription;
                        if ((subscription2 != null ? (Integer) subscription2.key : null) == null) {
                            MutableHolder holder3 = null;
                            // The presenter's getItemDecorationHelper supplies the editor hosting
                            // the popup; null skips the popup and clears attachedSubscription.
                            ColorLayerEditor editor = presenter.getItemDecorationHelper();
                            if (editor != null) {
                                ItemTouchCallback itemTouchCallback = rotationAdapter.itemMoveListener;
                                // This listener becomes the dismiss callback passed to
                                // PopupDismissListener.
                                RotationRepeatListener rotationListener = new RotationRepeatListener(rotationAdapter, (byte) 0);
                                PopupContext popupContext2 = new PopupContext(editor, R.style.popupMenuStyle);
                                MultiRoleHolder attachedPopupHelper = new MultiRoleHolder(popupContext2, view);
                                MenuBuilder menuBuilder2 = (MenuBuilder) attachedPopupHelper.second;
                                menuBuilder2.getClass();
                                attachedPopupHelper.getMenuInflater().inflate(R.menu.menu_flash_screen_rotation_repeat_detail_popup, menuBuilder2);
                                MenuUtils.prepareMenu(menuBuilder2);
                                FlashScreenRotationRepeat repeat = rotationAdapter.getRepeat(position2);
                                // materialMode plays the edit-mode role here: when false, discard,
                                // cut, paste, duplicate, delete and both clear items are all
                                // removed.
                                boolean materialMode = rotationAdapter.materialMode;
                                // With no repeat at this position none of the adjustments run and
                                // the repo is not checked, so the menu appears as inflated.
                                if (repeat != null) {
                                    int rotationId = repeat.getRotationId();
                                    if (!materialMode) {
                                        menuBuilder2.removeItem(R.id.action_discard_changes);
                                    } else {
                                        // Discard is enabled when the repeat of this rotation id
                                        // changed since the edit opened, or is new and no default.
                                        boolean hasChanges2 = presenter.isRepeatEnabled(rotationId) || presenter.isAxisEnabled(rotationId);
                                        MenuItem findItem4 = menuBuilder2.findItem(R.id.action_discard_changes);
                                        if (findItem4 != null) {
                                            findItem4.setEnabled(hasChanges2);
                                            findItem4.setTitle(hasChanges2 ? context.getString(R.string.action_discard_changes) : context.getString(R.string.action_discard_no_changes));
                                        }
                                    }
                                    // Cut needs material mode and more than two adapter rows.
                                    if (!materialMode || rotationAdapter.getItemCount() <= 2) {
                                        menuBuilder2.removeItem(R.id.action_cut);
                                    }
                                    ActivatedRepository repository2 = rotationAdapter.repository;
                                    // A missing repo raises the uninitialized "repo" error, but
                                    // only once a repeat was found.
                                    if (repository2 != null) {
                                        // Paste needs both a stored rotation repeat and material
                                        // mode.
                                        if (repository2.loadRotationRepeat() == null || !materialMode) {
                                            menuBuilder2.removeItem(R.id.action_paste);
                                        }
                                        if (!materialMode) {
                                            menuBuilder2.removeItem(R.id.action_duplicate);
                                            menuBuilder2.removeItem(R.id.action_delete);
                                        } else {
                                            // The double negation reduces to isEmpty(): delete
                                            // stays only while the presenter's repeat list is
                                            // non-null and non-empty.
                                            List repeatItems = presenter.getRepeatItems();
                                            if (repeatItems == null || !(!((Collection) repeatItems).isEmpty())) {
                                                menuBuilder2.removeItem(R.id.action_delete);
                                            }
                                        }
                                        if (!materialMode) {
                                            menuBuilder2.removeItem(R.id.action_clear_rotation_repeat_pivot);
                                            menuBuilder2.removeItem(R.id.action_clear);
                                        } else {
                                            // In material mode both clear items stay and are
                                            // enabled per rotation id: pivot clearing from
                                            // isItemEnabled, full clearing from canClear.
                                            MenuItem findItem5 = menuBuilder2.findItem(R.id.action_clear_rotation_repeat_pivot);
                                            if (findItem5 != null) {
                                                findItem5.setEnabled(presenter.isItemEnabled(rotationId));
                                            }
                                            MenuItem findItem6 = menuBuilder2.findItem(R.id.action_clear);
                                            if (findItem6 != null) {
                                                findItem6.setEnabled(presenter.canClear(rotationId));
                                            }
                                        }
                                    } else {
                                        Preconditions2.throwUninitialized("repo");
                                        throw null;
                                    }
                                }
                                // Wiring matches the layer branch: the holder keyed by position2
                                // ends up as the editor's currentPopup and as
                                // attachedSubscription.
                                attachedPopupHelper.third = itemTouchCallback;
                                MenuPopupHelper popupHelper2 = new MenuPopupHelper(popupContext2, menuBuilder2, view);
                                popupHelper2.d(true);
                                MutableHolder holder4 = new MutableHolder();
                                holder4.set(Integer.valueOf(position2), popupHelper2);
                                popupHelper2.j = new PopupDismissListener(editor, holder4, rotationListener);
                                editor.getCallbackRegistry().register(editor, editor.popupCallback);
                                popupHelper2.e();
                                editor.currentPopup = holder4;
                                holder3 = holder4;
                            }
                            rotationAdapter.attachedSubscription = holder3;
                            break;
                        }
                    }
                }
                break;
            default:
                // Shape-repeat branch; each repeat is found by the selected layer id, the cell key
                // of the current cell selection and the repeat id.
                FlipController flipController = (FlipController) adapter;
                AttrHolder attrHolder2 = flipController.attrs;
                if (context != null) {
                    int position3 = ((AxisEditViewHolder) itemHolder).getPosition();
                    if (position3 != -1) {
                        LazyValue lazyValue = FlipController.sharedState;
                        if (flipController.canShowPopup()) {
                            MutableHolder subscription3 = flipController.activePopup;
                            if ((subscription3 != null ? (Integer) subscription3.key : null) == null) {
                                MutableHolder holder5 = null;
                                // The editor comes through the controller's shape repeat fragment;
                                // if either is missing, activePopup is reset to null.
                                ShapeRepeatFragment shapeFragment = flipController.getShapeRepeatFragment();
                                ColorLayerEditor shapeEditor;
                                if (shapeFragment != null && (shapeEditor = ((HostFragment) shapeFragment).getEditor()) != null) {
                                    ItemTouchCallback menuListener2 = flipController.menuListener;
                                    TaskRunner taskRunner2 = new TaskRunner(flipController, (byte) 15);
                                    PopupContext popupContext3 = new PopupContext(shapeEditor, R.style.popupMenuStyle);
                                    MultiRoleHolder menuPopupHolder = new MultiRoleHolder(popupContext3, view);
                                    MenuBuilder menuBuilder3 = (MenuBuilder) menuPopupHolder.second;
                                    menuBuilder3.getClass();
                                    menuPopupHolder.getMenuInflater().inflate(R.menu.menu_flash_screen_shape_repeat_detail_popup, menuBuilder3);
                                    MenuUtils.prepareMenu(menuBuilder3);
                                    FlashScreenShapeRepeat shapeRepeatItem = flipController.getRepeatAt(position3);
                                    boolean editable2 = flipController.editable;
                                    if (shapeRepeatItem != null) {
                                        int repeatId = shapeRepeatItem.getRepeatId();
                                        FlashScreenCellKey cellKey = attrHolder2.getCellSelection().cellKey;
                                        if (!editable2) {
                                            menuBuilder3.removeItem(R.id.action_discard_changes);
                                        } else {
                                            FlashScreen originalScreen = attrHolder2.original;
                                            FlashScreenShapeRepeat shapeRepeat = originalScreen.getLayer(attrHolder2.getSelectedLayerId()).getShapeRepeat(cellKey, repeatId);
                                            boolean changed;
                                            // changed is true only when the original screen holds
                                            // this repeat and the edited screen's repeat differs
                                            // from it.
                                            if (shapeRepeat == null) {
                                                changed = false;
                                            } else {
                                                changed = !Preconditions2.areEqual(attrHolder2.edited.getLayer(attrHolder2.getSelectedLayerId()).getShapeRepeat(cellKey, repeatId), shapeRepeat);
                                            }
                                            boolean hasChanges3;
                                            // Example: the original lacks repeat 3 and the edited
                                            // screen holds repeat 3 equal to new
                                            // FlashScreenShapeRepeat(3, null, null, null, null,
                                            // 30, null), so hasChanges3 is false; any other edited
                                            // value makes it true.
                                            if (!changed) {
                                                if (originalScreen.getLayer(attrHolder2.getSelectedLayerId()).getShapeRepeat(cellKey, repeatId) == null) {
                                                    // a repeat that only exists in the edited screen counts as a change unless it is still the default
                                                    FlashScreenShapeRepeat editedRepeat = attrHolder2.edited.getLayer(attrHolder2.getSelectedLayerId()).getShapeRepeat(cellKey, repeatId);
                                                    hasChanges3 = editedRepeat != null && !editedRepeat.equals(new FlashScreenShapeRepeat(editedRepeat.getRepeatId(), null, null, null, null, 30, null));
                                                } else {
                                                    // A repeat present in the original and unchanged
                                                    // gives no changes.
                                                    hasChanges3 = false;
                                                }
                                            } else {
                                                hasChanges3 = true;
                                            }
                                            MenuItem findItem7 = menuBuilder3.findItem(R.id.action_discard_changes);
                                            if (findItem7 != null) {
                                                findItem7.setEnabled(hasChanges3);
                                                // Unlike the layer branch, the title never uses the
                                                // new-item wording.
                                                findItem7.setTitle(hasChanges3 ? context.getString(R.string.action_discard_changes) : context.getString(R.string.action_discard_no_changes));
                                            }
                                        }
                                        // Cut needs edit mode and more than two adapter rows.
                                        if (!editable2 || flipController.getItemCount() <= 2) {
                                            menuBuilder3.removeItem(R.id.action_cut);
                                        }
                                        ActivatedRepository repository3 = flipController.repo;
                                        if (repository3 != null) {
                                            // Paste needs both a stored shape repeat and edit
                                            // mode.
                                            if (repository3.loadShapeRepeat() == null || !editable2) {
                                                menuBuilder3.removeItem(R.id.action_paste);
                                            }
                                            if (!editable2) {
                                                menuBuilder3.removeItem(R.id.action_duplicate);
                                                menuBuilder3.removeItem(R.id.action_delete);
                                            } else {
                                                // Delete stays only while the controller's repeat
                                                // list is non-null and non-empty.
                                                List repeats = flipController.getRepeats();
                                                if (repeats == null || !(!((Collection) repeats).isEmpty())) {
                                                    menuBuilder3.removeItem(R.id.action_delete);
                                                }
                                            }
                                            // Outside edit mode clear is removed; in edit mode the
                                            // default comparison below decides whether it is
                                            // enabled.
                                            if (!editable2) {
                                                menuBuilder3.removeItem(R.id.action_clear);
                                            } else {
                                                MenuItem findItem8 = menuBuilder3.findItem(R.id.action_clear);
                                                if (findItem8 != null) {
                                                    // only a repeat that differs from the default can be cleared
                                                    FlashScreenShapeRepeat editedRepeat2 = attrHolder2.edited.getLayer(attrHolder2.getSelectedLayerId()).getShapeRepeat(cellKey, repeatId);
                                                    findItem8.setEnabled(editedRepeat2 == null ? false : !editedRepeat2.equals(new FlashScreenShapeRepeat(editedRepeat2.getRepeatId(), null, null, null, null, 30, null)));
                                                }
                                            }
                                        } else {
                                            Preconditions2.throwUninitialized("repo");
                                            throw null;
                                        }
                                    }
                                    // Wiring matches the other branches, with the TaskRunner built
                                    // from the controller as dismiss callback and the holder keyed
                                    // by position3.
                                    menuPopupHolder.third = menuListener2;
                                    MenuPopupHelper popupHelper3 = new MenuPopupHelper(popupContext3, menuBuilder3, view);
                                    popupHelper3.d(true);
                                    MutableHolder holder6 = new MutableHolder();
                                    holder6.set(Integer.valueOf(position3), popupHelper3);
                                    popupHelper3.j = new PopupDismissListener(shapeEditor, holder6, taskRunner2);
                                    shapeEditor.getCallbackRegistry().register(shapeEditor, shapeEditor.popupCallback);
                                    popupHelper3.e();
                                    shapeEditor.currentPopup = holder6;
                                    holder5 = holder6;
                                }
                                // Stores the new holder, or null when no editor was found.
                                flipController.activePopup = holder5;
                                break;
                            }
                        }
                    }
                }
                break;
        }
    }
}

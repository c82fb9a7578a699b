/*
 * Turns GestureDetector callbacks into actions on one of two targets, picked by kind: a color grid
 * editor (kind 1) or a light-strip touch listener and its fragment. Kind 2 is handled in
 * onDoubleTap and onSingleTapConfirmed, and onLongPress handles every kind other than 1 the same
 * way. For kind 1, long presses and tap-ups test the touch point in a fixed order: first a cell,
 * then a row guide, then a column guide, then the view itself. They then change the selection, the
 * multi-select state and the current cell, and end by committing, recounting and redrawing. For
 * the listener, a confirmed tap switches to the touched flash screen, a double tap opens an editor
 * for the activated item, and a long press switches screen and shows a popup menu under the
 * touched segment.
 */
package unnamed;

import unnamed.menu.MenuPopupHelper;
import androidx.fragment.app.FragmentActivity;

import android.content.Context;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.nordavik.flashlight.R;
import com.nordavik.flashlight.colorview.ColorEditView;
import com.nordavik.flashlight.common.LightCharacteristic;
import com.nordavik.flashlight.service.model.ActivatedItem;
import com.nordavik.flashlight.service.model.ActivatedType;
import com.nordavik.flashlight.service.model.FlashScreen;
import com.nordavik.flashlight.service.model.FlashScreenCellKey;
import com.nordavik.flashlight.service.model.FlashType;

public final class FlashGestureListener extends GestureDetector.SimpleOnGestureListener {

    // 1: ColorEditView, 2: LightTouchListener (kind 0, the mode pages, is PageGestureListener)
    public final byte kind;
    /**
     * The handlers cast this according to kind, so it must be a ColorEditView for kind 1 and a
     * LightTouchListener for the kinds handled as the listener.
     */
    public final Object target;

    /**
     * Always builds a kind 2 listener around the given touch listener; the context argument is not
     * stored.
     */
    public FlashGestureListener(LightTouchListener listener, Context context) {

        super();

        kind = 2;
        target = listener;

    }

    /**
     * The caller must pass a target whose type matches kind, or the first handler that casts it
     * throws ClassCastException.
     */
    public FlashGestureListener(Object target, byte kind) {

        super();

        this.kind = kind;
        this.target = target;

    }

    /**
     * True only in multi-select mode when exactly one cell is selected and that cell is the
     * current one. Callers pair it with a zero-count check to leave multi-select once nothing
     * beyond the current cell remains. It casts target, so only kind 1 may call it.
     */
    public final boolean isOnlyCurrentCellSelected() {

        ColorEditView view = (ColorEditView) target;
        return view.getMultiSelectMode()
                && view.getSelectedCount() == 1
                && view.getSelection().contains(view.getCurCell());

    }

    @Override
    public final boolean onDoubleTap(MotionEvent e) {

        switch (kind) {

            case 2: {

                e.getClass();

                // The fragment is reached through the listener's callback field, and all later
                // calls go to it.
                BaseCharacteristicFragment fragment = ((LightTouchListener) target).callback;

                RefreshableHost host = fragment.getItemHost();
                if (host != null)
                    host.notifyUserInteraction();

                ActivatedItemProvider itemProvider = fragment.getItemHost();
                BaseMainActivity mainActivity = null;
                ActivatedItem item;
                if (itemProvider != null)
                    item = itemProvider.getActivatedItem();
                else
                    item = null;

                // With no item host or no activated item, nothing opens, yet the tap is still
                // reported as handled below.
                if (item != null) {

                    // The editor receives whatever newCopy returns for the item, not the item
                    // object held by the provider.
                    ActivatedItem itemCopy = fragment.getActivatedType().newCopy(item);

                    FragmentActivity hostActivity = fragment.getHostActivity();
                    // The editor opens only when the hosting activity is a BaseMainActivity; any
                    // other host makes the double tap a no-op.
                    if (hostActivity instanceof BaseMainActivity)
                        mainActivity = (BaseMainActivity) hostActivity;

                    if (mainActivity != null) {

                        mainActivity.openActivatedItemEditor(itemCopy, fragment.getActivatedType(), fragment.getFlashType());

                    }

                }

                // Returns true on every kind 2 path, so a double tap is consumed even when no
                // editor could be opened.
                return true;

            }

            default:

                return super.onDoubleTap(e);

        }

    }

    @Override
    public final boolean onDown(MotionEvent e) {

        switch (kind) {

            case 1: {

                e.getClass();
                AppLog logger = AppLog.logger;
                ColorEditView view = (ColorEditView) target;
                logger.logVerbose("ColorView gestureDetector allowSelection is " + view.getAllowSelect());
                // For kind 1 the down event's result follows allowSelect, so a view with selection
                // turned off reports the down as unhandled; every other kind reports it as
                // handled.
                return view.getAllowSelect();

            }

            default:

                e.getClass();
                return true;

        }

    }

    @Override
    public final void onLongPress(MotionEvent e) {

        // Stays null unless a popup is built, and that null is what gets stored in the fragment's
        // currentPopup when no popup host exists.
        MutableHolder popupHolder = null;

        e.getClass();

        switch (kind) {

            case 1: {

                AppLog.logger.logVerbose("ColorView gestureDetector onLongPress");

                ColorEditView view = (ColorEditView) target;

                // Long-press selection needs all three flags; if any is off, kind 1 ignores the
                // press entirely.
                if (view.getAllowSelect() && view.getAllowMultiSelect() && view.getHasSplit()) {

                    // Hit-testing is ordered: a cell wins over a row guide, which wins over a
                    // column guide, which wins over a bare press inside the view.
                    FlashScreenCellKey cellKey = view.getCellKeyAt(e);
                    if (cellKey != null) {

                        boolean multiSelectMode = view.getMultiSelectMode();
                        // Entering multi-select starts a fresh selection, seeded with the current
                        // cell.
                        if (!multiSelectMode) {

                            view.getSelection().clear();
                            view.setMultiSelectState(null, true);

                            // The current cell is seeded only when a different cell was pressed.
                            // Seeding it when it is the pressed cell would make the toggle below
                            // find it present and remove it, leaving the selection empty.
                            if (!cellKey.equals(view.getCurCell())) {

                                view.getSelection().add(view.getCurCell());

                            }

                        }

                        // toggles the cell: added if absent, otherwise removed
                        if (view.getSelection().add(cellKey) || view.getSelection().remove(cellKey)) {

                            // multiSelectMode holds the mode from before this press. Example: a
                            // first long press on the current cell leaves the selection holding
                            // just that cell, and only the zero-count test applies, so the new
                            // mode is not dropped at once.
                            if (view.getSelectedCount() == 0 || isOnlyCurrentCellSelected() && multiSelectMode) {

                                view.setMultiSelectState(view.getCurCell(), false);

                            }

                            view.commitModelChanges();

                            view.updateSelectionCount();

                        }

                        // Redraws even when the toggle changed nothing.
                        view.invalidate();

                    } else {

                        // Row guides act on a whole row. Outside multi-select the press enters it,
                        // seeds the current cell and marks the row; inside multi-select it flips
                        // the row's mark.
                        Number number = view.getRowAt(e);

                        if (number != null) {

                            int intValue = number.intValue();

                            if (!view.getMultiSelectMode()) {

                                view.setMultiSelectState(null, true);
                                view.getSelection().add(view.getCurCell());
                                view.setRowIndicator(intValue, true);

                            } else if (view.isRowSelected(intValue)) {

                                view.setRowIndicator(intValue, false);

                                // Unmarking a row can leave only the current cell selected, and
                                // then multi-select is left with that cell kept current.
                                if (view.getSelectedCount() == 0 || isOnlyCurrentCellSelected()) {

                                    view.setMultiSelectState(view.getCurCell(), false);

                                }

                            } else {

                                view.setRowIndicator(intValue, true);

                            }

                            view.commitModelChanges();

                            view.updateSelectionCount();

                            view.invalidate();

                        } else {

                            // Column guides mirror the row-guide handling, using selectColumn and
                            // isColumnSelected.
                            Number number2 = view.getColumnAt(e);

                            if (number2 != null) {

                                int intValue = number2.intValue();

                                if (!view.getMultiSelectMode()) {

                                    view.setMultiSelectState(null, true);
                                    view.getSelection().add(view.getCurCell());
                                    view.selectColumn(intValue, true);

                                } else if (view.isColumnSelected(intValue)) {

                                    view.selectColumn(intValue, false);

                                    if (view.getSelectedCount() == 0 || isOnlyCurrentCellSelected()) {

                                        view.setMultiSelectState(view.getCurCell(), false);

                                    }

                                } else {

                                    view.selectColumn(intValue, true);

                                }

                                view.commitModelChanges();

                                view.updateSelectionCount();

                                view.invalidate();

                            } else if (view.containsTouchPoint(e) && view.getHasSplit()) {

                                view.toggleMultiSelect();

                            }

                        }

                    }

                }

                return;

            }

            default: {

                // Every kind other than 1 lands here and treats target as a LightTouchListener.
                LightTouchListener listener = (LightTouchListener) target;

                LightCharacteristic light = listener.characteristic;
                int noIndex = LightCharacteristic.NO_INDEX;

                Number number = light.indexAt(e);
                // A press outside every segment does nothing, and the fragment's currentPopup is
                // left as it was.
                if (number != null) {

                    int intValue = number.intValue();
                    LightSegment segment = light.segmentAt(intValue);

                    // screenIndex may be null, and then the fragment's index is not changed,
                    // though the popup is still offered.
                    Integer flashScreenIndex = segment.screenIndex;
                    FlashScreen flashScreen = segment.flashScreen;
                    RectF rectF = segment.bounds;

                    flashScreen.getClass();

                    BaseCharacteristicFragment colorEditorFragment = listener.callback;
                    RefreshableHost host = colorEditorFragment.getItemHost();
                    if (host != null)
                        host.notifyUserInteraction();

                    // The binding is read again before each of the three uses and must be set each
                    // time, or this throws.
                    CharacteristicFragmentBinding binding = colorEditorFragment.binding;
                    if (binding == null) {
                        LateInit.throwUninitialized("binding");
                        throw null;
                    }
                    ((View) binding.popupAnchor).setX(rectF.left);

                    binding = colorEditorFragment.binding;
                    if (binding == null) {
                        LateInit.throwUninitialized("binding");
                        throw null;
                    }
                    ((View) binding.popupAnchor).setY(rectF.bottom);

                    binding = colorEditorFragment.binding;
                    if (binding == null) {
                        LateInit.throwUninitialized("binding");
                        throw null;
                    }
                    View anchor = (View) binding.popupAnchor;

                    // Switching to the pressed screen before the menu is built makes menu actions
                    // apply to that screen.
                    if (flashScreenIndex != null)
                        colorEditorFragment.onIndexChanged(flashScreenIndex);

                    // The popup is built only when a popup host is available; otherwise
                    // currentPopup is cleared to null below.
                    ReceiverRecord receiverRecord = colorEditorFragment.getPopupHost();
                    if (receiverRecord != null) {

                        PopupController controller = colorEditorFragment.controller;

                        TaskRunner taskRunner = new TaskRunner(colorEditorFragment, (byte) 23);

                        PopupContext popupContext = new PopupContext(receiverRecord, R.style.popupMenuStyle);

                        MultiRoleHolder holder = new MultiRoleHolder(popupContext, anchor);

                        PopupMenuModel menu = (PopupMenuModel) holder.menu;

                        // The menu is inflated first, and then the open-as, open-flash-screen-as
                        // and share-as entries are filled in on the same menu.
                        holder.getMenuInflater().inflate(R.menu.menu_activated_item_nav_current_flash_screen_popup, menu);

                        Menus.populateOpenProgramAsMenu(menu);

                        ActivatedType type = colorEditorFragment.getActivatedType();
                        FlashType flashType = colorEditorFragment.getFlashType();

                        ActivationStatus status = colorEditorFragment.getItemHost();

                        // With no item host, the menu is prepared as if the item were not active.
                        type.updateOpenFlashScreenAsMenu(flashType, menu, status != null ? status.isActive() : false);

                        MenuHelper.populateShareAsMenu(menu);

                        // Menu item selections go to the fragment's controller.
                        holder.itemListener = controller;

                        MenuPopupHelper menuPopup = new MenuPopupHelper(popupContext, menu, anchor);

                        menuPopup.setOverlapAnchor(true);

                        popupHolder = new MutableHolder();
                        // The holder pairs the pressed flash screen with its popup, so the dismiss
                        // listener and both currentPopup fields refer to the same pair.
                        popupHolder.set(flashScreen, menuPopup);

                        menuPopup.dismissListener = new PopupDismissListener(receiverRecord, popupHolder, taskRunner);

                        // The host's back callback is registered with its back dispatcher before
                        // the popup is shown.
                        receiverRecord.getBackDispatcher().addCallback(receiverRecord, receiverRecord.backCallback);

                        menuPopup.show();

                        // The host and the fragment end up sharing the same holder as their
                        // current popup.
                        receiverRecord.currentPopup = popupHolder;

                    }

                    colorEditorFragment.currentPopup = popupHolder;

                }

                return;

            }

        }

    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent e) {

        switch (kind) {

            case 2: {

                e.getClass();

                LightTouchListener listener = (LightTouchListener) target;
                LightCharacteristic characteristic = listener.characteristic;
                int noIndex = LightCharacteristic.NO_INDEX;

                // Works like the long press: the hit segment's screenIndex is taken, and a miss or
                // a null screenIndex yields no index.
                Number number = characteristic.indexAt(e);
                Number flashScreenIndex;
                if (number != null) {

                    int intValue = number.intValue();
                    flashScreenIndex = characteristic.segmentAt(intValue).screenIndex;

                } else {

                    flashScreenIndex = null;

                }

                if (flashScreenIndex != null) {

                    int intValue = flashScreenIndex.intValue();

                    BaseCharacteristicFragment fragment = listener.callback;
                    RefreshableHost host = fragment.getItemHost();
                    if (host != null)
                        host.notifyUserInteraction();

                    // Moves the fragment to the tapped flash screen after telling the item host of
                    // the interaction.
                    fragment.onIndexChanged(intValue);

                    // The tap is consumed only when it changed the screen; a tap that hits no
                    // screen returns false so others may handle it.
                    return true;

                }

                return false;

            }

            default:

                return super.onSingleTapConfirmed(e);

        }

    }

    @Override
    public final boolean onSingleTapUp(MotionEvent e) {

        // Kind 1 acts on tap-up without waiting to rule out a double tap; kind 2 acts in
        // onSingleTapConfirmed, which fires only after that wait.
        switch (kind) {

            case 1: {

                e.getClass();
                AppLog logger = AppLog.logger;
                logger.logVerbose("ColorView gestureDetector onSingleTapUp");

                ColorEditView colorView2 = (ColorEditView) target;
                // With selection turned off, tap-ups are left unhandled.
                if (!colorView2.getAllowSelect()) {

                    return false;

                }

                FlashScreenCellKey flashScreenCellKey = colorView2.getCellKeyAt(e);
                if (flashScreenCellKey != null) {

                    // In multi-select a cell tap flips that cell and may end the mode. Outside it,
                    // the tap clears the selection and makes the cell current.
                    if (colorView2.getMultiSelectMode()) {

                        colorView2.toggleCellSelection(flashScreenCellKey);

                        if (colorView2.getSelectedCount() == 0 || isOnlyCurrentCellSelected()) {

                            colorView2.setMultiSelectState(colorView2.getCurCell(), false);

                        }

                    } else {

                        colorView2.getSelection().clear();

                        ColorEditView.setCurCellFor(colorView2, flashScreenCellKey);

                        colorView2.commitModelChanges();

                        colorView2.invalidate();

                    }

                    // Every handled tap ends with performClick, so click listeners and
                    // accessibility see it.
                    colorView2.performClick();

                } else {

                    Number number = colorView2.getRowAt(e);
                    if (number != null) {

                        int currentRow = number.intValue();

                        logger.logVerbose(StringFormat.concat(currentRow, "Row guide click "));

                        flashScreenCellKey = colorView2.getCurCell();

                        // Tapping a row guide moves the current cell to that row and keeps its
                        // column. Example: current (2,1) and row 4 tapped gives newCell (4,1).
                        FlashScreenCellKey newCell = new FlashScreenCellKey(currentRow, colorView2.getCurCell().getColumn());

                        if (colorView2.getMultiSelectMode()) {

                            if (colorView2.isRowSelected(currentRow)) {

                                colorView2.setRowIndicator(currentRow, false);

                                // If cells other than the current one remain selected, the current
                                // cell is kept, unless its own row was just unmarked; otherwise
                                // multi-select ends on the old current cell.
                                if (colorView2.getSelectedCount() != 0 && !isOnlyCurrentCellSelected()) {

                                    if (flashScreenCellKey.getRow() == currentRow) {

                                        // the current cell's row was deselected: move to the first selected cell's row
                                        FlashScreenCellKey firstSelected = ColorEditView.firstSelectedCellOf(colorView2);

                                        // Falls back to row 0 when no selected cell is found.
                                        flashScreenCellKey = new FlashScreenCellKey(
                                            firstSelected != null ? firstSelected.getRow() : 0,
                                            colorView2.getCurCell().getColumn()
                                        );

                                    }

                                } else {

                                    colorView2.setMultiSelectState(flashScreenCellKey, false);

                                }

                            } else {

                                colorView2.setRowIndicator(currentRow, true);

                                flashScreenCellKey = newCell;

                            }

                        } else {

                            colorView2.getSelection().clear();
                            colorView2.setRowIndicator(currentRow, true);

                            // Outside multi-select, the tap clears the selection, marks the row,
                            // and turns multi-select on only when there are at least two columns.
                            // A one-column row is a single cell, which needs no multi-select.
                            colorView2.setMultiSelectState(newCell, colorView2.getColumns() > 1);

                            flashScreenCellKey = newCell;

                        }

                        colorView2.commitModelChanges();

                        colorView2.updateSelectionCount();

                        // The current cell is set after commit and recount, from whichever key the
                        // branches above chose.
                        ColorEditView.setCurCellFor(colorView2, flashScreenCellKey);

                        colorView2.invalidate();

                        colorView2.performClick();

                    } else {

                        number = colorView2.getColumnAt(e);
                        if (number != null) {

                            int currentColumn = number.intValue();

                            logger.logVerbose(StringFormat.concat(currentColumn, "Column guide click "));

                            flashScreenCellKey = colorView2.getCurCell();

                            // Column taps keep the current row and move to the tapped column.
                            // Example: current (2,1) and column 3 tapped gives newCell (2,3).
                            FlashScreenCellKey newCell = new FlashScreenCellKey(colorView2.getCurCell().getRow(), currentColumn);

                            if (colorView2.getMultiSelectMode()) {

                                if (colorView2.isColumnSelected(currentColumn)) {

                                    colorView2.selectColumn(currentColumn, false);

                                    if (colorView2.getSelectedCount() != 0 && !isOnlyCurrentCellSelected()) {

                                        if (flashScreenCellKey.getColumn() == currentColumn) {

                                            // the current cell's column was deselected: move to the first selected cell's column
                                            FlashScreenCellKey firstSelected = ColorEditView.firstSelectedCellOf(colorView2);

                                            // Keeps the current row and falls back to column 0
                                            // when no selected cell is found.
                                            flashScreenCellKey = new FlashScreenCellKey(
                                                flashScreenCellKey.getRow(),
                                                firstSelected != null ? firstSelected.getColumn() : 0
                                            );

                                        }

                                    } else {

                                        colorView2.setMultiSelectState(flashScreenCellKey, false);

                                    }

                                } else {

                                    colorView2.selectColumn(currentColumn, true);

                                    flashScreenCellKey = newCell;

                                }

                            } else {

                                colorView2.getSelection().clear();

                                colorView2.selectColumn(currentColumn, true);

                                // Multi-select is turned on only when there are at least two rows,
                                // the column counterpart of the row-guide rule.
                                colorView2.setMultiSelectState(newCell, colorView2.getRows() > 1);

                                flashScreenCellKey = newCell;

                            }

                            colorView2.commitModelChanges();

                            colorView2.updateSelectionCount();

                            ColorEditView.setCurCellFor(colorView2, flashScreenCellKey);

                            colorView2.invalidate();

                            colorView2.performClick();

                        } else {

                            // A tap that hits no cell or guide counts only inside a split view;
                            // there it toggles multi-select, and otherwise the tap is unhandled.
                            if (!colorView2.containsTouchPoint(e) || !colorView2.getHasSplit()) {

                                return false;

                            }

                            colorView2.toggleMultiSelect();

                            colorView2.performClick();

                        }

                    }

                }

                // Every path that reaches here changed selection or mode and called performClick,
                // so the tap is consumed.
                return true;

            }

            default:

                return super.onSingleTapUp(e);

        }

    }

}

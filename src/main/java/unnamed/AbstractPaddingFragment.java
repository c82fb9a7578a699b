/*
 * Backs a screen that edits the four paddings of one flash-screen cell, with a text field and a
 * seek bar for each padding plus lock icons that tie paddings together. onCreateView inflates the
 * layout, checks that every required view exists, and builds the per-type field, track and
 * lock-icon tables, each indexed by enum ordinal. updateViews copies the stored values for a cell
 * key into those fields and tracks. Edits come back through the watchers, seek listeners and
 * applyPaddingValue, which also copies a value onto locked partners. Storage, unit conversion and
 * tick lists are left to subclasses through the abstract methods. onCreateView must run before
 * updateViews, getEditTextInfos or attachSeekBarListeners, since those throw while the tables are
 * unset.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.jvm.functions.Function1;

import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.SeekBar;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.nordavik.flashlight.R;
import com.nordavik.flashlight.service.model.AxisType;
import com.nordavik.flashlight.service.model.FlashScreenCellInfo;
import com.nordavik.flashlight.service.model.FlashScreenCellKey;
import com.nordavik.flashlight.service.model.FlashScreenCellPaddingPercents;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class AbstractPaddingFragment extends BaseCellEditFragment {
    public static final int NONE;
    /**
     * Set only by onCreateView once every required view is found; it stays null when the layout
     * lacks one.
     */
    public LayoutBindings binding;
    /**
     * One entry per PaddingType, indexed by ordinal; null until onCreateView fills it, and
     * getEditTextInfos throws while it is null.
     */
    public EditTextInfo[] editTextInfos;
    /**
     * One seek bar per PaddingType, indexed by ordinal like editTextInfos; each has max 50, and
     * its progress is a tick index rather than a raw value.
     */
    public SeekBarState2[] paddingTracks;

    /**
     * One lock state per PaddingAxisLockType, indexed by ordinal; a locked entry makes
     * applyPaddingValue copy a value onto the sibling on the same axis.
     */
    public final LockState[] axisLockStates;
    /**
     * Locks all four paddings together; when it is locked, applyPaddingValue writes the value to
     * every PaddingType and ignores the axis locks.
     */
    public final LockState paddingLockState;
    /**
     * Built once per fragment and attached to the text fields in onViewStateRestored.
     */
    public final PaddingTextWatcher[] paddingTextWatchers;
    /**
     * Per-axis cache of seek-bar tick lists, indexed by AxisType ordinal; a slot is filled on
     * first use in updateViews and reused after that.
     */
    public final List[] axisTickLists;

    static {
        NONE = 0;
    }

    public abstract void clearPadding();
    /**
     * The returned list is searched with binarySearch in updateViews, so it must be ordered to
     * match ThresholdComparator2.
     */
    public abstract List getTicksForAxis(AxisType type);
    public abstract boolean canClearPadding();
    public abstract boolean canSwapPadding();
    public abstract boolean hasOverrides();
    /**
     * Called with a Float and expected to return a String or null; a null result leaves the field
     * text empty in updateViews.
     */
    public abstract Function1 getHintFormatter();
    /**
     * Turns a stored padding, which may be null, into the value shown in the field and compared by
     * the lock checks.
     */
    public abstract float getAxisValue(AxisType type, Float value);
    public abstract Float getPaddingValue(FlashScreenCellKey key, FlashScreenCellInfo.PaddingType type);
    public abstract FlashScreenCellPaddingPercents getPaddingPercents(FlashScreenCellKey key);
    /**
     * Turns a value typed for one axis into the value passed to setPaddingValue for a type on that
     * axis.
     */
    public abstract float convertPercent(AxisType type, float value);
    public abstract void onPaddingTextChanged(FlashScreenCellInfo.PaddingType type, Editable editable);
    public abstract void selectCells();
    public abstract void selectOverrides();
    public abstract void setPaddingValue(FlashScreenCellInfo.PaddingType type, Float value);
    public abstract void swapPadding();

    public AbstractPaddingFragment() {
        // The array length follows the enum, so each lock type gets its own state and no slot is
        // ever null.
        int lockTypeCount = FlashScreenCellInfo.PaddingAxisLockType.getEntries().size();
        LockState[] states = new LockState[lockTypeCount];
        for (int index = 0; index < lockTypeCount; ++index) {
           states[index] = new LockState();
        }

        this.axisLockStates = states;
        this.paddingLockState = new LockState();
        int typeCount = FlashScreenCellInfo.PaddingType.getEntries().size();
        PaddingTextWatcher[] watchers = new PaddingTextWatcher[typeCount];
        // The watcher count follows PaddingType, so index j lines up with editTextInfos slot j.
        for (int j = 0; j < typeCount; ++j) {
            // Each watcher carries its PaddingType ordinal. onViewStateRestored attaches watcher i to the field in
            // slot i.
            watchers[j] = new PaddingTextWatcher(this, j);
        }

        this.paddingTextWatchers = watchers;
        // Two slots, one per AxisType ordinal; they start null so that updateViews loads each list
        // lazily.
        this.axisTickLists = new List[2];
    }

    /**
     * Sets the padding of the given type and copies the value to the padding types locked
     * together with it (all of them, or only the sibling on the same axis).
     */
    /** applyPaddingValue under the name the lock click uses. */
    public static void updatePaddingValue(AbstractPaddingFragment fragment, FlashScreenCellInfo.PaddingType type,
                                          float value) {
        // The primitive float is boxed and never null, so this route always takes the set-and-copy
        // branch and never unlocks anything.
        applyPaddingValue(fragment, type, value);
    }

    public static void applyPaddingValue(AbstractPaddingFragment fragment, FlashScreenCellInfo.PaddingType type,
                                         Float value) {
        // The lock flags are read before any setPaddingValue call, so the decision about which
        // types to copy to uses the state as it stood on entry.
        LockState[] axisLockStates = fragment.axisLockStates;
        LockState paddingLockState = fragment.paddingLockState;
        // A cleared value unlocks both the all-paddings lock and this type's axis lock, because a
        // blank padding cannot stay tied to its partners; the partners themselves keep their
        // values.
        if (value == null) {
            fragment.setPaddingValue(type, null);
            paddingLockState.setLocked(false);
            axisLockStates[type.getAxisLockType().ordinal()].setLocked(false);
            return;
        }
        // The edited type uses its own axis's conversion; further down, each copied type is
        // converted for its own axis from the same raw input.
        float converted = fragment.convertPercent(type.getAxisType(), value);
        boolean allLocked = paddingLockState.locked;
        boolean axisLocked = axisLockStates[type.getAxisLockType().ordinal()].locked;
        fragment.setPaddingValue(type, converted);
        // The all-paddings lock wins over the axis lock. With all locked, every type is chosen;
        // with only the axis locked, just the sibling; otherwise none, and only the edited type is
        // set.
        Iterable lockedTypes = (Iterable) (allLocked ? FlashScreenCellInfo.PaddingType.getEntries()
                : axisLocked ? ListFactory.listOf(type.getSibling()) : EmptyLists.INSTANCE);
        // Drops the edited type from the chosen list so it is not written twice; the full-entries
        // case still holds it, but the sibling list does not.
        ArrayList<FlashScreenCellInfo.PaddingType> others = new ArrayList<>();
        for (Object item : lockedTypes) {
            if ((FlashScreenCellInfo.PaddingType) item != type) {
                others.add((FlashScreenCellInfo.PaddingType) item);
            }
        }
        for (FlashScreenCellInfo.PaddingType other : others) {
            // Each partner gets convertPercent applied for its own axis. So with everything
            // locked, a horizontal and a vertical padding can receive different stored values from
            // the same input.
            fragment.setPaddingValue(other, fragment.convertPercent(other.getAxisType(), value));
        }
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu) {
        // Throws NullPointerException on a null menu before any item is touched.
        menu.getClass();
        boolean canClearPadding = this.canClearPadding();
        // Clear and the overrides item are disabled, while swap and the overrides item are hidden.
        // The overrides item uses both: it is shown only when canShowOverrides and enabled only
        // when hasOverrides.
        MenuHelper.setEnabledWithCallback(menu, R.id.action_clear_padding, canClearPadding, null);
        MenuHelper.setVisibleWithCallback(menu, R.id.action_swap_padding, this.canSwapPadding(), null);
        boolean hasSplit = this.getCellInfo().getHasSplit();
        // Selecting padding cells only makes sense when the cell is split, so the item stays
        // visible but disabled otherwise.
        MenuHelper.setEnabledWithCallback(menu, R.id.action_select_padding_cells, hasSplit, null);
        MenuHelper.setVisibleWithCallback(menu, R.id.action_select_padding_overrides, this.canShowOverrides(), null);
        MenuHelper.setEnabledWithCallback(menu, R.id.action_select_padding_overrides, this.hasOverrides(), null);
    }

    @Override
    public final boolean handleMenuItem(MenuItem menuItem) {
        menuItem.getClass();
        // Returns true only for the four padding actions, so any other id returns false and the
        // item is left for other handlers.
        int itemId = menuItem.getItemId();
        if (itemId == R.id.action_clear_padding) {
            this.clearPadding();
        } else if (itemId == R.id.action_swap_padding) {
            this.swapPadding();
        } else if (itemId == R.id.action_select_padding_overrides) {
            this.selectOverrides();
        } else {
            if (itemId != R.id.action_select_padding_cells) {
                return false;
            }
            this.selectCells();
        }

        return true;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState){

        inflater.getClass();
        // Inflated with no parent and attachToRoot false; the returned view is the root the
        // fragment gives back.
        View view = inflater.inflate(R.layout.flash_screen_edit_detail_padding_fragment, null,
                false);

        // missingId always holds the id currently being looked up. When any lookup returns null,
        // control drops out of the nested checks to the report below, which names that id.
        int missingId = R.id.bottomEdit;
        TextInputEditText bottomEdit = (TextInputEditText)ViewFinder.find(view, R.id.bottomEdit);
        if(bottomEdit != null) {
            missingId = R.id.bottomInputLayout;
            TextInputLayout bottomLayout = (TextInputLayout)ViewFinder.find(view, R.id.bottomInputLayout);
            if(bottomLayout != null) {
                missingId = R.id.bottomSeekbar;
                SeekBar bottomSeekbar = (SeekBar)ViewFinder.find(view, R.id.bottomSeekbar);
                if(bottomSeekbar != null) {
                    missingId = R.id.content_wrapper;
                    // The scroll wrapper and the three lock wrappers are only checked for presence
                    // and are not kept in the binding.
                    if((ScrollView)ViewFinder.find(view, R.id.content_wrapper) != null) {
                        missingId = R.id.horizontalPaddingLockWrapper;
                        if((FrameLayout)ViewFinder.find(view, R.id.horizontalPaddingLockWrapper) != null) {
                            missingId = R.id.horizontalPaddingLocked;
                            ImageView horizontalPaddingLocked = (ImageView)ViewFinder.find(view, R.id.horizontalPaddingLocked);
                            if(horizontalPaddingLocked != null) {
                                missingId = R.id.horizontalPaddingUnlocked;
                                ImageView horizontalPaddingUnlocked = (ImageView)ViewFinder.find(view, R.id.horizontalPaddingUnlocked);
                                if(horizontalPaddingUnlocked != null) {
                                    missingId = R.id.leftEdit;
                                    TextInputEditText leftEdit = (TextInputEditText)ViewFinder.find(view, R.id.leftEdit);
                                    if(leftEdit != null) {
                                        missingId = R.id.leftInputLayout;
                                        TextInputLayout leftLayout = (TextInputLayout)ViewFinder.find(view, R.id.leftInputLayout);
                                        if(leftLayout != null) {
                                            missingId = R.id.leftSeekbar;
                                            SeekBar leftSeekbar = (SeekBar)ViewFinder.find(view, R.id.leftSeekbar);
                                            if(leftSeekbar != null) {
                                                missingId = R.id.paddingLockWrapper;
                                                if((FrameLayout)ViewFinder.find(view, R.id.paddingLockWrapper) != null) {
                                                    missingId = R.id.paddingLocked;
                                                    ImageView paddingLocked = (ImageView)ViewFinder.find(view, R.id.paddingLocked);
                                                    if(paddingLocked != null) {
                                                        missingId = R.id.paddingUnlocked;
                                                        ImageView paddingUnlocked = (ImageView)ViewFinder.find(view, R.id.paddingUnlocked);
                                                        if(paddingUnlocked != null) {
                                                            missingId = R.id.rightEdit;
                                                            TextInputEditText rightEdit = (TextInputEditText)ViewFinder.find(view, R.id.rightEdit);
                                                            if(rightEdit != null) {
                                                                missingId = R.id.rightInputLayout;
                                                                TextInputLayout rightLayout = (TextInputLayout)ViewFinder.find(view, R.id.rightInputLayout);
                                                                if(rightLayout != null) {
                                                                    missingId = R.id.rightSeekbar;
                                                                    SeekBar rightSeekbar = (SeekBar)ViewFinder.find(view, R.id.rightSeekbar);
                                                                    if(rightSeekbar != null) {
                                                                        missingId = R.id.toolbar;
                                                                        Toolbar toolbar = (Toolbar)ViewFinder.find(view, R.id.toolbar);
                                                                        if(toolbar != null) {
                                                                            missingId = R.id.topEdit;
                                                                            TextInputEditText topEdit = (TextInputEditText)ViewFinder.find(view, R.id.topEdit);
                                                                            if(topEdit != null) {
                                                                                missingId = R.id.topInputLayout;
                                                                                TextInputLayout topLayout = (TextInputLayout)ViewFinder.find(view, R.id.topInputLayout);
                                                                                if(topLayout != null) {
                                                                                    missingId = R.id.topSeekbar;
                                                                                    SeekBar topSeekbar = (SeekBar)ViewFinder.find(view, R.id.topSeekbar);
                                                                                    if(topSeekbar != null) {
                                                                                        missingId = R.id.verticalPaddingLockWrapper;
                                                                                        if((FrameLayout)ViewFinder.find(view, R.id.verticalPaddingLockWrapper) != null) {
                                                                                            missingId = R.id.verticalPaddingLocked;
                                                                                            ImageView verticalPaddingLocked = (ImageView)ViewFinder.find(view, R.id.verticalPaddingLocked);
                                                                                            if(verticalPaddingLocked != null) {
                                                                                                missingId = R.id.verticalPaddingUnlocked;
                                                                                                ImageView verticalPaddingUnlocked = (ImageView)ViewFinder.find(view, R.id.verticalPaddingUnlocked);
                                                                                                if(verticalPaddingUnlocked != null) {
                                                                                                    // The layout root is cast to ConstraintLayout; a
                                                                                                    // different root type throws ClassCastException
                                                                                                    // here.
                                                                                                    ConstraintLayout root = (ConstraintLayout)view;
                                                                                                    this.binding = new LayoutBindings(root, bottomEdit, bottomLayout, bottomSeekbar, horizontalPaddingLocked, horizontalPaddingUnlocked, leftEdit, leftLayout, leftSeekbar, paddingLocked, paddingUnlocked, rightEdit, rightLayout, rightSeekbar, toolbar, topEdit, topLayout, topSeekbar, verticalPaddingLocked, verticalPaddingUnlocked);
                                                                                                    root.getClass();
                                                                                                    LayoutBindings bindings = this.binding;

                                                                                                    // The toolbar goes into the base class field before
                                                                                                    // the tables are built.
                                                                                                    toolbarView = (Toolbar) bindings.toolbar;
                                                                                                    // Slots are indexed by PaddingType ordinal, because
                                                                                                    // updateViews, findFocusedCell and onViewStateRestored read them that
                                                                                                    // way. The slot order must match the enum order.
                                                                                                    EditTextInfo[] editTextInfos = new EditTextInfo[4];
                                                                                                    editTextInfos[0] = new EditTextInfo((TextInputLayout) bindings.textLayout2, (TextInputEditText) bindings.textField2);
                                                                                                    editTextInfos[1] = new EditTextInfo((TextInputLayout) bindings.textLayout3, (TextInputEditText) bindings.textField3);
                                                                                                    editTextInfos[2] = new EditTextInfo((TextInputLayout) bindings.textLayout4, (TextInputEditText) bindings.textField4);
                                                                                                    editTextInfos[3] = new EditTextInfo((TextInputLayout) bindings.textLayout1, (TextInputEditText) bindings.textField1);
                                                                                                    for (int index = 0; index < 4; index++) {
                                                                                                        // Every field shows the formatter's text for zero as
                                                                                                        // its hint, so an empty field reads as zero padding.
                                                                                                        editTextInfos[index].editText.setHint((CharSequence) this.getHintFormatter().invoke(Float.valueOf(0.0F)));
                                                                                                    }
                                                                                                    this.editTextInfos = editTextInfos;
                                                                                                    // Only textField1 gets the done-action listener; the
                                                                                                    // other three fields are left as inflated.
                                                                                                    EditTextValidator.setDoneActionListener((TextInputEditText) bindings.textField1);

                                                                                                    SeekBarState2[] paddingTracks = new SeekBarState2[4];
                                                                                                    paddingTracks[0] = new SeekBarState2((SeekBar) bindings.seekBar2);
                                                                                                    paddingTracks[1] = new SeekBarState2((SeekBar) bindings.seekBar3);
                                                                                                    paddingTracks[2] = new SeekBarState2((SeekBar) bindings.seekBar4);
                                                                                                    // The seek bars follow the same 2, 3, 4, 1 binding
                                                                                                    // order as the text fields, so track i and field i
                                                                                                    // belong to the same PaddingType.
                                                                                                    paddingTracks[3] = new SeekBarState2((SeekBar) bindings.seekBar1);
                                                                                                    this.paddingTracks = paddingTracks;
                                                                                                    for (int index = 0; index < 4; index++) {
                                                                                                        // A max of 50 gives progress positions 0 to 50;
                                                                                                        // updateViews clamps its tick index to the tick list
                                                                                                        // size, so lists longer than 51 entries cannot be
                                                                                                        // fully reached.
                                                                                                        paddingTracks[index].seekBar.setMax(50);
                                                                                                    }

                                                                                                    LockState horizontalState = this.axisLockStates[FlashScreenCellInfo.PaddingAxisLockType.Horizontal.ordinal()];
                                                                                                    // Each icons array is indexed by LockOption ordinal,
                                                                                                    // so the order of the two images must match the
                                                                                                    // LockOption entries.
                                                                                                    horizontalState.icons = new ImageView[]{(ImageView) bindings.imageView2, (ImageView) bindings.imageView1};
                                                                                                    LockState verticalState = this.axisLockStates[FlashScreenCellInfo.PaddingAxisLockType.Vertical.ordinal()];
                                                                                                    verticalState.icons = new ImageView[]{(ImageView) bindings.imageView6, (ImageView) bindings.imageView5};

                                                                                                    EnumEntries sides = LockOption.ENTRIES;
                                                                                                    for (FlashScreenCellInfo.PaddingAxisLockType lockType : (Iterable<FlashScreenCellInfo.PaddingAxisLockType>) FlashScreenCellInfo.PaddingAxisLockType.getEntries()) {
                                                                                                        LockState state = this.axisLockStates[lockType.ordinal()];
                                                                                                        Iterator sideIterator = sides.iterator();
                                                                                                        while (sideIterator.hasNext()) {
                                                                                                            LockOption side = (LockOption) sideIterator.next();
                                                                                                            ImageView[] icons = state.icons;
                                                                                                            // Lock types whose icons array was not assigned
                                                                                                            // above, and any null icon, are skipped, so only
                                                                                                            // Horizontal and Vertical get listeners here.
                                                                                                            if (icons != null) {
                                                                                                                View icon = icons[side.ordinal()];
                                                                                                                if (icon != null) {
                                                                                                                    // Each listener carries its lock type and the side
                                                                                                                    // that was tapped, so one class serves every axis
                                                                                                                    // icon.
                                                                                                                    icon.setOnClickListener(new LockClickListener(this, lockType, side));
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }

                                                                                                    ImageView[] paddingIcons = {(ImageView) bindings.imageView4, (ImageView) bindings.imageView3};
                                                                                                    this.paddingLockState.icons = paddingIcons;
                                                                                                    Iterator sideIterator = sides.iterator();
                                                                                                    while (sideIterator.hasNext()) {
                                                                                                        LockOption side = (LockOption) sideIterator.next();
                                                                                                        // The all-paddings icons share ActionClickListener,
                                                                                                        // tagged 3 and given the side; they are indexed by
                                                                                                        // LockOption ordinal like the axis icons.
                                                                                                        paddingIcons[side.ordinal()].setOnClickListener(new ActionClickListener(this, side, (byte) 3));
                                                                                                    }

                                                                                                    if (savedInstanceState == null) {
                                                                                                        // Starting values are loaded only on a fresh
                                                                                                        // creation; with a saved bundle this is skipped.
                                                                                                        this.loadInitialValues();
                                                                                                    }
                                                                                                    return root;
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Resources.getResourceName turns the id into its full resource name for the log. The
        // method then returns null and no binding is set.
        ErrorLog.report("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    @Override
    public final void updateViews(FlashScreenCellKey key){

        // Throws NullPointerException on a null key before any view is touched.
        key.getClass();
        Iterator typeIterator = FlashScreenCellInfo.PaddingType.getEntries().iterator();
        while (typeIterator.hasNext()) {
            float trackValue = 0.0F;
            int targetTick = 0;
            FlashScreenCellInfo.PaddingType type = (FlashScreenCellInfo.PaddingType) typeIterator.next();
            Float paddingValue = this.getPaddingValue(key, type);
            // The field shows the converted axis value, but the seek bar further down uses the raw
            // stored padding.
            float axisValue = this.getAxisValue(type.getAxisType(), paddingValue);
            EditTextInfo info = this.getEditTextInfos()[type.ordinal()];
            String text = "";
            if (paddingValue == null) {
                EditText editText = info.editText;
                TextInputLayout layout = info.layout;
                Object tag = editText.getTag();
                ValueTag currentTag;
                if (tag instanceof ValueTag) {
                    currentTag = (ValueTag) tag;
                } else {
                    currentTag = null;
                }
                // A null padding empties the field only when the tag's first and second values are
                // both non-null. A field that is already blank, or that holds a tag with a null
                // part, is left alone, which keeps a half-typed entry.
                if (!Checks.areEqual(currentTag != null ? currentTag.first : null, null)
                        && !Checks.areEqual(currentTag != null ? currentTag.second : null, null)) {
                    // The tag is reset to null, null and empty text before setText, so a later
                    // pass over a still-null padding skips this branch.
                    editText.setTag(new ValueTag(null, null, ""));
                    editText.setText("");
                    if (layout == null) {
                        EditTextValidator.clearError(editText);
                    } else {
                        EditTextValidator.setErrorIfChanged(layout, null);
                    }
                }
            } else {
                Float boxedValue = axisValue;
                EditText editText = info.editText;
                String formatted = (String) this.getHintFormatter().invoke(axisValue);
                if (formatted != null) {
                    text = formatted;
                }
                TextInputLayout layout = info.layout;
                Object tag = editText.getTag();
                ValueTag currentTag;
                if (tag instanceof ValueTag) {
                    currentTag = (ValueTag) tag;
                } else {
                    currentTag = null;
                }
                // The field is rewritten only when neither tag value equals the new axis value. It
                // is also left alone when there is no tag, the formatted text is empty and the
                // value is 0. Example: a tag holding 1.5 and 1.5 with axis value 1.5 leaves the
                // field untouched, so the cursor and typed text stay.
                if (!Checks.areEqual(currentTag != null ? currentTag.first : null, boxedValue)
                        && !Checks.areEqual(currentTag != null ? currentTag.second : null, boxedValue)
                        && (currentTag != null || text.length() != 0 || !boxedValue.equals(0.0F))) {
                    EditTextUtils.applyText(boxedValue, boxedValue, text, editText, text);
                    if (layout == null) {
                        EditTextValidator.clearError(editText);
                    } else {
                        EditTextValidator.setErrorIfChanged(layout, null);
                    }
                }
            }
            // A null padding puts the track at tick 0.
            if (paddingValue != null) {
                trackValue = paddingValue;
            }

            SeekBarState2[] trackArray = this.paddingTracks;
            if (trackArray == null) {
                Checks.throwUninitialized("paddingTracks");
                throw null;
            }

            SeekBarState2 track = trackArray[type.ordinal()];

            // Skipped while the user drags the bar, so a refresh does not pull the thumb away from
            // the finger.
            if (!track.isTracking) {
                int axisIndex = type.getAxisType().ordinal();
                List[] axisTickLists = this.axisTickLists;
                List ticks = axisTickLists[axisIndex];
                // The tick list is fetched once per axis and cached, so both paddings on an axis
                // share one list.
                if (ticks == null) {
                    ticks = this.getTicksForAxis(type.getAxisType());
                    axisTickLists[axisIndex] = ticks;
                }

                int searchResult = CollectionOpsKt.binarySearch(ticks, 0, new ThresholdComparator2(trackValue, (byte) 5), 3);
                if (searchResult < 0) {
                    // A miss returns minus the insertion point minus one, so -3 becomes tick 2,
                    // the first tick above the value.
                    searchResult = -searchResult - 1;
                }
                if (searchResult >= 0) {
                    targetTick = searchResult;
                }
                int lastIndex = ticks.size() - 1;
                // An insertion point past the end is clamped to the last tick. Example: 5 ticks
                // and a result of -6 gives 5, which becomes 4.
                if (targetTick > lastIndex) {
                    targetTick = lastIndex;
                }
                track.seekBar.setProgress(targetTick);
            }
        }

        LockState paddingLockState = this.paddingLockState;
        // The lock states are worked out from the data only while undetermined, so a lock the user
        // has already set is not overridden on later refreshes.
        if (!paddingLockState.determined) {
            paddingLockState.setLocked(this.isPaddingUniform(this.getCellKey()));
        }

        for (FlashScreenCellInfo.PaddingAxisLockType lockType : (Iterable<FlashScreenCellInfo.PaddingAxisLockType>) FlashScreenCellInfo.PaddingAxisLockType.getEntries()) {
            LockState state = this.axisLockStates[lockType.ordinal()];
            if (!state.determined) {
                FlashScreenCellKey cellKey = this.getCellKey();
                Iterable<FlashScreenCellInfo.PaddingType> paddingTypes = (Iterable) lockType.getPaddingTypes();
                ArrayList axisValues = new ArrayList<>(CollectionUtil.collectionSizeOrDefault(paddingTypes, 10));
                for (FlashScreenCellInfo.PaddingType paddingType : paddingTypes) {
                    // The axis values are collected in the lock type's padding-type order; only
                    // the first two are compared below, so each lock type needs at least two
                    // types.
                    axisValues.add(Float.valueOf(this.getAxisValue(paddingType.getAxisType(), this.getPaddingValue(cellKey, paddingType))));
                }
                // Locks the axis only when neither value is zero and the two lie within 0.0005 of
                // each other. Example: 2.0 and 2.0004 lock, while 0 and 0 do not.
                state.setLocked(!axisValues.contains(0.0F)
                        && Math.abs(((Number) axisValues.get(0)).floatValue() - ((Number) axisValues.get(1)).floatValue()) < 0.0005);
            }
        }
    }

    public final EditTextInfo[] getEditTextInfos() {
        EditTextInfo[] infos = this.editTextInfos;
        if (infos == null) {
            Checks.throwUninitialized("editTextInfos");
            throw null;
        }

        return infos;
    }

    /**
     * Returns the value and padding type of the focused field, or else the largest value with its type.
     */
    public final ValuePair findFocusedCell(List axisValues, List types){
        // index tracks the position in types, so types and axisValues must be parallel lists of
        // the same order.
        int index = 0;
        for (Object item : types) {
            FlashScreenCellInfo.PaddingType type = (FlashScreenCellInfo.PaddingType) item;
            if (this.getEditTextInfos()[type.ordinal()].editText.hasFocus()) {
                return new ValuePair(axisValues.get(index), type);
            }
            index++;
        }

        // Used when no field has focus; the largest value decides which padding the caller acts
        // on.
        float largest = Aggregates.maxOf((Iterable) axisValues);
        // indexOf finds the first match, so among equal largest values the earliest type wins.
        int indexOf = axisValues.indexOf(largest);
        if (indexOf >= 0) {
            return new ValuePair(largest, types.get(indexOf));
        }
        return null;
    }

    @Override
    public final void onViewStateRestored(Bundle savedInstanceState) {

        // After AndroidX has restored the view state, the watchers are attached, so text restored
        // into the fields does not reach onPaddingTextChanged.
        super.onViewStateRestored(savedInstanceState);
        Iterator typeIterator = FlashScreenCellInfo.PaddingType.getEntries().iterator();
        while (typeIterator.hasNext()) {
            // The watcher and the field are both picked by the same ordinal, so each watcher
            // reports the PaddingType whose field it watches.
            int i = ((FlashScreenCellInfo.PaddingType) typeIterator.next()).ordinal();
            this.getEditTextInfos()[i].editText.addTextChangedListener(this.paddingTextWatchers[i]);
        }

    }

    /**
     * Whether all four paddings are non-zero and equal.
     */
    public final boolean isPaddingUniform(FlashScreenCellKey key){
        // Returns false when the cell has no padding percents or no value list.
        FlashScreenCellPaddingPercents paddingPercents = this.getPaddingPercents(key);
        if (paddingPercents != null) {
            List<Float> values = paddingPercents.getValues();
            if (values != null) {
                Iterable<Float> valueIterable = (Iterable) values;
                ArrayList axisValues = new ArrayList<>(CollectionUtil.collectionSizeOrDefault(valueIterable, 10));
                int index = 0;
                for (Object item : valueIterable) {
                    Float value = (Float) item;
                    // The value list is read in PaddingType order, so value k is converted with
                    // the axis of the type at ordinal k.
                    FlashScreenCellInfo.PaddingType type = (FlashScreenCellInfo.PaddingType) FlashScreenCellInfo.PaddingType.getEntries().get(index);
                    axisValues.add(Float.valueOf(this.getAxisValue(type.getAxisType(), value)));
                    index++;
                }
                // The values are compared in pairs 0 and 1, 2 and 3, then 0 and 2, each within
                // 0.0005. Because the tolerance chains, values 1 and 3 can differ by almost 0.0015
                // and still count as uniform. At least four values are required.
                if (!axisValues.contains(0.0F)
                        && Math.abs(((Number) axisValues.get(0)).floatValue() - ((Number) axisValues.get(1)).floatValue()) < 0.0005
                        && Math.abs(((Number) axisValues.get(2)).floatValue() - ((Number) axisValues.get(3)).floatValue()) < 0.0005
                        && Math.abs(((Number) axisValues.get(0)).floatValue() - ((Number) axisValues.get(2)).floatValue()) < 0.0005) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final void attachSeekBarListeners(){
        SeekBarState2[] tracks = this.paddingTracks;
        if (tracks == null) {
            Checks.throwUninitialized("paddingTracks");
            throw null;
        }

        int length = tracks.length;
        // Track index k gets the PaddingType at ordinal k, matching the order in which
        // onCreateView filled paddingTracks.
        for (int index = 0; index < length; index++) {
            SeekBarState2 track = tracks[index];
            FlashScreenCellInfo.PaddingType paddingType = (FlashScreenCellInfo.PaddingType) FlashScreenCellInfo.PaddingType.getEntries().get(index);
            // Each listener gets its type, this fragment and its track, so it can set the track's
            // drag state and report the new value.
            track.seekBar.setOnSeekBarChangeListener(new PaddingSeekListener(paddingType, this, track));
        }
    }

    @Override
    public final Integer getMenuResource(){
        // Supplies the menu that onCreateOptionsMenu and handleMenuItem act on.
        return R.menu.menu_flash_screen_edit_detail_padding;
    }

}

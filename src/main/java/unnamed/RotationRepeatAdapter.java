/*
 * RecyclerView adapter that lists the presenter's rotation repeats. When the flash screen is
 * material, it adds one trailing "add" footer row. Each repeat row binds a count spinner, an angle
 * spinner, rotate-type and content-rotate spinners, and one edit field per AxisType, taking values
 * from the presenter. A SwipeTouchHelper exists only while the adapter is attached to a list.
 * copyToClipboard serializes a repeat with the repository's Gson into its shared preferences.
 * Positions come from getRepeat, which returns null for the footer or any index outside the list.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.nordavik.flashlight.R;
import com.nordavik.flashlight.edit.CustomFloatSpinner;
import com.nordavik.flashlight.edit.CustomIntSpinner;
import com.nordavik.flashlight.main.App;
import com.nordavik.flashlight.service.model.AxisType;
import com.nordavik.flashlight.service.model.CellTransform;
import com.nordavik.flashlight.service.model.ClipboardRotationRepeat;
import com.nordavik.flashlight.service.model.ContentRotateType;
import com.nordavik.flashlight.service.model.FlashScreen;
import com.nordavik.flashlight.service.model.FlashScreenRotationRepeat;

import java.util.List;

public final class RotationRepeatAdapter extends RecyclerView.Adapter {
    /**
     * The source of rows: getRepeatItems supplies the list, getAxisValue the axis fields and
     * isItemSelected the refresh check in deleteRepeat.
     */
    public final RepeatEditBase presenter;
    public final Bundle savedState;
    public final LazyValue primaryLazy;
    public final LazyValue secondaryLazy;
    /** secondaryLazy under the name the angle dialog's result reads it by. */
    public final LazyValue angleModel;

    /**
     * Captured once from isMaterial(); when true, getItemCount adds one row and the last position
     * becomes the add footer.
     */
    public final boolean hasAddFooter;
    /**
     * Holds the same isMaterial() result as hasAddFooter, so a later change of flash screen type
     * is not seen by this adapter.
     */
    public final boolean materialMode;
    /**
     * Set as the footer card's click listener in onCreateViewHolder.
     */
    public final ActionClickListener2 addClickListener;
    public final ItemTouchCallback itemMoveListener;
    /**
     * Final and set to true in the constructor.
     */
    public final boolean enabled;
    /**
     * Handed to the SwipeTouchHelper that onAttachedToRecyclerView creates.
     */
    public final ItemMoveCallback swipeCallback;
    public final MultiTouchListener dragCallback;
    public final ActivatedRepository repository;
    /**
     * Disposed in onDetachedFromRecyclerView when present; no code in this class assigns it.
     */
    public MutableHolder attachedSubscription;
    /**
     * Set in onAttachedToRecyclerView and cleared on detach, after attachTo(null) unhooks it.
     */
    public SwipeTouchHelper touchHelper;
    /** The list this adapter is attached to, if any. */
    public RecyclerView recyclerView;
    /** The saved state the spinner adapters restore from (savedState under the angle spinner's name). */
    public final Bundle settings;
    /** The presenter, under the name the content rotate spinner calls it by. */
    public final RepeatEditBase rotateTypeListener;

    public RotationRepeatAdapter(RepeatEditBase presenter, Bundle savedState) {
        this.presenter = presenter;
        this.savedState = savedState;
        this.settings = savedState;
        this.rotateTypeListener = presenter;
        this.primaryLazy = new LazyValue(new ByteConfig((byte) 10));
        this.secondaryLazy = new LazyValue(new ByteConfig((byte) 11));
        this.angleModel = secondaryLazy;
        this.hasAddFooter = presenter.getRepeatModel().flashScreen.isMaterial();
        this.materialMode = presenter.getRepeatModel().flashScreen.isMaterial();
        this.addClickListener = new ActionClickListener2(this, (byte) 8);
        this.itemMoveListener = new ItemTouchCallback(this, (byte) 14);
        this.enabled = true;
        this.swipeCallback = new ItemMoveCallback(this, (byte) 0);
        this.dragCallback = new MultiTouchListener(this, (byte) 3);
        App app = App.instance;
        // The repository is fetched from the app component's provider at construction;
        // copyToClipboard relies on its Gson and preferences.
        this.repository = (ActivatedRepository) ((InstanceProvider) MultiTypeHelper.getAppComponent().repositoryProvider).get();
    }

    @Override
    public final int getItemCount() {
        // A null list counts as empty. For example, 3 repeats with the footer give 4 rows, and the
        // footer sits at position 3.
        List items = this.presenter.getRepeatItems();
        return (items != null ? items.size() : 0) + (hasAddFooter ? 1 : 0);
    }

    @Override
    public final long getItemId(int p) {
        // The footer and out-of-range positions have no repeat, so their id is -1.
        FlashScreenRotationRepeat repeat = getRepeat(p);
        return repeat != null ? repeat.getRotationId() : -1L;
    }

    @Override
    public final int getItemViewType(int p) {
        int r = 0;
        // View type 1 marks the footer row, which is only ever the last position; all other rows
        // are type 0.
        if (this.hasAddFooter && p == getItemCount() - 1) r = 1;
        return r;
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView rv) {
        recyclerView = rv;
        // The helper is kept in touchHelper so that detaching can unhook it from this list.
        SwipeTouchHelper callback = new SwipeTouchHelper(this.swipeCallback);
        callback.attachTo(rv);
        this.touchHelper = callback;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int p1) {
        int r0;
        // The view type indexes ModeEnum.entryList, and that entry's ordinal picks the branch: 0
        // binds a repeat row, 1 is the footer with nothing to bind.
        ModeEnum mode = (ModeEnum) ModeEnum.entryList.get(getItemViewType(p1));
        switch (mode.ordinal()) {
            case 0:
                RotationViewHolder h = (RotationViewHolder) holder;
                Spinner contentSpinner = h.contentSpinner;
                Spinner rotationSpinner = h.rotateTypeSpinner;
                ((TextView) h.binding.positionText).setText(Equality.formatNumber(p1 + 1));
                RotationRepeatAdapter state = h.state;
                FlashScreenRotationRepeat rotation = state.getRepeat(p1);
                CustomIntSpinner countSpinner = h.intSpinner;
                Integer effectiveCount;
                // getRepeat gives null past the list's end; both the count and the angle spinner
                // then receive null.
                if (rotation != null) {
                    effectiveCount = Integer.valueOf(rotation.getEffectiveCount());
                } else {
                    effectiveCount = null;
                }
                countSpinner.setValue(effectiveCount);
                CustomFloatSpinner angleSpinner = h.floatSpinner;
                Float effectiveAngle;
                if (rotation != null) {
                    effectiveAngle = Float.valueOf(rotation.getEffectiveAngle());
                } else {
                    effectiveAngle = null;
                }
                angleSpinner.setValue(effectiveAngle);
                // A missing rotate type falls back to RotateType's companion default. Its ordinal
                // is used as the spinner position, so the spinner's items must follow the enum's
                // entry order.
                CellTransform.RotateType rt = null;
                if (rotation != null) {
                    rt = rotation.getRotateType();
                }
                if (rt == null) {
                    rt = CellTransform.RotateType.Companion.getDefault();
                }
                r0 = rt.ordinal();
                // The ordinal is stored under R.id.spinner_pos before selecting. A listener that
                // checks this tag the way SpinnerSelectionListener3 does treats a selection equal
                // to it as already applied.
                rotationSpinner.setTag(R.id.spinner_pos, Integer.valueOf(r0));
                rotationSpinner.setSelection(r0);
                ContentRotateType contentRotateType = null;
                if (rotation != null) {
                    contentRotateType = rotation.getContentRotateType();
                }
                // A missing content rotate type shows as None, again using its ordinal as the
                // spinner position.
                if (contentRotateType == null) {
                    contentRotateType = ContentRotateType.None;
                }
                r0 = contentRotateType.ordinal();
                contentSpinner.setTag(R.id.spinner_pos, Integer.valueOf(r0));
                contentSpinner.setSelection(r0);
                // The row for each axis is found by the axis ordinal in h.axisRows, and its value
                // by axis and row position from the presenter.
                for (AxisType axis : (Iterable<AxisType>) AxisType.getEntries()) {
                    EditTextInfo info = (EditTextInfo) h.axisRows.get(axis.ordinal());
                    Number val = state.presenter.getAxisValue(axis, p1);
                    // A null value shows as empty text; otherwise the double value is formatted by
                    // formatDoubleLong.
                    String text = val != null ? EditTextValidator.formatDoubleLong(val.doubleValue()) : "";
                    EditText edit = info.editText;
                    TextInputLayout layout = info.inputLayout;
                    Object tag = edit.getTag();

                    ValueTag cached = tag instanceof ValueTag ? (ValueTag) tag : null;
                    // Leave the field untouched when it already holds this value
                    Object lastInput = null;
                    if (cached != null) {
                        lastInput = cached.parsedValue;
                    }
                    if (!Preconditions2.areEqual(lastInput, val)) {
                        Object lastProgrammaticInput = null;
                        if (cached != null) {
                            lastProgrammaticInput = cached.boundValue;
                        }
                        // A match with either the parsed input or the last bound value keeps the
                        // current text, so a value typed in another format is not rewritten.
                        if (!Preconditions2.areEqual(lastProgrammaticInput, val)) {
                            if (cached == null && text.length() == 0 && Preconditions2.areEqual(val, 0)) {
                                continue;
                            }
                            // The tag is replaced before setText, so anything reading the tag
                            // during the text change already sees the bound value and its text.
                            edit.setTag(new ValueTag(val, val, text));
                            edit.setText(text);
                            // The error is cleared on the layout when the row has one, otherwise
                            // on the edit text itself.
                            if (layout == null) {
                                EditTextValidator.clearError(edit);
                            } else {
                                EditTextValidator.setErrorIfChanged(layout, null);
                            }
                        }
                    }
                }
                break;
            case 1:
                break;
            default:
                // A ModeEnum entry outside the two handled ordinals is reported as unexpected.
                ErrorLog.throwUnexpectedValue();
                break;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int p0) {
        ModeEnum mode = (ModeEnum) ModeEnum.entryList.get(p0);
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (mode.ordinal()) {
            case 0:
                // The eight required views are looked up in a fixed order. resId always holds the
                // last id tried, so a failure names the first missing view.
                View detailView = inflater.inflate(R.layout.flash_screen_rotation_repeat_detail, parent, false);
                int resId = R.id.angleSpinner;
                CustomFloatSpinner angleSpinner = (CustomFloatSpinner) ViewFinder.findView(detailView, resId);
                if (angleSpinner != null) {
                    resId = R.id.contentSpinner;
                    Spinner contentSpinner = (Spinner) ViewFinder.findView(detailView, resId);
                    if (contentSpinner != null) {
                        resId = R.id.countSpinner;
                        CustomIntSpinner countSpinner = (CustomIntSpinner) ViewFinder.findView(detailView, resId);
                        if (countSpinner != null) {
                            resId = R.id.pxEdit;
                            TextInputEditText pxEdit = (TextInputEditText) ViewFinder.findView(detailView, resId);
                            if (pxEdit != null) {
                                resId = R.id.pxInputLayout;
                                TextInputLayout pxInputLayout = (TextInputLayout) ViewFinder.findView(detailView, resId);
                                if (pxInputLayout != null) {
                                    resId = R.id.pyEdit;
                                    TextInputEditText pyEdit = (TextInputEditText) ViewFinder.findView(detailView, resId);
                                    if (pyEdit != null) {
                                        resId = R.id.pyInputLayout;
                                        TextInputLayout pyInputLayout = (TextInputLayout) ViewFinder.findView(detailView, resId);
                                        if (pyInputLayout != null) {
                                            resId = R.id.rotateTypeSpinner;
                                            Spinner rotateTypeSpinner = (Spinner) ViewFinder.findView(detailView, resId);
                                            if (rotateTypeSpinner != null) {
                                                CardView card = (CardView) detailView;
                                                RepeatDetailBinding binding = new RepeatDetailBinding(card, angleSpinner, contentSpinner, countSpinner, pxEdit, pxInputLayout, pyEdit, pyInputLayout, rotateTypeSpinner);
                                                return new RotationViewHolder(this, binding);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // For example, if pyEdit is absent, the message ends with the resource name of
                // R.id.pyEdit.
                ErrorLog.throwMissing("Missing required view with ID: ".concat(detailView.getResources().getResourceName(resId)));
                return null;
            case 1:
                // The footer is a CardView whose click goes to addClickListener.
                View rootView = inflater.inflate(R.layout.flash_screen_repeat_add, parent, false);
                if (rootView != null) {
                    CardView root = (CardView) rootView;
                    ViewHolder holder = new ViewHolder(root);
                    root.setOnClickListener(this.addClickListener);
                    return holder;
                }
                ErrorLog.throwMissing("rootView");
                return null;
            default:
                ErrorLog.throwUnexpectedValue();
                return null;
        }
    }

    @Override
    public final void onDetachedFromRecyclerView(RecyclerView rv) {
        // Clearing the list makes canShowPopup false and getContext null.
        recyclerView = null;
        SwipeTouchHelper helper = this.touchHelper;
        if (helper != null) {
            // attachTo(null) removes the swipe handling from the list being left.
            helper.attachTo(null);
        }
        this.touchHelper = null;

        MutableHolder subscription = this.attachedSubscription;
        if (subscription != null) {
            // The subscription is disposed when present.
            subscription.dispose();
        }
    }

    public final void copyToClipboard(int p) {
        FlashScreenRotationRepeat repeat = getRepeat(p);
        // The footer or an out-of-range position copies nothing.
        if (repeat == null) return;

        ActivatedRepository repo = repository;
        if (repo != null) {
            ClipboardRotationRepeat clipboardRepeat = new ClipboardRotationRepeat(repeat);
            // The repeat is wrapped in ClipboardRotationRepeat. Its clipboard item type gives the
            // preferences key, and the Gson JSON of the wrapper is the value, so each new copy of
            // the same type replaces the previous one.
            String key = clipboardRepeat.getClipboardItemType().getKey();
            String json = repo.getGson().toJson(clipboardRepeat);
            // apply() commits the edit in memory and writes it to disk asynchronously.
            repo.getPrefs().edit().putString(key, json).apply();
        } else {
            Preconditions2.throwUninitialized("repo");
            throw null;
        }
    }

    public final void deleteRepeat(int p) {
        RepeatEditBase presenter = this.presenter;
        FlashScreen model = presenter.getRepeatModel().flashScreen;
        // Only a FlashScreen.Material model goes on; any other type returns at once.
        if ((model instanceof FlashScreen.Material) == false) return;

        List list = presenter.getRepeatItems();
        // The position must be a valid index and selected in the presenter; for 3 repeats, p = 5
        // fails the index check and nothing is refreshed.
        if (CollectionUtils.contains(list != null ? CollectionOpsKt.indices(list) : EmptyLists.EMPTY, p) && presenter.isItemSelected(p)) {
            notifyDataSetChanged();
        }
    }

    /** A row's popup opens only while the list is shown. */
    public final boolean canShowPopup() {
        return recyclerView != null;
    }

    /** The attached list's context, or null when detached. */
    public final Context getContext() {
        return recyclerView != null ? recyclerView.getContext() : null;
    }

    /** The views of one rotation repeat row (flash_screen_rotation_repeat_detail). */
    public static final class RepeatDetailBinding {
        public final CardView root;
        public final CustomFloatSpinner floatSpinner;
        public final Spinner contentRotateSpinner;
        public final CustomIntSpinner intSpinner;
        public final TextInputEditText firstAxisEditText;
        public final TextInputLayout firstAxisLayout;
        public final TextInputEditText secondAxisEditText;
        public final TextInputLayout secondAxisLayout;
        public final Spinner rotateTypeSpinner;

        public RepeatDetailBinding(CardView root, CustomFloatSpinner floatSpinner, Spinner contentRotateSpinner, CustomIntSpinner intSpinner,
                TextInputEditText firstAxisEditText, TextInputLayout firstAxisLayout, TextInputEditText secondAxisEditText,
                TextInputLayout secondAxisLayout, Spinner rotateTypeSpinner) {
            this.root = root;
            this.floatSpinner = floatSpinner;
            this.contentRotateSpinner = contentRotateSpinner;
            this.intSpinner = intSpinner;
            this.firstAxisEditText = firstAxisEditText;
            this.firstAxisLayout = firstAxisLayout;
            this.secondAxisEditText = secondAxisEditText;
            this.secondAxisLayout = secondAxisLayout;
            this.rotateTypeSpinner = rotateTypeSpinner;
        }
    }

    public final FlashScreenRotationRepeat getRepeat(int p) {
        List list = this.presenter.getRepeatItems();
        // A null or empty list, a negative p or p at or past the size all give null; for 3 items,
        // p = 3 (the footer) returns null.
        if (list != null && !list.isEmpty() && p >= 0) {
            if (p < list.size()) {
                return (FlashScreenRotationRepeat) list.get(p);
            }
        }
        return null;
    }
}

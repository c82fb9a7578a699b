/*
 * Holds the views of one rotation-repeat row and wires them to the adapter in its constructor.
 * Each listener and callback is created with both this holder and the adapter, and the position
 * helpers at the bottom expose the row's binding position through them. The drag handle, two
 * number spinners, the rotate-type and content-rotate spinners and one text field per axis are all
 * enabled or disabled from the adapter's materialMode. Spinner items are built from the enum
 * entries in their own order.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import android.content.Context;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.cardview.widget.CardView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.nordavik.flashlight.R;
import com.nordavik.flashlight.edit.CustomFloatSpinner;
import com.nordavik.flashlight.edit.CustomIntSpinner;
import com.nordavik.flashlight.service.model.AxisType;
import com.nordavik.flashlight.service.model.CellTransform;
import com.nordavik.flashlight.service.model.ContentRotateType;

import unnamed.RotationRepeatAdapter.RepeatDetailBinding;

import java.util.ArrayList;
import java.util.List;

public final class RotationViewHolder extends RecyclerView.ViewHolder {
    public CellStyleEditor cellStyleEditor;
    public CellStyleSource cellStyleSource;
    public final CustomFloatSpinner floatSpinner;
    public final CustomIntSpinner intSpinner;
    /**
     * Indexed by AxisType ordinal in the loop below, so the first entry must match ordinal 0 and
     * the second ordinal 1.
     */
    public final List axisRows;
    public final MultiStateHolder binding;
    public final Spinner contentSpinner;
    public final SpinnerSelectionListener contentListener;
    public final Spinner rotateTypeSpinner;
    public final SpinnerSelectionListener2 rotateListener;
    public final RotationRepeatAdapter state;

    public RotationViewHolder(RotationRepeatAdapter rotationRepeatAdapter, RepeatDetailBinding repeatDetailBinding) {
        super((CardView) repeatDetailBinding.root);
        // Read once for the two number spinners; the other views read state.materialMode, the same
        // field.
        boolean enabled = rotationRepeatAdapter.materialMode;
        // Starting position stored under R.id.spinner_pos on both spinners before their listeners
        // are attached.
        Integer initialPos = 0;
        this.state = rotationRepeatAdapter;
        CardView cardView = (CardView) repeatDetailBinding.root;
        MultiStateHolder multiStateHolder = MultiStateHolder.bind(cardView);
        this.binding = multiStateHolder;
        ImageView imageView = (ImageView) multiStateHolder.secondary;
        this.axisRows = CollectionOpsKt.listOf(new EditTextInfo[]{
                new EditTextInfo((TextInputLayout) repeatDetailBinding.firstAxisLayout, (TextInputEditText) repeatDetailBinding.firstAxisEditText),
                new EditTextInfo((TextInputLayout) repeatDetailBinding.secondAxisLayout, (TextInputEditText) repeatDetailBinding.secondAxisEditText)});
        // Both spinner listeners are made once per holder and reused across rebinds.
        this.rotateListener = new SpinnerSelectionListener2(this, rotationRepeatAdapter);
        this.contentListener = new SpinnerSelectionListener(this, rotationRepeatAdapter, (byte) 0);
        // Falls back to the card's context when the adapter returns none.
        Context context = rotationRepeatAdapter.getContext();
        if (context == null) {
            context = cardView.getContext();
        }
        // The handle gets a touch listener from the adapter and a click listener that opens a
        // menu.
        imageView.setOnTouchListener(rotationRepeatAdapter.dragCallback);
        imageView.setOnClickListener(new LayerMenuClickListener(context, this, rotationRepeatAdapter, (byte) 1));
        CustomIntSpinner customIntSpinner = (CustomIntSpinner) repeatDetailBinding.intSpinner;
        this.intSpinner = customIntSpinner;
        customIntSpinner.setEnabled(enabled);
        customIntSpinner.setCallback(new IntSpinnerCallback(this, rotationRepeatAdapter, (byte) 23));
        CustomFloatSpinner customFloatSpinner = (CustomFloatSpinner) repeatDetailBinding.floatSpinner;
        this.floatSpinner = customFloatSpinner;
        customFloatSpinner.setEnabled(enabled);
        customFloatSpinner.setCallback(new TypedHolder(this, rotationRepeatAdapter, (byte) 25, false));
        // Throws NullPointerException here if neither source gave a context, before any adapter
        // uses it.
        context.getClass();
        Iterable<CellTransform.RotateType> rotateTypes = CellTransform.RotateType.getEntries();
        ArrayList rotateTypeItems = new ArrayList(IterableUtil.collectionSizeOrDefault(rotateTypes, 10));
        // One item per RotateType in entry order, so spinner position i shows the i-th entry.
        for (CellTransform.RotateType rotateType : rotateTypes) {
            rotateTypeItems.add(new ItemInfo(rotateType.getDisplayRes(), null));
        }
        FlashSpinnerAdapter flashSpinnerAdapter = new FlashSpinnerAdapter(context, rotateTypeItems, Integer.valueOf(R.string.flash_screen_rotate_type_label), null, 112);
        Spinner spinner = (Spinner) repeatDetailBinding.rotateTypeSpinner;
        spinner.setEnabled(this.state.materialMode);
        spinner.setAdapter(flashSpinnerAdapter);
        spinner.setTag(R.id.spinner_pos, initialPos);
        spinner.setOnItemSelectedListener(this.rotateListener);
        // Hides the rotate-type spinner (8 is View.GONE) when the presenter has no items; it is
        // still built and wired.
        if (!this.state.presenter.hasItems()) {
            spinner.setVisibility(8);
        }
        this.rotateTypeSpinner = spinner;
        Iterable<ContentRotateType> contentRotateTypes = ContentRotateType.getEntries();
        ArrayList contentItems = new ArrayList(IterableUtil.collectionSizeOrDefault(contentRotateTypes, 10));
        // One image-and-label item per ContentRotateType, again in entry order.
        for (ContentRotateType contentRotateType : contentRotateTypes) {
            contentItems.add(new ArcTypeItem(contentRotateType.getDrawableRes(), contentRotateType.getDisplayRes()));
        }
        ArcTypeAdapter arcTypeAdapter = new ArcTypeAdapter(contentItems, R.layout.simple_spinner_image_label_on_top, R.string.flash_screen_rotation_repeat_content_handling_label, false, null, 40);
        Spinner spinner2 = (Spinner) repeatDetailBinding.contentRotateSpinner;
        spinner2.setEnabled(this.state.materialMode);
        spinner2.setAdapter(arcTypeAdapter);
        spinner2.setTag(R.id.spinner_pos, initialPos);
        spinner2.setOnItemSelectedListener(this.contentListener);
        this.contentSpinner = spinner2;
        // For each axis, enables the matching text field, sets a hint formatted from 0.0 and adds
        // a watcher that knows the axis.
        for (AxisType axisType : AxisType.getEntries()) {
            EditTextInfo editTextInfo = (EditTextInfo) this.axisRows.get(axisType.ordinal());
            EditText editText = editTextInfo.editText;
            editText.setEnabled(this.state.materialMode);
            editText.setHint(EditTextValidator.formatDoubleLong(0.0));
            editText.addTextChangedListener(new AxisTextWatcher(this, editTextInfo, this.state, axisType, (byte) 0));
        }
    }

    /** The row's adapter position; -1 while it has none. */
    public final int getItemPosition() {
        return getBindingAdapterPosition();
    }

    /**
     * Same result as getItemPosition.
     */
    public final int c() {
        return getItemPosition();
    }

    /** The key the angle spinner's value is read and written under: the row's position. */
    public final Integer getCustomIndex() {
        // Boxes the position, so an unbound row yields -1 rather than null.
        return Integer.valueOf(getItemPosition());
    }
}

/*
 * Fragment for editing the view-box values of a cell's path shape. onCreate attaches the delegate,
 * onCreateView inflates the binding through it and takes the toolbar, and onDestroyView drops the
 * binding again. refreshEditTexts fills one edit text per view-box value type: the hint shows the
 * value inherited from the base layer, the screen or the type default, and the text shows the
 * cell's own value at this layer. Clearing and its availability are both answered by the editor of
 * the delegate's host.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.textfield.TextInputLayout;
import com.nordavik.flashlight.service.model.FlashLayer;
import com.nordavik.flashlight.service.model.FlashScreenCellKey;
import com.nordavik.flashlight.service.model.FlashScreenCellShapeAttr;
import com.nordavik.flashlight.service.model.FlashScreenViewBox;

public final class CellEditFragment extends ShapeInfoEditMenu {
    public static final int DEFAULT_FLAGS = 0;

    /**
     * Owns the view binding, the host, and the edit-text infos that refreshEditTexts indexes by
     * value-type ordinal.
     */
    public final FragmentDelegate delegate = new FragmentDelegate(this);

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = this.delegate.inflateBinding(inflater);
        this.toolbar = (Toolbar) this.delegate.getBinding().toolbar;
        return view;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Drops the binding reference once the view is gone; onCreateView sets it again on the
        // next inflation.
        this.delegate.binding = null;
    }

    @Override
    public final void refreshEditTexts(FlashScreenCellKey key) {
        final FlashScreenCellShapeAttr shapeAttr = this.getLayer().getShapeAttrAtLayer(key);
        // A missing attribute still goes on, so every field shows the inherited hint and empty
        // text; only a non-path attribute stops the refresh.
        if (shapeAttr != null && !(shapeAttr instanceof FlashScreenCellShapeAttr.PathAttr)) {
            return;
        }

        final FlashScreenCellShapeAttr.PathAttr shape = ((FlashScreenCellShapeAttr.PathAttr) shapeAttr);
        final FlashScreenViewBox pathViewBox = shape != null ? shape.getViewBox() : null;
        final FlashLayer baseLayer = this.getLayer().getBaseLayer();
        // The editTextInfos array must hold one entry per ValueType, because the loop indexes it
        // by ordinal.
        for (final FlashScreenViewBox.ValueType valueType : FlashScreenViewBox.ValueType.getEntries()) {
            final Float customValue = pathViewBox != null ? pathViewBox.get(valueType) : null;

            final float parentValue;
            // Without a base layer, the inherited value comes from the editor model's view box, or
            // else the type default.
            if (baseLayer == null) {
                final FlashScreenViewBox flashScreenViewBox = this.getModel().viewBoxHolder.getViewBox();
                Float floatValue;
                if (flashScreenViewBox == null || (floatValue = flashScreenViewBox.get(valueType)) == null) {
                    floatValue = valueType.getDefault();
                }
                parentValue = floatValue;
            } else {
                // With a base layer, the chain is that layer's path view box for the same key,
                // then the base screen's view box, then the type default; for example, no cell
                // value but a screen value of 10 gives a hint of 10.
                final FlashScreenCellShapeAttr baseAttr = baseLayer.getShapeAttrAtLayer(key);
                final FlashScreenCellShapeAttr.PathAttr baseShape = ((baseAttr instanceof FlashScreenCellShapeAttr.PathAttr) ? ((FlashScreenCellShapeAttr.PathAttr) (baseAttr)) : null);
                final FlashScreenViewBox baseViewBox = baseShape != null ? baseShape.getViewBox() : null;

                final Float baseCustomValue = baseViewBox != null ? baseViewBox.get(valueType) : null;
                if (baseCustomValue == null) {
                    final FlashScreenViewBox screenViewBox = baseLayer.getFlashScreen().getViewBox();
                    final Float screenCustomValue = screenViewBox != null ? screenViewBox.get(valueType) : null;
                    Float floatValue;
                    if (screenCustomValue == null) {
                        floatValue = valueType.getDefault();
                    } else {
                        floatValue = screenCustomValue;
                    }
                    parentValue = floatValue;
                } else {
                    parentValue = baseCustomValue;
                }
            }

            final EditTextInfo editTextInfo = this.delegate.editTextInfos[valueType.ordinal()];
            // The hint always shows the inherited value, even when the cell has its own.
            editTextInfo.editText.setHint(EditTextValidator.formatDoubleLong(parentValue));
            final EditText editText = editTextInfo.editText;
            // The text is empty when the cell has no value of its own, so only the hint is
            // visible.
            final String currentText = customValue != null ? EditTextValidator.formatDoubleLong(customValue) : "";

            final TextInputLayout layout = editTextInfo.layout;

            // The tag holds values last written to the field; the check below leaves the field as
            // it is when the cell's value matches either tagged value, or when the field is
            // untagged and empty and the check against zero passes.
            final ValueTag viewTag = editText.getTag() instanceof ValueTag ? (ValueTag) editText.getTag() : null;
            final Float tagPrimaryValue = viewTag != null ? viewTag.primary : null;
            final Float tagSecondaryValue = viewTag != null ? viewTag.secondary : null;
            if (Preconditions2.areEqual(tagPrimaryValue, customValue) || Preconditions2.areEqual(tagSecondaryValue, customValue)
                    || viewTag == null && currentText.length() == 0 && Preconditions2.areEqual(customValue, 0)) {
                continue;
            }

            // After the text is written, any error shown is cleared: on the layout when one
            // exists, otherwise on the edit text itself.
            EditTextUtils.applyValue(customValue, customValue, currentText, editText, currentText);
            if (layout == null) {
                EditTextValidator.clearError(editText);
            } else {
                EditTextValidator.setErrorIfChanged(layout, null);
            }
        }
    }

    @Override
    public final boolean canClearInfo() {
        // Whether clearing is offered depends only on the editor's flag for the shape path view
        // box.
        return this.delegate.host.getEditor().getCanClearShapePathViewBox();
    }

    @Override
    public final void clearInfo() {
        this.delegate.host.getEditor().reset();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The delegate is attached only after the superclass has finished its own onCreate.
        this.delegate.attach();
    }
}

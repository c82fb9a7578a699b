/*
 * Text watcher that pushes edits from one input field into an editor model. The kind byte chooses
 * the branch and the types that owner and key are cast to. The branches cover a layer label, an
 * aspect-ratio unit factor, a value set through a RotationAxis, a pivot, and an axis minimum or
 * maximum. Each branch finds its row or EditTextInfo, then either treats blank text as clearing or
 * parses and validates the text before storing it. Blank text acts only when it differs from the
 * original kept in the field's ValueTag tag, or when an error is showing.
 */
package unnamed;

import kotlin.Unit;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.nordavik.flashlight.service.model.AspectRatio;
import com.nordavik.flashlight.service.model.AxisType;
import com.nordavik.flashlight.service.model.FlashLayer;
import com.nordavik.flashlight.service.model.FlashScreenAttr;

import java.util.List;

public class TextChangeListener implements TextWatcher {
    /**
     * Selects the afterTextChanged branch: 0 to 4 each have their own branch, and any other value
     * runs the axis-maximum branch.
     */
    public final byte kind;
    /**
     * Editor object that edits are written to; its class depends on kind.
     */
    public final Object owner;
    /**
     * Second context object: the layer controller for kind 0, otherwise the axis being edited.
     */
    public final Object key;

    // Only afterTextChanged reacts to edits.
    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        switch (kind) {
            case 0: {
                LayerEditController layerEditController = (LayerEditController) key;

                EditableLayerRow editableLayerRow = (EditableLayerRow) owner;

                // A row index of -1 or a disabled controller drops the edit.
                int position = editableLayerRow.getIndex();
                if (position != -1 && layerEditController.isEnabled()) {
                    FlashLayer flashLayer = layerEditController.findLayer(position);
                    if (flashLayer != null) {
                        int layerId = flashLayer.getLayerId();

                        // The label is stored trimmed, so surrounding spaces never reach the
                        // layer.
                        String label = StringUtils.trim(editable.toString()).toString();

                        EditText editText = editableLayerRow.editText;
                        if (label.length() == 0) {
                            // Blank text that matches the tag's original, with no error showing,
                            // is left alone; a tag that isn't a ValueTag compares against null.
                            if (!EditTextUtils.isSameText(editable, ((Object) editText.getTag()) instanceof ValueTag c ? c.original : null) || editText.getError() != null) {
                                EditTextValidator.moveCursorToEnd(editText);
                                EditTextValidator.resetTagState(editText);
                                if (editText.getError() != null) {
                                    editText.setError(null);
                                    EditTextValidator.moveCursorToEnd(editText);
                                }
                                AttrHolder attrHolder = layerEditController.attrHolder;
                                // The layer is looked up again by id in the holder's model before
                                // it is changed.
                                FlashLayer layer = attrHolder.model.getLayer(layerId);

                                // Because of the &&, setLabel runs and a Label change is sent only
                                // when the stored label differs: changing "Main" to blank notifies
                                // once, while blank to blank does nothing.
                                if (!java.util.Objects.equals(layer.getLabel(), label) && setLabel(layer, label))
                                    attrHolder.notifyChange(layerId, FlashLayer.ChangeType.Label);
                            }
                        } else {
                            // Non-blank text goes to the validator with an action holding the
                            // controller, the layer id and the trimmed label.
                            EditTextValidator.validateIntegerInput(editText, editable, new LayerLabelAction(layerEditController, layerId, label));
                        }
                    }
                }

                return;
            }

            case 1: {
                MonitorPageEditFragment monitorPageEditFragment = (MonitorPageEditFragment) owner;
                AxisType axisType = (AxisType) key;

                EditTextInfo[] editTextInfos = monitorPageEditFragment.editTextInfos;
                // An unset editTextInfos array is reported by name and stops the handler.
                if (editTextInfos == null) {
                    Preconditions2.throwUninitialized("editTextInfos");
                    throw null;
                }

                // The field for this axis is picked by the axis ordinal; a null parse result means
                // the edit is ignored.
                Number parsed = EditTextValidator.parseFloatInput(editTextInfos[axisType.ordinal()], editable);
                if (parsed != null) {
                    float value = parsed.floatValue();
                    AttrHolder attrHolder = monitorPageEditFragment.getModel();
                    FlashScreenAttr attr = attrHolder.model.getAttr();

                    AspectRatio aspectRatio = attr.getAspectRatio();
                    // Without an aspect ratio nothing is stored.
                    if (aspectRatio != null) {
                        // Converts the typed length into a unit factor: typing 300 on an axis
                        // whose ratio size is 16 gives 300 / 16 = 18.75.
                        double dy = (double) value / aspectRatio.getSize(attr.getOrientation(), axisType);
                        // This is an exact double comparison; only a changed factor is stored and
                        // announced by tryEmit on changes.
                        if (attr.getEffectiveAspectRatioUnitFactor() != dy) {
                            attr.setAspectRatioUnitFactor(dy);
                            attrHolder.changes.tryEmit(Unit.INSTANCE);
                        }
                    }
                }

                return;
            }

            case 2: {
                ArcAnglesFragment arcAnglesFragment = (ArcAnglesFragment) owner;
                RotationAxis axisType = (RotationAxis) key;

                EditTextInfo[] infos = arcAnglesFragment.editTextInfos;
                if (infos == null) {
                    Preconditions2.throwUninitialized("editTextInfos");
                    throw null;
                }
                // Each axis maps to its own EditTextInfo by ordinal.
                EditTextInfo info = infos[axisType.ordinal()];

                if (EditTextUtils.trimmedLength(editable) == 0) {
                    EditText editText = info.editText;
                    if (!EditTextUtils.isSameText(editable, ((Object) editText.getTag()) instanceof ValueTag j ? j.original : null) || info.layout.getError() != null) {
                        EditTextValidator.moveCursorToEnd(editText);
                        EditTextValidator.resetTagState(editText);
                        // Blank input resets the field info and clears the value by passing null
                        // to the axis's setValue.
                        info.reset();
                        axisType.setValue(arcAnglesFragment.getColorEditView(), null);
                    }
                } else {
                    // Non-blank text is parsed as a float; a null result leaves the value
                    // unchanged.
                    Number parsed2 = EditTextValidator.parseFloatInput(info, editable);
                    if (parsed2 != null) {
                        axisType.setValue(arcAnglesFragment.getColorEditView(), parsed2.floatValue());
                    }
                }

                return;
            }

            case 3: {
                RotationEditorBase rotationEditorBase = (RotationEditorBase) owner;
                AxisType axisType = (AxisType) key;

                List<EditTextInfo> pivotInfos = (List<EditTextInfo>) rotationEditorBase.pivotInfos;
                // A missing pivot list is reported through throwUninitialized under the name
                // pivotTextInfos.
                if (pivotInfos == null) {
                    Preconditions2.throwUninitialized("pivotTextInfos");
                    throw null;
                }

                // The list is indexed by axis ordinal, so it must hold an entry for every axis up
                // to the one edited.
                EditTextInfo editTextInfo = pivotInfos.get(axisType.ordinal());
                if (EditTextUtils.trimmedLength(editable) == 0) {
                    EditText editText = editTextInfo.editText;
                    if (!EditTextUtils.isSameText(editable, ((Object) editText.getTag()) instanceof ValueTag v ? v.original : null) || editTextInfo.layout.getError() != null) {
                        EditTextValidator.moveCursorToEnd(editText);
                        EditTextValidator.resetTagState(editText);
                        editTextInfo.reset();
                        // Blank input clears the pivot on this axis with null.
                        rotationEditorBase.setPivot(axisType, null);
                    }
                } else {
                    // Pivot text is parsed as a double, not a float, and is stored only when
                    // parsing yields a number.
                    Number x = EditTextValidator.parseDoubleField(editTextInfo, editable);
                    if (x != null) {
                        rotationEditorBase.setPivot(axisType, x.doubleValue());
                    }
                }

                return;
            }

            case 4: {
                AxisValueEditor axisValueEditor = (AxisValueEditor) owner;
                AxisType axisType = (AxisType) key;

                EditTextInfo[] infos = axisValueEditor.editTextInfos;
                if (infos == null) {
                    Preconditions2.throwUninitialized("editTextInfos");
                    throw null;
                }
                EditTextInfo info = infos[axisType.ordinal()];
                if (EditTextUtils.trimmedLength(editable) == 0) {
                    EditText editText = info.editText;
                    if (!EditTextUtils.isSameText(editable, ((Object) editText.getTag()) instanceof ValueTag v ? v.original : null) || info.layout.getError() != null) {
                        EditTextValidator.moveCursorToEnd(editText);
                        EditTextValidator.resetTagState(editText);
                        info.reset();
                        // Blank input clears this axis's minimum.
                        axisValueEditor.setMinimum(axisType, null);
                    }
                } else {
                    EditText editText = info.editText;
                    TextInputLayout layout = info.layout;
                    // Non-blank text is checked by validateFloat; callback variant 23 carries the
                    // editor and axis, and action variant 2 carries the field, text and layout.
                    ColorEditCallback callback = new ColorEditCallback(axisValueEditor, axisType, (byte) 23);

                    TextFieldAction action = new TextFieldAction(editText, editable, layout, (byte) 2);
                    EditTextValidator.validateFloat(editText, editable, callback, action);
                }

                return;
            }

            // Any kind other than 0 to 4 runs this maximum branch, which mirrors kind 4.
            default: {
                AxisValueEditor axisValueEditor = (AxisValueEditor) owner;
                AxisType axisType = (AxisType) key;

                EditTextInfo[] infos = axisValueEditor.editTextInfos;
                if (infos == null) {
                    Preconditions2.throwUninitialized("editTextInfos");
                    throw null;
                }
                EditTextInfo info = infos[axisType.ordinal()];
                if (EditTextUtils.trimmedLength(editable) == 0) {
                    EditText editText = info.editText;
                    if (!EditTextUtils.isSameText(editable, ((Object) editText.getTag()) instanceof ValueTag it ? it.original : null) || info.layout.getError() != null) {
                        EditTextValidator.moveCursorToEnd(editText);
                        EditTextValidator.resetTagState(editText);
                        info.reset();
                        // Blank input clears this axis's maximum.
                        axisValueEditor.setMaximum(axisType, null);
                    }
                } else {
                    EditText editText = info.editText;
                    TextInputLayout layout = info.layout;
                    // This branch uses callback variant 24, where the minimum branch uses 23.
                    ColorEditCallback callback = new ColorEditCallback(axisValueEditor, axisType, (byte) 24);

                    TextFieldAction action = new TextFieldAction(editText, editable, layout, (byte) 2);
                    EditTextValidator.validateFloat(editText, editable, callback, action);
                }

                return;
            }
        }
    }

    /** Sets the layer's label; true, as the label was checked to differ. */
    private static boolean setLabel(FlashLayer layer, String label) {
        layer.setLabel(label);
        return true;
    }

    /**
     * kind must match the owner and key types its branch casts to, or the first edit throws
     * ClassCastException; the second argument is stored as key.
     */
    public TextChangeListener(Object owner, Object layerPos, byte kind) {
        this.kind = kind;
        this.owner = owner;
        this.key = layerPos;
    }
}

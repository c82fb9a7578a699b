/*
 * Pushes edits from one numeric axis field in a recycler row into the model as the user types. The
 * kind byte picks the target: kind 0 writes a double into the presenter of a
 * RotationRepeatAdapter, and any other kind writes a float through the CellEditHost that a
 * FlipController exposes. Both paths read the row position from the holder at the moment of the
 * edit and skip rows whose position is -1. Both also treat an emptied field as a request to clear
 * the value.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.nordavik.flashlight.service.model.AxisType;

public final class AxisTextWatcher implements TextWatcher {
    /**
     * Branch selector for afterTextChanged: 0 casts adapter and holder to RotationRepeatAdapter
     * and RotationViewHolder, and every other value casts them to FlipController and
     * AxisEditViewHolder, so a mismatched pair fails with ClassCastException on the first edit.
     */
    public final byte kind;
    public final RecyclerView.ViewHolder holder;
    public final EditTextInfo editTextInfo;
    public final RecyclerView.Adapter adapter;
    public final AxisType axisType;

    public AxisTextWatcher(RecyclerView.ViewHolder itemHolder, EditTextInfo editTextInfo, RecyclerView.Adapter baseRecyclerAdapter, AxisType axisType, byte b) {
        this.kind = b;
        this.holder = itemHolder;
        this.editTextInfo = editTextInfo;
        this.adapter = baseRecyclerAdapter;
        this.axisType = axisType;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        byte kind = this.kind;
        EditTextInfo editTextInfo = this.editTextInfo;
        RecyclerView.ViewHolder holder = this.holder;
        RecyclerView.Adapter adapter = this.adapter;
        AxisType axisType = this.axisType;
        switch (kind) {
            case 0: {
                RepeatEditBase repeatEditBase = ((RotationRepeatAdapter) adapter).presenter;
                // The getClass call throws NullPointerException when editable is null, before any
                // state is touched.
                editable.getClass();
                // Position is read on each edit rather than stored, so a row that moved since
                // binding still writes to its current index.
                int position = ((RotationViewHolder) holder).getItemPosition();
                if (position != -1) {
                    if (CharSequences.length(editable) == 0) {
                        EditText editText = editTextInfo.editText;
                        Object tag = editText.getTag();
                        EditTextTag editTextTag;
                        if (tag instanceof EditTextTag) {
                            editTextTag = (EditTextTag) tag;
                        } else {
                            editTextTag = null;
                        }
                        // An emptied field clears the value unless it was already empty without an error
                        if (!CharSequences.contentEquals(editable, editTextTag != null ? editTextTag.initialText : null)
                                || editTextInfo.inputLayout.getError() != null) {
                            // The field is reset, refreshed and its error cleared before the model
                            // write, so no stale error stays on screen once the value becomes
                            // null.
                            EditTextValidator.resetEditText(editText);
                            EditTextValidator.refreshEditText(editText);
                            editTextInfo.clearError();
                            repeatEditBase.setAxisValue(position, axisType, null);
                        }
                    } else {
                        // A non-null Number means the text parsed; on null nothing is written and
                        // the model keeps its last value.
                        Number number = EditTextValidator.parseDouble(editTextInfo, editable);
                        if (number != null) {
                            repeatEditBase.setAxisValue(position, axisType, number.doubleValue());
                        }
                    }
                }
                return;
            }
            default: {
                FlipController flipController = (FlipController) adapter;
                editable.getClass();
                int position = ((AxisEditViewHolder) holder).getItemPosition();
                if (position != -1) {
                    if (CharSequences.length(editable) == 0) {
                        EditText editText = editTextInfo.editText;
                        Object tag = editText.getTag();
                        EditTextTag editTextTag;
                        if (tag instanceof EditTextTag) {
                            editTextTag = (EditTextTag) tag;
                        } else {
                            editTextTag = null;
                        }
                        if (!CharSequences.contentEquals(editable, editTextTag != null ? editTextTag.initialText : null)
                                || editTextInfo.inputLayout.getError() != null) {
                            EditTextValidator.resetEditText(editText);
                            EditTextValidator.refreshEditText(editText);
                            editTextInfo.clearError();
                            // When no host is available the cleared value is dropped without any
                            // error.
                            CellEditHost host = flipController.getCellEditHost();
                            // Only a true result from setAxisValue refreshes the cell and its
                            // preview, so an unchanged value causes no redraw.
                            if (host != null && host.getCellEditor().setAxisValue(axisType, position, null)) {
                                host.notifyCellChanged();
                                host.refreshPreview();
                            }
                        }
                    } else {
                        // This branch parses as float, unlike the double used for kind 0, so
                        // values are rounded to float precision before they reach the cell editor.
                        Number number = EditTextValidator.parseFloat(editTextInfo, editable);
                        if (number != null) {
                            float floatValue = number.floatValue();
                            CellEditHost host = flipController.getCellEditHost();
                            if (host != null) {
                                Float value = floatValue;
                                if (host.getCellEditor().setAxisValue(axisType, position, value)) {
                                    host.notifyCellChanged();
                                    host.refreshPreview();
                                }
                            }
                        }
                    }
                }
                return;
            }
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // Only checks for null; the watcher acts solely after the text has changed.
        charSequence.getClass();
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        charSequence.getClass();
    }
}

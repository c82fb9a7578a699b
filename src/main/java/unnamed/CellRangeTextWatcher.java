/*
 * Reacts to edits in the four range fields of FlashScreenFragment's select-range form, with kind
 * choosing which field a watcher serves. Each edit is first checked against the ValueTag stored on
 * the EditText. The tag's third slot holds the last text handled and its first slot the last
 * accepted value, so repeated or unchanged input returns early. Start fields are bounded by the
 * flash screen's column or row count and become a zero-based FlashScreenCellKey that moves the
 * range start. Count fields replace one dimension of the range span and refresh the holder. The
 * fragment's edit infos and binding must be set before text changes arrive, otherwise the handler
 * throws.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.nordavik.flashlight.R;
import com.nordavik.flashlight.service.model.FlashScreenCellKey;
import com.nordavik.flashlight.service.model.FlashScreenCellSpan;

public final class CellRangeTextWatcher implements TextWatcher {
    // 0: start column, 1: column count, 2: start row, otherwise row count
    public final byte kind;
    /**
     * Owner of the edit infos, binding, flash screen and range holder that every branch reads or
     * updates.
     */
    public final FlashScreenFragment fragment;

    public CellRangeTextWatcher(FlashScreenFragment flashScreenFragment, byte kind) {
        this.kind = kind;
        this.fragment = flashScreenFragment;
    }

        /**
         * Does all of this watcher's work; each branch either returns early, moves or clears the
         * range start, shows a merged-cell error, or replaces the span.
         */
        @Override
        public final void afterTextChanged(Editable text) {
            byte kind = this.kind;
            FlashScreenFragment flashScreenFragment = this.fragment;
            String rowsText;
            switch (kind) {
                case 0:
                    // getClass() only forces a NullPointerException when the Editable is null; its
                    // result is discarded, and the same pattern recurs in the other branches.
                    text.getClass();
                    EditTextInfo columnInfo = flashScreenFragment.columnEditInfo;
                    if (columnInfo == null) {
                        Preconditions2.throwUninitialized("columnEditInfo");
                        throw null;
                    }

                    EditText columnEdit = columnInfo.editText;
                    String columnText = text.toString();
                    Object columnTag = columnEdit.getTag();
                    ValueTag columnState = columnTag instanceof ValueTag ? (ValueTag) columnTag : null;
                    // Text equal to the tag's third slot has already been handled, so the branch
                    // stops before touching cursor, tag or range.
                    if (Preconditions2.areEqual(columnState != null ? columnState.third : null, columnText)) {
                        return;
                    }

                    EditTextValidator.moveCursorToEnd(columnEdit);
                    // The pair's first slot is the parsed Integer; in the start branches the
                    // Boolean in the second slot is only unboxed, which throws if it is null.
                    ObjectPair columnParsed = EditTextValidator.parseIntString(columnText);
                    Integer columnValue = (Integer) columnParsed.first;
                    ((Boolean) columnParsed.second).getClass();
                    SelectRangeBinding binding = flashScreenFragment.binding;
                    if (binding == null) {
                        Preconditions2.throwUninitialized("binding");
                        throw null;
                    }
                    TextInputLayout columnLayout = (TextInputLayout) binding.columnLayout;
                    // parseCellIndex gets the raw text, the parsed value, the field info and the
                    // column count as its bound, and returns a column number that the code below
                    // treats as 1-based, or null.
                    Integer column = flashScreenFragment.parseCellIndex(text, columnValue, columnInfo, flashScreenFragment.getFlashScreen().getColumns());
                    // If the result matches the value stored by the previous accepted edit, the
                    // branch returns without updating the tag or the range.
                    if (Preconditions2.areEqual(columnState != null ? (Integer) columnState.first : null, column)) {
                        return;
                    }
                    // The tag records the new value and text before the range is touched, so the
                    // merged-cell and null outcomes also count as handled on the next identical
                    // edit.
                    columnEdit.setTag(new ValueTag(column, column, text.toString()));
                    if (column != null) {
                        // Only the column changes: the row comes from the current range start and
                        // the input becomes zero-based, so typing 3 with the start at row 2 gives
                        // key (2, 2).
                        FlashScreenCellKey columnKey = new FlashScreenCellKey(flashScreenFragment.getRangeStart().getRow(), column.intValue() - 1);
                        // A merged cell cannot become the start; the range is left as it is and
                        // the binding's column layout shows the merged-cell error instead.
                        if (!flashScreenFragment.getFlashScreen().isMergedCell(columnKey)) {
                            flashScreenFragment.getRangeHolder().setRangeStart(columnKey);
                            break;
                        } else {
                            EditTextValidator.setErrorIfChanged(columnLayout, flashScreenFragment.resourceString(R.string.flash_screen_select_range_start_is_merged_cell));
                            break;
                        }
                    } else {
                        // A null column from parseCellIndex clears the range start through the
                        // fragment.
                        flashScreenFragment.clearRangeStart();
                        break;
                    }
                case 1:
                    text.getClass();
                    EditTextInfo columnsInfo = flashScreenFragment.columnsEditInfo;
                    if (columnsInfo == null) {
                        Preconditions2.throwUninitialized("columnsEditInfo");
                        throw null;
                    }

                    EditText columnsEdit = columnsInfo.editText;
                    String columnsText = text.toString();
                    Object columnsTag = columnsEdit.getTag();
                    ValueTag columnsState = columnsTag instanceof ValueTag ? (ValueTag) columnsTag : null;
                    if (Preconditions2.areEqual(columnsState != null ? columnsState.third : null, columnsText)) {
                        return;
                    }

                    EditTextValidator.moveCursorToEnd(columnsEdit);
                    ObjectPair columnsParsed = EditTextValidator.parseIntString(columnsText);
                    Integer columns = (Integer) columnsParsed.first;
                    // Unlike the start fields, a count edit is ignored when the parse's Boolean is
                    // true or no number came out, leaving the tag and span as they were.
                    if ((Boolean) columnsParsed.second || columns == null) {
                        return;
                    }

                    // An unchanged count, compared by int value with the tag's first slot, also
                    // returns before the tag is rewritten.
                    if (columnsState != null) {
                        Integer previousColumns = (Integer) columnsState.first;
                        if (previousColumns != null && previousColumns.intValue() == columns.intValue()) {
                            return;
                        }
                    }

                    String columnsString = text.toString();
                    columnsEdit.setTag(new ValueTag(columns, columns, columnsString));
                    AttrHolder columnsHolder = flashScreenFragment.getRangeHolder();
                    FlashScreenCellSpan columnsSpan = columnsHolder.getRange().span;
                    // The span is rebuilt from the old row count and the new column count, so a
                    // span of 4 rows by 2 columns plus input 5 becomes 4 by 5; the start cell is
                    // not moved.
                    columnsHolder.getRange().span = new FlashScreenCellSpan(columnsSpan.getRows(), columns.intValue());
                    // refresh() must follow the span swap, because assigning the field alone calls
                    // nothing on the holder.
                    columnsHolder.refresh();
                    break;
                case 2:
                    text.getClass();
                    EditTextInfo rowInfo = flashScreenFragment.rowEditInfo;
                    if (rowInfo == null) {
                        Preconditions2.throwUninitialized("rowEditInfo");
                        throw null;
                    }

                    EditText rowEdit = rowInfo.editText;
                    String rowText = text.toString();
                    Object rowTag = rowEdit.getTag();
                    ValueTag rowState = rowTag instanceof ValueTag ? (ValueTag) rowTag : null;
                    if (Preconditions2.areEqual(rowState != null ? rowState.third : null, rowText)) {
                        return;
                    }

                    EditTextValidator.moveCursorToEnd(rowEdit);
                    ObjectPair rowParsed = EditTextValidator.parseIntString(rowText);
                    Integer rowValue = (Integer) rowParsed.first;
                    ((Boolean) rowParsed.second).getClass();
                    // Same flow as the start-column branch, bounded by the flash screen's row
                    // count instead.
                    Integer row = flashScreenFragment.parseCellIndex(text, rowValue, rowInfo, flashScreenFragment.getFlashScreen().getRows());
                    if (Preconditions2.areEqual(rowState != null ? (Integer) rowState.first : null, row)) {
                        return;
                    }
                    rowEdit.setTag(new ValueTag(row, row, text.toString()));
                    if (row != null) {
                        // The column is kept from the current range start, so input 4 with the
                        // start at column 1 gives key (3, 1).
                        FlashScreenCellKey rowKey = new FlashScreenCellKey(row.intValue() - 1, flashScreenFragment.getRangeStart().getColumn());
                        if (!flashScreenFragment.getFlashScreen().isMergedCell(rowKey)) {
                            flashScreenFragment.getRangeHolder().setRangeStart(rowKey);
                            break;
                        } else {
                            // Here the error goes on the row field's own input layout, taken from
                            // its EditTextInfo.
                            EditTextValidator.setErrorIfChanged(rowInfo.inputLayout, flashScreenFragment.resourceString(R.string.flash_screen_select_range_start_is_merged_cell));
                            break;
                        }
                    } else {
                        // A null row likewise clears the range start.
                        flashScreenFragment.clearRangeStart();
                        break;
                    }
                default:
                    text.getClass();
                    EditTextInfo rowsInfo = flashScreenFragment.rowsEditInfo;
                    if (rowsInfo == null) {
                        Preconditions2.throwUninitialized("rowsEditInfo");
                        throw null;
                    }

                    EditText rowsEdit = rowsInfo.editText;
                    rowsText = text.toString();
                    Object rowsTag = rowsEdit.getTag();
                    ValueTag rowsState = rowsTag instanceof ValueTag ? (ValueTag) rowsTag : null;
                    if (Preconditions2.areEqual(rowsState != null ? rowsState.third : null, rowsText)) {
                        return;
                    }

                    EditTextValidator.moveCursorToEnd(rowsEdit);
                    ObjectPair rowsParsed = EditTextValidator.parseIntString(rowsText);
                    Integer rows = (Integer) rowsParsed.first;

                    // Row counts follow the same skip rules as column counts: a true Boolean or no
                    // number ends the edit.
                    if ((Boolean) rowsParsed.second || rows == null) {
                        return;
                    }

                    if (rowsState != null) {
                        Integer previousRows = (Integer) rowsState.first;
                        if (previousRows != null && previousRows.intValue() == rows.intValue()) {
                            return;
                        }
                    }

                    String rowsString = text.toString();
                    rowsEdit.setTag(new ValueTag(rows, rows, rowsString));
                    AttrHolder rowsHolder = flashScreenFragment.getRangeHolder();
                    FlashScreenCellSpan rowsSpan = rowsHolder.getRange().span;
                    // The new row count is paired with the current column count, so a span of 4 by
                    // 2 plus input 6 becomes 6 by 2 before the holder is refreshed.
                    rowsHolder.getRange().span = new FlashScreenCellSpan(rows.intValue(), rowsSpan.getColumns());
                    rowsHolder.refresh();
                    break;
            }
        }

    /**
     * Only afterTextChanged acts; this callback does no more than null-check the sequence.
     */
    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        byte kind = this.kind;
        charSequence.getClass();
    }

    /**
     * Does nothing; the kind is read and discarded.
     */
    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        byte kind = this.kind;
    }
}

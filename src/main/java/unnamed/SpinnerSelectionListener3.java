/*
 * Spinner listener for ShapePathAttrFragment. Mode 0 maps the selected position to a
 * FlashScreenViewBoxFit on fitSpinner; every other mode maps it to a FlashScreenPathFillRule on
 * fillRuleSpinner. Each applies the choice through the shape editor. Only when the editor reports
 * a change does it redraw the shape and invalidate the edit activity's action mode. A selection
 * equal to the spinner's R.id.spinner_pos tag is skipped as already applied.
 */
package unnamed;

import android.view.ActionMode;
import android.view.View;
import android.widget.AdapterView;

import com.nordavik.flashlight.R;
import com.nordavik.flashlight.service.model.FlashScreenPathFillRule;
import com.nordavik.flashlight.service.model.FlashScreenViewBoxFit;

public final class SpinnerSelectionListener3 implements AdapterView.OnItemSelectedListener {
    /**
     * 0 selects the view box fit branch; any other value selects the fill rule branch.
     */
    public final byte mode;
    public final ShapePathAttrFragment owner;

    public SpinnerSelectionListener3(ShapePathAttrFragment owner, byte mode) {
        this.mode = mode;
        this.owner = owner;
    }

    private final void ignoreFirstSelection(AdapterView<?> parent) {
    }

    private final void ignoreSecondSelection(AdapterView<?> parent) {
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        switch (this.mode) {
            case 0:
                View spinner = this.owner.fitSpinner;
                if (spinner != null) {
                    Integer tagPos = (Integer)spinner.getTag(R.id.spinner_pos);
                    // The tag holds the position set when the spinner was bound, so the callback
                    // that this selection fires does nothing.
                    if (tagPos == null || tagPos.intValue() != position) {
                        // Setting the tag to -1 makes every later callback count as a real choice,
                        // since no position is -1. For example, bound at 2: the callback for 2 is
                        // skipped, a pick of 0 applies, and a later pick of 2 applies too.
                        spinner.setTag(R.id.spinner_pos, Integer.valueOf(-1));
                        // The position indexes FlashScreenViewBoxFit.getEntries(), so the
                        // spinner's items must follow the enum's entry order.
                        boolean changed = this.owner.getShapeEditor().setViewBoxFit((FlashScreenViewBoxFit) FlashScreenViewBoxFit.getEntries().get(position));
                        if (changed) {
                            this.owner.refreshShape();
                            // Invalidating the action mode makes it rebuild its menu to reflect
                            // the edited shape.
                            ActionMode actionMode = this.owner.getEditActivity().actionMode;
                            if (actionMode != null) {
                                actionMode.invalidate();
                            }
                        }
                    }
                } else {
                    // Reached when fitSpinner was never set; throwUninitialized names the field.
                    Preconditions2.throwUninitialized("fitSpinner");
                    throw null;
                }
                break;
            default:
                View fillSpinner = this.owner.fillRuleSpinner;
                if (fillSpinner != null) {
                    Integer tagPos = (Integer)fillSpinner.getTag(R.id.spinner_pos);
                    if (tagPos == null || tagPos.intValue() != position) {
                        fillSpinner.setTag(R.id.spinner_pos, Integer.valueOf(-1));
                        // The position indexes FlashScreenPathFillRule.getEntries(); as above, the
                        // editor change decides whether the shape is refreshed.
                        boolean changed = this.owner.getShapeEditor().setPathFillRule((FlashScreenPathFillRule) FlashScreenPathFillRule.getEntries().get(position));
                        if (changed) {
                            this.owner.refreshShape();
                            ActionMode actionMode = this.owner.getEditActivity().actionMode;
                            if (actionMode != null) {
                                actionMode.invalidate();
                            }
                        }
                    }
                } else {
                    // Reached when fillRuleSpinner was never set; throwUninitialized names the
                    // field.
                    Preconditions2.throwUninitialized("fillRuleSpinner");
                    throw null;
                }
                break;
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
        // Clearing a selection changes nothing in either mode.
        switch (this.mode) {
            case 0:
                break;
            default:
                break;
        }
    }
}

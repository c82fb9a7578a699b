/*
 * Turns a finger lift over the padding area on one side of an EditText into a click. When the
 * field has focus and holds text, an ACTION_UP inside the start or end padding, which includes any
 * compound drawable there, calls performClick, then the TaskRunner, and consumes the event.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

public final class DrawableClickListener implements View.OnTouchListener {

    public final EditText editText;

    /**
     * true watches the end side, false the start side; which screen edge that is depends on layout
     * direction.
     */
    public final boolean drawableEnd;

    public final TaskRunner clickAction;

    public DrawableClickListener(EditText editText, boolean drawableEnd, TaskRunner taskRunner) {
        this.editText = editText;
        this.drawableEnd = drawableEnd;
        this.clickAction = taskRunner;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {

        if (!(view instanceof EditText) || event == null) {
            return false;
        }

        // Only the lift of a touch on a focused field counts; earlier events in the gesture pass
        // through unhandled.
        if (!editText.hasFocus() || event.getAction() != MotionEvent.ACTION_UP) {
            return false;
        }
        EditText editText = (EditText) view;
        CharSequence charSequence = editText.getText();

        // Empty text never triggers the action.
        if (charSequence.length() > 0) {
            boolean rtlLayout = this.editText.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
            float positionX = event.getX();
            if (drawableEnd) {
                // In RTL the end side is on the left, so x is measured against the end padding
                // from 0; in LTR, with width 400 and end padding 48, x must be at least 352.
                if ((rtlLayout ? (positionX < editText.getTotalPaddingEnd()) :
                        (positionX >= (editText.getWidth() - editText.getTotalPaddingEnd())))) {
                    this.editText.performClick();
                    clickAction.invoke();
                    return true;
                }
            } else {
                if ((rtlLayout ? (positionX >= (editText.getWidth() - editText.getTotalPaddingStart())) :
                        (positionX < editText.getTotalPaddingStart()))) {
                    this.editText.performClick();
                    clickAction.invoke();
                    return true;
                }
            }

        }

        return false;
    }
}

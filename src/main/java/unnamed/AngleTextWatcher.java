/*
 * Each of the three TextWatcher callbacks passes its arguments unchanged to one
 * DispatchingTextWatcher, which is built once from the target and tag and holds all the behavior.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

/** The number dialog's text watcher: DispatchingTextWatcher's body for its tag (4 checks the rate). */
public final class AngleTextWatcher implements TextWatcher {
    public final DispatchingTextWatcher watcher;

    /**
     * The target and tag go straight to the DispatchingTextWatcher, so the tag alone decides what
     * the edits do.
     */
    public AngleTextWatcher(Object target, byte tag) {
        this.watcher = new DispatchingTextWatcher(target, tag);
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        watcher.beforeTextChanged(s, start, count, after);
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        watcher.onTextChanged(s, start, before, count);
    }

    @Override
    public final void afterTextChanged(Editable s) {
        watcher.afterTextChanged(s);
    }
}

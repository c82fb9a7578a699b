package unnamed;

import android.view.ActionMode;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import com.nordavik.flashlight.R;

import kotlin.jvm.functions.Function1;

/**
 * A spinner of a detail page that hands a pick to its action (the stroke page's align, line cap
 * and line join; built as SpinnerItemSelectedListener(spinner, action, page) in the first commit,
 * a different class from the tagged one of that name). A position already shown (the spinner_pos
 * tag) is no pick; when the action changed the cells, the page's menu and action mode are shown
 * again.
 */
public final class SpinnerActionListener implements AdapterView.OnItemSelectedListener {
    public final Spinner spinner;
    public final Function1<Integer, Boolean> action;
    public final BaseFlashScreenFragment fragment;

    public SpinnerActionListener(Spinner spinner, Function1<Integer, Boolean> action, BaseFlashScreenFragment fragment) {
        this.spinner = spinner;
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Object shown = spinner.getTag(R.id.spinner_pos);
        if (shown instanceof Integer && (Integer) shown == position) {
            return;
        }
        spinner.setTag(R.id.spinner_pos, position);
        if (Boolean.TRUE.equals(action.invoke(position))) {
            fragment.refreshMenu();
            ActionMode actionMode = fragment.getScreenFragment().actionMode;
            if (actionMode != null) {
                actionMode.invalidate();
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}

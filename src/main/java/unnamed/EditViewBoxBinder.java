/*
 * Inflates the view-box edit layout, binds its four number fields and their input layouts, and
 * attaches one text watcher per value type to the matching field. The constructor builds the
 * watchers in ValueType ordinal order. createView must run before attachWatchers, because only
 * createView fills editTextInfos and attachWatchers reads it. attachWatchers indexes editTextInfos
 * by ordinal, so the array order (min X, min Y, width, height) must match the enum order.
 * Subclasses receive edits through onValueChanged.
 */
package unnamed;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.nordavik.flashlight.R;
import com.nordavik.flashlight.service.model.FlashScreenViewBox;

import java.util.Iterator;

public abstract class EditViewBoxBinder {

    /**
     * Holds one watcher per ValueType, indexed by ordinal; each is built with this binder and its
     * own index.
     */
    public final ValueTextWatcher[] watchers;
    /**
     * Assigned by createView; read through getBinding, which throws while it is still null.
     */
    public SettingsHolder2 binding;
    /**
     * Holds field and layout pairs in the order min X, min Y, width, height, and stays null until
     * createView succeeds.
     */
    public EditTextInfo[] editTextInfos;

    public EditViewBoxBinder() {
        // The array size follows the enum entry count, so watchers[i] lines up with the ValueType
        // whose ordinal is i.
        int count = FlashScreenViewBox.ValueType.getEntries().size();
        ValueTextWatcher[] array = new ValueTextWatcher[count];
        for (int i = 0; i < count; i++) {
            array[i] = new ValueTextWatcher(this, i);
        }
        watchers = array;
    }

    public final SettingsHolder2 getBinding() {
        SettingsHolder2 b = binding;
        if (b != null) return b;
        // The throw null after the helper means this path can never return a value.
        Preconditions2.throwUninitialized("binding");
        throw null;
    }

    public final ConstraintLayout createView(LayoutInflater inflater) {
        // The view is inflated with no parent and not attached, so the caller must place the
        // returned root in a hierarchy.
        View view = inflater.inflate(R.layout.flash_screen_edit_view_box_fragment, null, false);
        // Tracks the view that could not be found for the error message
        int missingId = R.id.height;
        TextInputEditText height = (TextInputEditText) ViewBindings.findChildViewById(view, R.id.height);
        // Before each lookup, missingId moves to the ID about to be searched. The first null
        // lookup ends the nesting with missingId naming that view; for example, a missing toolbar
        // leaves missingId at R.id.toolbar.
        if (height != null) {
            missingId = R.id.heightInputLayout;
            TextInputLayout heightLayout = (TextInputLayout) ViewBindings.findChildViewById(view, R.id.heightInputLayout);
            if (heightLayout != null) {
                missingId = R.id.minX;
                TextInputEditText minX = (TextInputEditText) ViewBindings.findChildViewById(view, R.id.minX);
                if (minX != null) {
                    missingId = R.id.minXInputLayout;
                    TextInputLayout minXLayout = (TextInputLayout) ViewBindings.findChildViewById(view, R.id.minXInputLayout);
                    if (minXLayout != null) {
                        missingId = R.id.minY;
                        TextInputEditText minY = (TextInputEditText) ViewBindings.findChildViewById(view, R.id.minY);
                        if (minY != null) {
                            missingId = R.id.minYInputLayout;
                            TextInputLayout minYLayout = (TextInputLayout) ViewBindings.findChildViewById(view, R.id.minYInputLayout);
                            if (minYLayout != null) {
                                missingId = R.id.toolbar;
                                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
                                if (toolbar != null) {
                                    missingId = R.id.width;
                                    TextInputEditText width = (TextInputEditText) ViewBindings.findChildViewById(view, R.id.width);
                                    if (width != null) {
                                        missingId = R.id.widthInputLayout;
                                        TextInputLayout widthLayout = (TextInputLayout) ViewBindings.findChildViewById(view, R.id.widthInputLayout);
                                        if (widthLayout != null) {
                                            // The holder is built and stored only when all nine
                                            // lookups succeed.
                                            SettingsHolder2 holder = new SettingsHolder2();
                                            holder.clock = (ConstraintLayout) view;
                                            holder.heightText = height;
                                            holder.heightLayout = heightLayout;
                                            holder.minXText = minX;
                                            holder.minXLayout = minXLayout;
                                            holder.minYText = minY;
                                            holder.minYLayout = minYLayout;
                                            holder.toolbar = toolbar;
                                            holder.widthText = width;
                                            holder.widthLayout = widthLayout;
                                            binding = holder;

                                            EditTextInfo[] infos = new EditTextInfo[4];
                                            // getBinding cannot throw here because binding was
                                            // assigned just above.
                                            infos[0] = new EditTextInfo((TextInputLayout) getBinding().minXLayout, (TextInputEditText) getBinding().minXText);
                                            infos[1] = new EditTextInfo((TextInputLayout) getBinding().minYLayout, (TextInputEditText) getBinding().minYText);
                                            infos[2] = new EditTextInfo((TextInputLayout) getBinding().widthLayout, (TextInputEditText) getBinding().widthText);
                                            infos[3] = new EditTextInfo((TextInputLayout) getBinding().heightLayout, (TextInputEditText) getBinding().heightText);
                                            editTextInfos = infos;

                                            ConstraintLayout clock = (ConstraintLayout) getBinding().clock;
                                            return clock;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. The message carries the resource name of
        // the first missing ID.
        Checks.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    /**
     * Abstract hook that subclasses implement to receive a field's ValueType and its new value.
     */
    public abstract boolean onValueChanged(FlashScreenViewBox.ValueType fieldType, Float newValue);

    /**
     * Requires createView to have run first; otherwise the null check throws on the first enum
     * entry.
     */
    public final void attachWatchers() {
        Iterator iterator = FlashScreenViewBox.ValueType.getEntries().iterator();
        while (iterator.hasNext()) {
            int ordinal = ((FlashScreenViewBox.ValueType) iterator.next()).ordinal();
            EditTextInfo[] infos = editTextInfos;
            if (infos == null) {
                Preconditions2.throwUninitialized("editTextInfos");
                throw null;
            }
            // The same ordinal selects both the field and its watcher, so ordinal 2 links the
            // width text to watchers[2].
            infos[ordinal].editText.addTextChangedListener(watchers[ordinal]);
        }
    }
}

package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nordavik.flashlight.R;

/** A layer of the slide editor's layers strip: its label and its popup button. */
public final class EditableLayerRow extends RecyclerView.ViewHolder {
    public final TextView labelView;
    public final View moreOptions;
    /** The label's field while it is edited in place (TextChangeListener kind 0); null otherwise. */
    public EditText editText;

    public EditableLayerRow(View view) {
        super(view);
        this.labelView = view.requireViewById(R.id.cardNumber);
        this.moreOptions = view.requireViewById(R.id.moreOptions);
    }

    /** The row's position in the strip, or -1 while it is not bound. */
    public int getIndex() {
        return getBindingAdapterPosition();
    }
}

package unnamed;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSpinner;

import com.nordavik.flashlight.R;

import java.util.List;

/**
 * A spinner of values with a "more" item that asks for a value not in the list; such a value is
 * shown in an extra slot. Its ValueStore callback makes the adapter, gives the current value and
 * takes the picked one (SpinnerItemSelectedListener tag 0). The "more" dialog gets the spinner's
 * id as its dialog id.
 */
public class IntSpinnerControl extends AppCompatSpinner {
    public final SpinnerOptions mOptions = new SpinnerOptions();
    public ValueStore callback;

    public IntSpinnerControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        mOptions.customValue = getId();
        mOptions.dialogId = getId();
        if (getId() != NO_ID) {
            mOptions.key = getResources().getResourceEntryName(getId());
        }
        setOnItemSelectedListener(new SpinnerItemSelectedListener(this, (byte) 0));
    }

    @Override
    public CustomValueSpinnerAdapter getAdapter() {
        return (CustomValueSpinnerAdapter) super.getAdapter();
    }

    public final ValueStore getCallback() {
        return callback;
    }

    /** Makes the adapter from the callback and shows the callback's current value. */
    public final void setCallback(ValueStore callback) {
        this.callback = callback;
        setAdapter(callback.open(getContext(), mOptions));
        setValue(callback.read(callback.size()));
    }

    /** Selects value, putting it into the custom slot when the list lacks it. */
    public final void setValue(Object value) {
        CustomValueSpinnerAdapter adapter = getAdapter();
        if (adapter == null) {
            return;
        }
        int position = adapter.getItems().indexOf(value);
        if (position == -1) {
            adapter.customValue = value;
            adapter.indexDelegate.value = Integer.valueOf(customIndex(adapter.getItems(), value, adapter.moreItem));
        } else {
            adapter.customValue = null;
        }
        adapter.notifyDataSetChanged();
        position = adapter.indexOfItem(value);
        setTag(R.id.spinner_pos, Integer.valueOf(position));
        setSelection(position, false);
    }

    public final void setAspectRatio(Object aspectRatio) {
        setValue(aspectRatio);
    }

    public final void selectAspectRatio(Object aspectRatio) {
        setValue(aspectRatio);
    }

    public final void selectValue(Object value) {
        setValue(value);
    }

    public final void select(Object value) {
        setValue(value);
    }

    /** A number goes before the first larger number; anything else goes last, before "more". */
    private static int customIndex(List items, Object value, Object moreItem) {
        if (value instanceof Number) {
            for (int i = 0; i < items.size(); i++) {
                Object item = items.get(i);
                if (item instanceof Number && ((Number) item).doubleValue() > ((Number) value).doubleValue()) {
                    return i;
                }
            }
        }
        int more = items.indexOf(moreItem);
        return more != -1 ? more : items.size();
    }
}

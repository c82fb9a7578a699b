package unnamed;

import android.os.Bundle;

/** The question dialog of the template list, under the name that list uses. */
public final class MessageDialog extends CheckBoxDialogFragment {
    public final void setArgs(Bundle args) {
        setArguments(args);
    }
}

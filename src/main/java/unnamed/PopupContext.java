package unnamed;

import android.content.Context;

import androidx.appcompat.view.ContextThemeWrapper;

/** The context a popup menu is shown in: the host's context with the popup menu style. */
public final class PopupContext extends ContextThemeWrapper {
    public PopupContext(Context base, int themeResId) {
        super(base, themeResId);
    }
}

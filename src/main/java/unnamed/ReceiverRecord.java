package unnamed;

import androidx.activity.OnBackPressedDispatcher;
import androidx.appcompat.app.AppCompatActivity;

/**
 * An activity that shows popup menus over its pages: the popup open now (under the names its
 * callers use) and the back callback that closes it, registered while it is open.
 */
public abstract class ReceiverRecord extends AppCompatActivity {
    public MutableHolder activePopup;
    public MutableHolder currentPopup;
    /** Registered while a popup is open: back closes the popup. */
    public final PopupBackCallback popupCallback = new PopupBackCallback(this);
    public final PopupBackCallback dismissTarget = popupCallback;
    public final PopupBackCallback backCallback = popupCallback;

    public final DismissHandler getCallbackRegistry() {
        return new DismissHandler(getOnBackPressedDispatcher());
    }

    public final DismissHandler getDismissRegistry() {
        return getCallbackRegistry();
    }

    public final OnBackPressedDispatcher getBackDispatcher() {
        return getOnBackPressedDispatcher();
    }
}

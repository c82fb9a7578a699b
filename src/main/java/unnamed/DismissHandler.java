package unnamed;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.lifecycle.LifecycleOwner;

/** The back dispatcher of an editor activity, where an open popup registers its back callback. */
public final class DismissHandler {
    public final OnBackPressedDispatcher dispatcher;

    public DismissHandler(OnBackPressedDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    public final void register(LifecycleOwner owner, OnBackPressedCallback callback) {
        dispatcher.addCallback(owner, callback);
    }
}

package unnamed;

import androidx.lifecycle.ViewModel;

/**
 * An androidx ViewModel whose onCleared hands on to the names its subclasses override.
 */
public abstract class LifecycleComponent extends ViewModel {
    public void unbind() {
    }

    public void clear() {
    }

    @Override
    protected void onCleared() {
        unbind();
        clear();
    }
}

/*
 * Provides lifecycle, view-model store, saved-state registry and view-model factory for a
 * fragment's view. The lifecycle registry and the saved-state controller are created together,
 * lazily, by ensureInitialized. The lifecycle, store and saved-state getters call it first;
 * addObserver does not, so it needs one of those calls to have run already. The default factory
 * follows the fragment's own. When the fragment returns its stock mDefaultFactory, a
 * SavedStateModelFactory built for the Application is created once and cached. Otherwise the
 * fragment's own factory is returned and cached.
 */
package unnamed;

import unnamed.library.MultiStateHolder;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;

import java.util.Map;

/** Lifecycle owner for a {@link Fragment}'s view. */
public final class FragmentLifecycleOwner
        implements DefaultFactoryOwner, SavedStateOwner, ModelStoreOwner {
  public final Fragment fragment;
  public final ModelStore viewModelStore;
  /**
   * Null until ensureInitialized runs, together with savedStateRegistryController.
   */
  public AdapterConfig lifecycleRegistry = null;
  public ReceiverRecord savedStateRegistryController = null;

  public ModelFactory defaultFactory;

  public FragmentLifecycleOwner(Fragment fragment, ModelStore viewModelStore) {
    this.fragment = fragment;
    this.viewModelStore = viewModelStore;
  }

  public final void addObserver(LifecycleEvent observer) {
    lifecycleRegistry.handleEvent(observer);
  }

  public final void ensureInitialized() {
    // The null check ensures the controller is attached and saved state is enabled only once per
    // owner.
    if (lifecycleRegistry == null) {
      lifecycleRegistry = new AdapterConfig(this);
      SavedStateController controller = new SavedStateController(this, new TaskRunner(this, (byte)29));
      savedStateRegistryController = new ReceiverRecord(controller);
      controller.attach();
      Preconditions2.enableSavedState(this);
    }
  }

  @Override
  public final AdapterConfig getLifecycle() {
    ensureInitialized();
    return lifecycleRegistry;
  }

  @Override
  public final ModelStore getViewModelStore() {
    ensureInitialized();
    return viewModelStore;
  }

  @Override
  public final MultiStateHolder getSavedStateRegistry() {
    ensureInitialized();
    return (MultiStateHolder)(savedStateRegistryController.registry);
  }

  @Override
  public final ModelFactory getDefaultViewModelProviderFactory() {
    ModelFactory result = this.fragment.getDefaultFactory();
    // This is an identity comparison; only the exact mDefaultFactory object counts as the
    // fragment's default.
    if (result == this.fragment.mDefaultFactory) {
      if (this.defaultFactory == null) {
        Context context = this.fragment.requireContext().getApplicationContext();

        Application application;
        while (true) {
          // Walks the ContextWrapper chain down to an Application. The wrapper test comes first
          // because an Application is itself a ContextWrapper. A context that is not a wrapper
          // ends the walk with null.
          if (!(context instanceof ContextWrapper)) {
            application = null;

            break;
          }

          if (context instanceof Application) {
            application = (Application) context;

            break;
          }

          context = ((ContextWrapper) context).getBaseContext();
        }

        // Built once and then reused; application may be null when no Application is found in the
        // chain.
        this.defaultFactory = new SavedStateModelFactory(application, this, fragment.mArguments);
      }

      result = this.defaultFactory;
    }
    else {
      // A factory the fragment supplies itself replaces any factory cached earlier.
      this.defaultFactory = result;
    }
    return result;
  }

  @Override
  public final ExtrasMap getDefaultViewModelCreationExtras() {
    Context context = this.fragment.requireContext().getApplicationContext();
    Application application;
    while (true) {
      if (!(context instanceof ContextWrapper)) {
        application = null;
        break;
      }
      else if (context instanceof Application) {
        application = (Application) context;
        break;
      }
      else context = ((ContextWrapper) context).getBaseContext();
    }
    // The extras always hold this owner under both the saved-state and model-store keys;
    // application and arguments are added only when they are non-null.
    ExtrasMap extrasOutput = new ExtrasMap(0);
    final Map keyValueMap = extrasOutput.map;
    if (application != null) {
      keyValueMap.put(FactoryKeys.APPLICATION, application);
    }
    keyValueMap.put(Preconditions2.SAVED_STATE_OWNER, this);
    keyValueMap.put(Preconditions2.MODEL_STORE_OWNER, this);
    if (fragment.mArguments != null) {
      keyValueMap.put(Preconditions2.DEFAULT_ARGS, this.fragment.mArguments);
    } return extrasOutput;
  }
}

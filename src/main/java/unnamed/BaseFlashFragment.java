/*
 * Base fragment for a flash type page. onCreate reads the type from its arguments and gets the
 * activity-scoped view model for that type's model class, and onViewCreated launches a
 * ServiceModelCollector coroutine. refreshState passes a new state to the host activity, rebuilds
 * its options menu and calls the onStateChanged hook that subclasses override. onDestroy clears
 * the cached flashService state.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.nordavik.flashlight.service.model.FlashType;

public abstract class BaseFlashFragment extends ActivityHost {
   public FlashServiceBinder viewModel;
   public FlashType flashType;
   public FlashService flashService;
   public boolean isFirstCreate;

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      BaseBundle arguments = this.requireArguments();
      // The argument is an index into the FlashType entries; a missing key reads as 0 through
      // Bundle.getInt, so the first entry is used, and an index past the end throws.
      FlashType type = (FlashType)FlashType.getEntries().get(arguments.getInt("flashType"));
      this.flashType = type;
      // The activity's model of this flash type, shared by every page that shows the type.
      this.viewModel = new ViewModelProvider(this.requireActivity()).get(this.getFlashType().getModelClass());
      this.isFirstCreate = savedInstanceState != null;
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      this.flashService = null;
      this.isFirstCreate = true;
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      CoroutineLauncher.launch(LifecycleScope.of(this.getViewLifecycleOwner()), null, new ServiceModelCollector(this, savedInstanceState, (Continuation)null, (byte)1), 3);
      // A state cached from earlier is delivered again at once, so a recreated view shows it
      // without waiting for a new one.
      FlashService state = this.flashService;
      if (state != null) {
         this.onStateChanged(state);
      }

   }

   public void onStateChanged(FlashService state) {
   }

   /**
    * Throws Kotlin's uninitialized-property exception when called before onCreate has set the
    * type.
    */
   public final FlashType getFlashType() {
      FlashType type = this.flashType;
      if (type == null) {
         Intrinsics.throwUninitializedPropertyAccessException("flashType");
         throw null;
      }
      return type;
   }

   public void refreshState(Bundle savedInstanceState, FlashService state, boolean restored) {
      Activity activity = this.getActivity();
      // Does nothing while the fragment has no activity; an activity that implements
      // FlashTypeSource gets the state before its menu is rebuilt.
      if (activity != null) {
         if (activity instanceof FlashTypeSource) {
            ((FlashTypeSource)activity).updateState(state);
         }

         activity.invalidateOptionsMenu();
         this.onStateChanged(state);
      }
   }

   public void invalidateMenu() {
      Activity activity = this.getActivity();
      if (activity != null) {
         activity.invalidateOptionsMenu();
      }
   }
}

package unnamed;

import android.app.Activity;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;

import com.nordavik.flashlight.service.model.FlashType;

public abstract class BaseFlashFragment extends ActivityHost {
   public FlashServiceBinder viewModel;
   public FlashType flashType;
   public FlashService pendingState;
   public boolean isFirstCreate;

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      BaseBundle arguments = this.requireArguments();
      FlashType type = (FlashType)FlashType.getEntries().get(arguments.getInt("flashType"));
      this.flashType = type;
      HostActivity activity = this.requireActivity();
      ViewModelStore store = activity.getViewModelStore();
      ViewModelFactory factory = activity.getDefaultViewModelProviderFactory();
      CreationExtras extras = ViewModelDefaults.defaultCreationExtras(activity);
      ChannelHolder provider = new ChannelHolder(store, factory, extras);
      Class modelClass = this.getFlashType().getModelClass();
      KotlinClass modelKClass = KotlinReflection.getKotlinClass(modelClass);
      String qualifiedName = modelKClass.getQualifiedName();
      if (qualifiedName != null) {
         this.viewModel = (FlashServiceBinder)provider.get(modelKClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName));
         this.isFirstCreate = savedInstanceState != null;
      } else {
         ErrorHelper.fail("Local and anonymous classes can not be ViewModels");
      }
   }

   @Override
   public void onDestroy() {
      this.mCalled = true;
      this.pendingState = null;
      this.isFirstCreate = true;
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      CoroutineLauncher.launch(LifecycleScope.of(this.getViewLifecycleOwner()), null, new ServiceModelCollector(this, savedInstanceState, (Continuation)null, (byte)1), 3);
      FlashService state = this.pendingState;
      if (state != null) {
         this.onStateChanged(state);
      }

   }

   public void onStateChanged(FlashService state) {
   }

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

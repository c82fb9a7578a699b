/*
 * Base for pages that drive one ActivatedType's light through a bound FlashService, with a power
 * button in the view. onCreate takes its collaborators from the app component and restores an
 * on/off state saved in the bundle. applyPendingState applies that state once a service is bound,
 * either in onStart or in refreshState. The button listeners, updatePowerButton and
 * onActiveStateChanged keep the icons in step with whether the light is on. refreshParent and
 * refreshUi then tell a BaseMainActivity host to redraw. getActiveItemName chooses the title to
 * show: this page's item, another service's item that is lit, or this type's title resource.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

import javax.inject.Provider;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.nordavik.flashlight.main.App;
import com.nordavik.flashlight.service.model.ActivatedItem;
import com.nordavik.flashlight.service.model.ActivatedType;
import com.nordavik.flashlight.service.model.GotIt;
import com.nordavik.flashlight.service.model.LedOpenType;

import java.util.Iterator;
import java.util.Set;

public abstract class PowerButtonFragment extends BaseActivatedFragment {
   /**
    * Registry whose activeItems getActiveItemName scans; it is set in onCreate, and reading it
    * while null throws through throwUninitialized.
    */
   public ActivatedItemRegistry services;
   /**
    * Read in onViewCreated and updatePowerButton, and each read throws if it is still null.
    */
   public PowerButtonBinding powerButtonBinding;
   /**
    * On/off state waiting to be applied. Null means nothing is pending; applyPendingState consumes
    * it and resets it to null.
    */
   public Boolean flashState;
   public SharedPreferences sharedPreferences;
   public ActivatedRepository clipboardRepository;
   /**
    * Snackbar currently shown by showGotItWarning, or null.
    */
   public SnackbarHelper snackbarHelper;
   /** Set by pages whose light goes off when they stop. */
   public boolean turnOffOnStop;

   /** The page can act once its flash service is bound and its view is there. */
   public final boolean isStateReady() {
      return this.flashService != null && this.getView() != null;
   }

   /**
    * The field is nulled even when no helper exists, so showGotItWarning always sees a cleared
    * slot after this call.
    */
   public final void dismissSnackbar() {
      SnackbarHelper helper = this.snackbarHelper;
      if (helper != null) {
         helper.dismiss();
      }
      this.snackbarHelper = null;
   }

   @Override
   public boolean isReady() {
      return this.isStateReady();
   }

   @Override
   public final void onSaveInstanceState(Bundle outState) {
      super.onSaveInstanceState(outState);
      Boolean state = this.flashState;
      if (state != null) {
         outState.putBoolean("flashState", state);
      }

   }

   @Override
   public void onCreate(Bundle state) {
      super.onCreate(state);
      App app = App.instance;

      RepeatDetailBinding repeatDetailBinding = MultiTypeHelper.getAppComponent();
      PreferenceStore store = (PreferenceStore)((Provider)repeatDetailBinding.preferenceStoreProvider).get();

      this.sharedPreferences = (SharedPreferences)((Provider)repeatDetailBinding.iterableHelperProvider).get();

      this.clipboardRepository = (ActivatedRepository)((Provider)repeatDetailBinding.activatedRepositoryProvider).get();

      ActivatedItemRegistry service = (ActivatedItemRegistry)((Provider)repeatDetailBinding.activatedItemRegistryProvider).get();

      this.services = service;
      // A restored state stays pending until a flash service is bound.
      if (state != null && state.containsKey("flashState")) {
         this.flashState = state.getBoolean("flashState");
      }

   }

   @Override
   public void onStart() {
      super.onStart();
      if (this.flashService != null) {
         this.applyPendingState();
      }

   }

   @Override
   public void onCreateFlashLayout() {
      boolean isScreenOFF = this.getFlashType().isScreenOnly();
      if (!isScreenOFF && Build.VERSION.SDK_INT >= 31) {
         this.toggleFromScreen();
      } else {
         this.notifyUserInteraction();
         FlashService service = this.flashService;
         if (service != null) {
            ActivatedType activatedType = this.getActivatedType();
            if (service.isTypeActive(activatedType) || this.shouldShowBottomContent()) {
               service = this.flashService;
               if (service != null) {
                  activatedType = this.getActivatedType();
                  activatedType.addMonitor(service, this);
               }
            }
         }
      }

   }

   @Override
   public void onStopReceiver() {
      super.onStopReceiver();
      FlashService service = this.flashService;
      // The light is switched off only when this page opted in, the LED is on, and a service is
      // bound. The snackbar is dismissed in every case.
      if (this.turnOffOnStop && this.isFlashOn() && service != null) {
         ActivatedType activatedType = this.getActivatedType();
         activatedType.postActivatedOn(service, false);
      }

      this.dismissSnackbar();
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      view.getClass();
      super.onViewCreated(view, savedInstanceState);
      boolean isScreenLight = this.getFlashType().isScreenOnly();
      PowerButtonBinding binding = this.powerButtonBinding;
      PowerButtonBinding binding1;
      if (binding == null) {
         Preconditions2.throwUninitialized("powerButtonBinding");
         throw null;
      } else {
         View button = binding.button;
         // Screen-only types hide the power button but keep its space.
         int visibility = !isScreenLight ? 0 : 4;
         button.setVisibility(visibility);
         binding1 = this.powerButtonBinding;
         if (binding1 == null) {
            Preconditions2.throwUninitialized("powerButtonBinding");
            throw null;
         } else {
            button = binding1.button;
            button.setOnClickListener(new ScreenClickListener(this, (byte)27));
            ScreenLongClickListener longClickListener = new ScreenLongClickListener(this, (byte)8);
            button.setOnLongClickListener(longClickListener);
            ScreenButtonsBinding buttons = this.screenButtonsBinding;
            if (buttons == null) {
               Preconditions2.throwUninitialized("screenButtonsBinding");
               throw null;
            } else {
               View extra = buttons.extraButton;
               visibility = !isScreenLight ? 0 : 4;
               extra.setVisibility(visibility);
               buttons = this.screenButtonsMainBinding;
               if (buttons == null) {
                  Preconditions2.throwUninitialized("screenButtonsMainBinding");
                  throw null;
               } else {
                  extra = buttons.extraButton;
                  // The main screen-buttons row shows its extra button only for screen-only types,
                  // and removes it from layout otherwise.
                  visibility = !isScreenLight ? 8 : 0;
                  extra.setVisibility(visibility);
               }
            }
         }
      }
   }

   @Override
   public void onActiveChanged(boolean isActive) {
      super.onActiveChanged(isActive);
      this.refreshParent();
   }

   @Override
   public void onStateChanged(FlashService service) {
      service.getClass();
      super.onStateChanged(service);
      // Refreshes the power button in a coroutine tied to the view's lifecycle owner, so a view
      // must exist when this runs.
      CoroutineLauncher.launch(LifecycleScope.of(this.getViewLifecycleOwner()), null, new RefreshPowerButtonTask(this, service, null), 3);
   }

   @Override
   public void refreshState(Bundle state, FlashService service, boolean screenOffActivate) {
      super.refreshState(state, service, screenOffActivate);
      // An argument saying the page was active turns the light on, unless this is a screen-off
      // activation or power permissions are missing.
      if (!screenOffActivate && this.wasActive() && this.getActivatedType().hasPowerPermissions(this.requireContext())) {
         ActivatedType activatedType = this.getActivatedType();
         activatedType.postActivatedOn(service, true);
      }

      // A restored pending state is posted after the argument-driven on, so it is the second
      // request sent to the service.
      if (this.isStateReady()) {
         this.applyPendingState();
      }

      CoroutineLauncher.launch(LifecycleScope.of(this.getViewLifecycleOwner()), null, new RefreshPowerButtonTask(this, service, null), 3);
   }

   @Override
   public void onActiveStateChanged(boolean active) {
      ActivatedItemInfoBinding binding = this.getActivatedItemInfoBinding();
      // Exactly one of the two icons is visible: the header icon while inactive, and the bottom
      // icon while active.
      int visibility = active ? 8 : 0;
      binding.headerIcon.setVisibility(visibility);
      visibility = !active ? 8 : 0;
      binding.bottomIcon.setVisibility(visibility);
   }

   /**
    * Hook that toggleFromScreen consults only when the type's screen state is false. This base
    * returns true, so toggling is not blocked here.
    */
   public boolean isScreenOnAllowed() {
      return true;
   }

   public final void showGotItWarning(boolean show) {
      GotIt it = GotIt.SystemUIFlashlightNotificationWarn;
      // The warning appears only on API 31 and above, and only until its GotIt setting turns true.
      if (show && !it.getSetting().getValue() && Build.VERSION.SDK_INT >= 31) {
         SnackbarHelper current = this.snackbarHelper;
         // Only replace the snackbar when this warning is not already showing
         if (current == null || current.snackbar == null || current.gotIt != it) {
            this.dismissSnackbar();
            SnackbarHelper helper = new SnackbarHelper(Integer.valueOf(it.getMsgRes()), null, it, 2);
            helper.showInFragment(this, -2);
            this.snackbarHelper = helper;
         }
      }
   }

   /**
    * Resolves in order. With no service, it uses this type's title. If the service's active item
    * belongs to this type, it uses that item's name. If this type is active and its LED is on or
    * the type is active, it uses this type's title. Otherwise it uses the first registry service
    * whose active item is lit. A null name at the end falls back to this type's title.
    */
   public final String getActiveItemName() {
      FlashService service = this.flashService;
      String displayName;
      resolved: {
         if (service == null) {
            App app = App.instance;
            displayName = MultiTypeHelper.getStringRes(this.getActivatedType().getTitleRes());
         } else {
            ActivatedItem activeItem = service.getActivatedItem(service.getActiveType());
            if ((activeItem != null ? activeItem.getActivatedType() : null) != this.getActivatedType()) {
               searchOthers: {
                  // When this type is active but its LED is off and it is not active in the bound
                  // service, the search moves on to other services.
                  if (this.getActivatedType().isActive(service)) {
                     if (!this.isFlashOn()) {
                        FlashService current = this.flashService;
                        if (current != null ? !current.isTypeActive(this.getActivatedType()) : true) {
                           break searchOthers;
                        }
                     }
                     App app = App.instance;
                     displayName = MultiTypeHelper.getStringRes(this.getActivatedType().getTitleRes());
                     break resolved;
                  }
               }

               ActivatedItemRegistry registry = this.services;
               if (registry == null) {
                  Preconditions2.throwUninitialized("services");
                  throw null;
               }
               // Pick the first service whose active item is currently switched on
               Iterator iterator = registry.activeItems.iterator();
               ActivatedItem found;
               while (true) {
                  if (!iterator.hasNext()) {
                     found = null;
                     break;
                  }
                  FlashService following = (FlashService) iterator.next();
                  found = following.getActivatedItem(following.getActiveType());
                  Set ledOpenTypes = following.ledOpenTypes;
                  if (found == null) {
                     continue;
                  }
                  ActivatedType type = found.getActivatedType();
                  // "Lit" depends on the item's type. Flashlight and ScreenLight need the matching
                  // LedOpenType in the set, Interval needs intervalActive, and Sound needs
                  // soundActivated. Any other type never matches.
                  if (type == ActivatedType.Flashlight ? ledOpenTypes.contains(LedOpenType.Flashlight)
                        : type == ActivatedType.ScreenLight ? ledOpenTypes.contains(LedOpenType.ScreenLight)
                        : type == ActivatedType.Interval ? following.intervalActive
                        : type == ActivatedType.Sound && following.soundActivated) {
                     break;
                  }
               }

               // found is null either because no service matched or because the last item was
               // skipped; a null item only reaches here when the iterator is exhausted.
               if (found != null) {
                  displayName = found.getDisplayName();
               } else {
                  displayName = null;
               }
            } else {
               displayName = activeItem.getDisplayName();
            }
         }
      }

      if (displayName == null) {
         App app = App.instance;
         return MultiTypeHelper.getStringRes(this.getActivatedType().getTitleRes());
      }

      return displayName;
   }

   public final boolean isFlashOn() {
      FlashService service = this.flashService;
      ActivatedType activatedType = this.getActivatedType();
      // The service may be null here; what that means is left to isLedOn.
      return activatedType.isLedOn(service);
   }

   public final void toggleFromScreen() {
      this.notifyUserInteraction();
      FlashService service = this.flashService;
      boolean toggle = false;
      if (service != null) {
         ActivatedType activatedType = this.getActivatedType();
         activatedType.getClass();
         // The per-type states array is indexed by the type's ordinal. If the screen state is
         // false, the toggle goes ahead only when isScreenOnAllowed permits it.
         if (!(Boolean) service.activatedStates[activatedType.ordinal()].screenState.getValue() && !this.isScreenOnAllowed()) {
            toggle = false;
         } else {
            toggle = true;
         }

         if (toggle) {
            this.toggleLed();
         }
      }

   }

   public void updatePowerButton(boolean isActive) {
      PowerButtonBinding powerButtonBinding = this.powerButtonBinding;
      if (powerButtonBinding == null) {
         Preconditions2.throwUninitialized("powerButtonBinding");
         throw null;
      } else {
         // The show icon is hidden while active and the hide icon appears, and the reverse when
         // inactive.
         int visibility = isActive ? 4 : 0;
         powerButtonBinding.showIcon.setVisibility(visibility);
         visibility = isActive ? 0 : 4;
         powerButtonBinding.hideIcon.setVisibility(visibility);
         // Flash icons are redrawn only for types whose off and on images differ.
         if (this.getActivatedType().getImageRes(false) != this.getActivatedType().getImageRes(true)) {
            this.updateFlashIcons(isActive);
         }

         this.refreshParent();
      }
   }

   /**
    * The pending state is cleared even when power permissions are missing, so a refused request is
    * dropped rather than retried. With no bound service, the state stays pending.
    */
   public final void applyPendingState() {
      FlashService flashService = this.flashService;
      if (flashService != null) {
         Boolean pendingState = this.flashState;
         if (pendingState != null) {
            boolean activeState = pendingState;
            if (this.getActivatedType().hasPowerPermissions(this.requireContext())) {
               ActivatedType activatedType = this.getActivatedType();
               activatedType.postActivatedOn(flashService, activeState);
            }

            this.flashState = null;
         }
      }
   }

   public boolean wasActive() {
      Bundle savedState = this.requireArguments();
      // A missing "state" argument counts as false. requireArguments throws when the fragment has
      // no arguments bundle.
      return savedState.getBoolean("state", false);
   }

   public void toggleLed() {
      FlashService service = this.flashService;
      if (service != null) {
         // Asks the service for the opposite of the LED's current state, so repeated calls
         // alternate between on and off.
         boolean enable = !this.getActivatedType().isLedOn(service);
         ActivatedType activatedType = this.getActivatedType();
         activatedType.postActivatedOn(service, enable);
      }

   }

   public final void refreshParent() {
      FragmentActivity host = this.getHostActivity();
      BaseMainActivity param;
      // Hosts that are not a BaseMainActivity get no refresh.
      if (host instanceof BaseMainActivity) {
         param = (BaseMainActivity)host;
      } else {
         param = null;
      }

      if (param != null) {
         param.refreshUi();
      }

   }
}

/*
 * Base fragment that shows an activated item's light characteristic and a segment popup, inside a
 * parent fragment that supplies the item. onCreateView inflates and binds the views and attaches
 * the touch listener. From then on the parent found through getItemHost drives what is shown: a
 * pending item is handled by a coroutine job once the view exists, and otherwise resume and
 * item-change events show the host's current item again through the subclass's showItem. The popup
 * state lives in currentPopup, which getActivatable exposes and onPopupItemSelected reads to copy,
 * reopen or share the segment's screen.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBindings;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.MenuItem;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.nordavik.flashlight.R;
import com.nordavik.flashlight.common.LightCharacteristic;
import com.nordavik.flashlight.service.model.ActivatedItem;
import com.nordavik.flashlight.service.model.ActivatedType;
import com.nordavik.flashlight.service.model.FlashScreen;
import com.nordavik.flashlight.service.model.FlashType;
import com.nordavik.flashlight.service.model.Flashlight;
import com.nordavik.flashlight.service.model.Light;
import com.nordavik.flashlight.service.model.ScreenLight;
import com.nordavik.flashlight.service.model.SoundActivated;

import java.util.List;

import javax.inject.Provider;

public abstract class BaseCharacteristicFragment<T extends ActivatedItem> extends ServiceAwareFragment {
    public FolderItemBinding binding;
    public MutableHolder viewModel;

    public final LazyValue itemAdapter = new LazyValue(new DefaultSettingsFactory((byte) 0));
    public final ItemTouchCallback controller = new ItemTouchCallback(this, (byte) 21);

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflater.getClass();
        // Inflated without a parent and not attached; the fragment manager attaches the returned
        // view.
        View root = inflater.inflate(R.layout.light_characteristics_fragment, null, false);

        // missingId tracks the lookup in progress so the failure message names the view that was
        // absent.
        int missingId = R.id.lightCharacteristic;
        LightCharacteristic lightCharacteristic =
                (LightCharacteristic) ViewBindings.findChildViewById(root, R.id.lightCharacteristic);
        if (lightCharacteristic != null) {
            missingId = R.id.menuAnchor;
            View menuAnchor = ViewBindings.findChildViewById(root, R.id.menuAnchor);
            if (menuAnchor != null) {

                FrameLayout layout = (FrameLayout) root;
                this.binding = new FolderItemBinding(
                        layout,
                        lightCharacteristic,
                        menuAnchor,
                        (byte) 2
                );
                layout.getClass();

                // getCharacteristicView reads binding, so the touch listener can be attached only
                // after binding is assigned.
                LightCharacteristic characteristicView = getCharacteristicView();
                Context context = requireContext();
                characteristicView.setOnTouchListener(new LightTouchListener(characteristicView, this, context));
                return layout;
            }
        }
        // Reached only when one of the two required views is missing from the layout.
        Assertions.fail("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
        return null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        view.getClass();
        super.onViewCreated(view, savedInstanceState);

        // A pending item from the host is handed to a job launched in the scope of the view
        // lifecycle owner.
        FlashScreenItemSource host = getItemHost();
        if (host != null) {
            PendingItem state = host.getPendingItem();
            if (state != null) {
                CoroutineLauncher.launch(LifecycleScope.of(getViewLifecycleOwner()),
                        null, new PendingItemJob(this, state, null), 3);
            }
        }
    }

    public abstract void onIndexChanged(int index);

    /**
     * Ignored while the host has a pending item; otherwise the base handling runs first, then a
     * job is launched for the changed service.
     */
    @Override
    public void onItemChanged(FlashService service) {
        service.getClass();
        if (!isItemMissing()) {
            return;
        }

        super.onItemChanged(service);

        CoroutineLauncher.launch(LifecycleScope.of(getViewLifecycleOwner()),
                null, new ItemChangedJob(this, service, null), 3);
    }

    public abstract void showItem(ActivatedItem item);

    /**
     * On resume the host's item is shown again, except while a pending item is outstanding.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (!isItemMissing()) {
            return;
        }
        refreshItem();
    }

    /**
     * Does nothing when there is no host or the host has no item.
     */
    @Override
    public final void refreshItem() {
        ActivatedItem item = null;
        FlashScreenItemSource host = getItemHost();
        if (host != null) {
            item = host.getItem();
        }
        if (item != null) {
            showItem(item);
        }
    }

    /**
     * The parent counts as host only if it implements FlashScreenItemSource; without one, no item
     * is ever shown.
     */
    public FlashScreenItemSource getItemHost() {
        Fragment fragment = this.getParentFragment();
        if (fragment instanceof FlashScreenItemSource) {
            return (FlashScreenItemSource) fragment;
        }
        return null;
    }

    /**
     * Throws if called before onCreateView has assigned binding.
     */
    public final LightCharacteristic getCharacteristicView() {
        FolderItemBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        return (LightCharacteristic) binding.characteristic;
    }

    /** The popup menu opened on a segment, keyed by the segment's flash screen. */
    public MutableHolder currentPopup;

    /** The open segment popup as an Activatable; deactivating it forgets the popup (on dismiss). */
    public final Activatable getActivatable() {
        // Each call returns a new wrapper, but every wrapper reads and clears the same
        // currentPopup field.
        return new Activatable() {
            @Override
            public boolean isActivated() {
                return currentPopup != null;
            }

            @Override
            public void deactivate() {
                currentPopup = null;
            }

            // Setting a type has no effect on the popup.
            @Override
            public void setActivatedType(ActivatedType state) {
            }
        };
    }

    /**
     * The argument is an index into the ActivatedType entries; requireArguments throws when no
     * arguments were set, and an index outside the entries throws too.
     */
    public final ActivatedType getActivatedType() {
        return ActivatedType.getEntries().get(requireArguments().getInt("activatedType"));
    }

    /**
     * Same index scheme as getActivatedType, under the flashType argument.
     */
    public final FlashType getFlashType() {
        return FlashType.getEntries().get(requireArguments().getInt("flashType"));
    }

    public final FragmentActivity getHostActivity() {
        return getActivity();
    }

    /** The activity that shows the segment popup, or null when it shows none. */
    public final ReceiverRecord getPopupHost() {
        return getActivity() instanceof ReceiverRecord ? (ReceiverRecord) getActivity() : null;
    }

    /**
     * An item of the segment popup: copy the segment's screen, open it as a new item of a mode
     * in the editor, or share it.
     */
    public final boolean onPopupItemSelected(MenuItem menuItem) {
        // Returns false, doing nothing, when no popup is open or the fragment has no context.
        MutableHolder popup = this.currentPopup;
        FlashScreen screen = popup != null ? (FlashScreen) popup.key : null;
        Context context = getContext();
        if (screen == null || context == null) {
            return false;
        }
        FlashScreenItemSource host = getItemHost();
        ActivatedItem item = host != null ? host.getItem() : null;
        // Templates stay null without a host item; they are passed on to the new item or to the
        // share.
        List templates = item != null ? item.getTemplates() : null;
        int id = menuItem.getItemId();
        // Copy saves the screen through the repository taken from the app component.
        if (id == R.id.action_copy_flash_screen) {
            ((ActivatedRepository) ((Provider) MultiTypeHelper.getAppComponent().activatedRepositoryProvider).get()).saveFlashScreen(screen);
            return true;
        }
        // An id that is not an open-as action gives null and falls through to sharing.
        ActivatedType openAs = ActivatedType.Companion.getFromOpenFlashScreenAsAction(id);
        if (openAs != null) {
            ActivatedItem newItem;
            switch (openAs) {
                case Flashlight:
                    newItem = new Flashlight(screen, templates);
                    break;
                case ScreenLight:
                    newItem = new ScreenLight(screen, templates);
                    break;
                // Interval builds a Light; every type not listed, not only SoundActivated, builds
                // a SoundActivated.
                case Interval:
                    newItem = new Light(screen, templates);
                    break;
                default:
                    newItem = new SoundActivated(screen, templates);
                    break;
            }
            // Unused templates are dropped before the editor opens the new item.
            newItem.removeUnusedTemplates();
            // The action counts as handled even when the activity is not a BaseMainActivity and
            // nothing opens.
            if (getActivity() instanceof BaseMainActivity) {
                ((BaseMainActivity) getActivity()).openActivatedItemEditor(newItem, openAs, getFlashType());
            }
            return true;
        }
        FlashScreen.ShareAs shareAs = FlashScreen.ShareAs.Companion.fromActionId(id);
        // Ids that match none of copy, open-as or share are reported as not handled.
        if (shareAs == null) {
            return false;
        }
        FlashScreenSharer.share(screen, context, getChildFragmentManager(), shareAs, templates);
        return true;
    }

    /**
     * True when there is no host or the host has no pending item.
     */
    public final boolean isItemMissing() {
        PendingItem itemState = null;
        FlashScreenItemSource host = getItemHost();
        if (host != null) {
            itemState = host.getPendingItem();
        }
        return itemState == null;
    }
}

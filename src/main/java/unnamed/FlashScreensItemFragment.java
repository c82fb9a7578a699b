/*
 * Provides the shared behaviour of a flash screens item page as an Android fragment, leaving
 * subclasses to name the item type and supply the screens item. onCreate builds a
 * FlashScreensSlideshowFragment helper for that type, and onCreateView inflates the layout, checks
 * that three required views exist, wires the bindings into inherited fields and adds two child
 * fragments once. When the service state changes, coroutine jobs follow the item's caption and
 * repeat state; the service reference is handed to the helper on refresh and cleared on menu
 * invalidation. Slideshow mode and cycle changes go to the bound service keyed by the item type,
 * and the caption is pushed to the fine-tune text on open and on each UI update.
 */
package unnamed;

import androidx.fragment.app.FragmentTransaction;

import androidx.fragment.app.FragmentManager;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBindings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.nordavik.flashlight.R;
import com.nordavik.flashlight.common.FlashView;
import com.nordavik.flashlight.service.model.ActivatedItem;
import com.nordavik.flashlight.service.model.ActivatedType;
import com.nordavik.flashlight.service.model.FlashScreensItem;
import com.nordavik.flashlight.service.model.FlashScreensItemType;
import com.nordavik.flashlight.service.model.FlashType;
import com.nordavik.flashlight.service.model.SlideshowMode;

import java.util.Arrays;
import java.util.List;
import java.util.Set;

public abstract class FlashScreensItemFragment extends BaseFlashFragment2 implements FlashScreenSource, SlideshowView, ViewHandle {

    /**
     * Created in onCreate and used by onCreateView, onStateChanged, refreshState, invalidateMenu
     * and updateUiState, so none of those may run before onCreate.
     */
    public FlashScreensSlideshowFragment flashScreensItemShared;

    public abstract FlashScreensItemType getItemType();

    @Override
    public final ScreenStyle getStyle() {
        // Style and tab views come back as null rather than as empty values.
        return null;
    }

    /** Names the page in the service's monitor logs. */
    @Override
    public final String getTitle() {
        return getItemType().name();
    }

    @Override
    public final void onNavigate() {
        // Any navigation counts as a user interaction.
        notifyUserInteraction();
    }

    @Override
    public final boolean isOpenAsAllowed() {
        return true;
    }

    @Override
    public final List getTabViews() {
        return null;
    }

    @Override
    public final Set getScheduledUpdates() {
        return java.util.Collections.emptySet();
    }

    @Override
    public abstract FlashScreensItem getScreensItem();

    @Override
    public final boolean setSlideshowCycles(Integer i) {
        // Without a bound service nothing changes, so callers get false rather than an error.
        FlashService service = flashService;
        if (service != null)
            return service.setSlideshowCycles(getItemType(), i);
        return false;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Built here so the helper already exists when onCreateView binds the controls to it.
        flashScreensItemShared = new FlashScreensSlideshowFragment(this, getItemType());
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.flash_screens_item_fragment, null, false);

        // i holds the ID being checked, so the error below names the first missing view; for
        // example, if caption is found but captionWrapper is not, i is captionWrapper's ID when
        // the report runs.
        int i = R.id.caption;

        TextView tv = (TextView) ViewFinder.findViewById(view, R.id.caption);

        if (tv != null) {
            i = R.id.captionWrapper;

            CardView captionWrapper = (CardView) ViewFinder.findViewById(view, R.id.captionWrapper);

            if (captionWrapper != null) {
                i = R.id.powerWrapper;

                // powerWrapper is only checked for presence; its reference is not kept.
                if ((ConstraintLayout) ViewFinder.findViewById(view, R.id.powerWrapper) != null) {
                    ConstraintLayout layout = (ConstraintLayout) view;

                    contentView = (ScrollView) ViewBindings.findChildViewById(layout, R.id.topWrapper);
                    FlashViewBinding flashBinding = FlashViewBinding.bind(layout);
                    flashView = (FlashView) flashBinding.flashView;
                    spacer = (Space) flashBinding.spacer;
                    activatedItemInfoBinding = ActivatedItemInfoBinding.bind(layout);
                    powerButtonBinding = PowerButtonBinding.bindPowerButton(layout);
                    screenButtonsBinding = ScreenButtonsBinding.bindScreenButtons(layout);
                    screenButtonsMainBinding = ScreenButtonsBinding.bindScreenButtonsMain(layout);
                    // Hands the controls binding to the helper created in onCreate.
                    flashScreensItemShared.bindViews(ControlsBinding.bind(layout));
                    initScreenButtons();
                    fullScreenButton = FullScreenButtonBinding.bind(layout).fullScreenButton;

                    // The caption card is the only fine-tune view pair here
                    FineTuneViews[] pairs = new FineTuneViews[2];
                    pairs[0] = new FineTuneViews(captionWrapper, tv);
                    pairs[1] = null;
                    fineTuneViews = Arrays.asList(pairs);

                    // Child fragments are added only when not already present
                    FragmentManager registry = getChildFragmentManager();
                    FlashType flashType = getFlashType();
                    ActivatedType activatedType = getActivatedType();
                    // The tag lookup means a repeated onCreateView adds this child only when the
                    // child manager does not already hold one under that tag.
                    if (registry.findFragmentByTag("FlashScreensItemLightCharacteristics") == null) {
                        FragmentTransaction transaction = registry.beginTransaction();
                        Fragment fragment = new FlashScreensItemLightCharacteristicsFragment();
                        Bundle args = new Bundle();
                        // The enums travel as ordinals, so the receiving fragment must map them
                        // back using the same enum order.
                        args.putInt("flashType", flashType.ordinal());
                        args.putInt("activatedType", activatedType.ordinal());
                        fragment.setArguments(args);
                        transaction.add(R.id.light_characteristics_Container, fragment,
                                "FlashScreensItemLightCharacteristics");
                        transaction.commit();
                    }

                    FragmentManager registry2 = getChildFragmentManager();
                    FlashType flashType2 = getFlashType();
                    ActivatedType activatedType2 = getActivatedType();
                    if (registry2.findFragmentByTag("FlashScreensItemSummary") == null) {
                        FragmentTransaction transaction = registry2.beginTransaction();
                        // The Summary tag and container hold a SlideshowModeFragment; the
                        // duplicate check keys on the tag, not the class.
                        Fragment fragment = new SlideshowModeFragment();
                        Bundle args = new Bundle();
                        args.putInt("flashType", flashType2.ordinal());
                        args.putInt("activatedType", activatedType2.ordinal());
                        fragment.setArguments(args);
                        transaction.add(R.id.flash_screens_item_summary_Container, fragment,
                                "FlashScreensItemSummary");
                        transaction.commit();
                    }

                    fineTuneButtonBinding = PowerButtonBinding.bindFineTuneButton(layout);
                    flashStrengthSeekbarBinding = FlashStrengthSeekbarBinding.bind(layout);
                    bottomContentBinding = BottomContentBinding.bind(layout);
                    return layout;
                }
            }
        }

        // Reached when any of the three required views is missing; the resource name comes from i.
        ErrorLog.report("Missing required view with ID: " + view.getResources().getResourceName(i));

        // Returning null gives no view, and the bindings above stay unassigned.
        return null;
    }

    @Override
    public final void onFlashOpened() {
        FlashScreensItem item = getScreensItem();

        if (item == null) {
            return;
        }

        setFineTuneText(item.getCaption());
    }

    @Override
    public final boolean isReady() {
        return false;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Turns off overdraw display on the flash view once the view exists.
        getFlashView().setShowOverDraw(false);
    }

    @Override
    public final void setSlideshowMode2(SlideshowMode slideshowMode) {
        FlashService service = flashService;
        // Without a service the mode change is dropped, and unlike setSlideshowCycles nothing
        // tells the caller.
        if (service != null)
            service.setSlideshowMode(getItemType(), slideshowMode);
    }

    @Override
    public final void onStateChanged(FlashService flashService) {
        super.onStateChanged(flashService);
        ItemState itemState = flashService.getItemState(getItemType());
        // Follows the item's caption change flow within this fragment's view lifecycle scope.
        Coroutines.launch(LifecycleScope.of(getViewLifecycleOwner()), null, new ItemStateJob(this, itemState.captionChanges.flow), 3);
        FlashScreensSlideshowFragment shared = flashScreensItemShared;
        // Picks the repeat state that matches the helper's repeat enum by ordinal and follows its
        // flow in the helper owner's view lifecycle scope.
        Coroutines.launch(LifecycleScope.of(shared.owner.getViewLifecycleOwner()), null,
                new ItemStateJob(shared.owner, itemState.repeatStates[shared.repeat.ordinal()].flow), 3);
    }

    @Override
    public final void refreshState(Bundle bundle, FlashService flashService, boolean z) {
        super.refreshState(bundle, flashService, z);
        // The helper keeps the service from each refresh until invalidateMenu clears it.
        flashScreensItemShared.service = flashService;
    }

    @Override
    public final void invalidateMenu() {
        super.invalidateMenu();
        flashScreensItemShared.service = null;
    }

    @Override
    public final ActivatedItem getActivatedItem() {
        // The screens item doubles as the activated item.
        return getScreensItem();
    }

    @Override
    public final void updateUiState() {
        super.updateUiState();
        FlashScreensSlideshowFragment shared = flashScreensItemShared;
        // updateControls is told whether the helper's owner currently has a bound service.
        shared.updateControls(shared.owner.flashService != null);

        FlashScreensItem item = getScreensItem();

        // With no screens item the caption text is left unchanged.
        if (item == null) {
            return;
        }

        setFineTuneText(item.getCaption());
    }
}

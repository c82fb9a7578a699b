/*
 * Shows one flash-screens item full screen, for subclasses that name its item type and supply the
 * item. onCreate builds the slideshow helper for that type, and the view, the fine-tune captions
 * and the child panels all use it, so every later step assumes onCreate has run. refreshState
 * gives the helper the bound service, and onDetach takes it back. onStateChanged starts
 * collectors, tied to view lifecycles, for the item's caption text, caption visibility and repeat
 * state. Slideshow mode, cycles, repeat stops and slide steps from remote key broadcasts are all
 * keyed by the item type.
 */
package unnamed;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewbinding.ViewBindings;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.nordavik.flashlight.R;
import com.nordavik.flashlight.common.FlashView;
import com.nordavik.flashlight.service.model.ActivatedItem;
import com.nordavik.flashlight.service.model.ActivatedType;
import com.nordavik.flashlight.service.model.DisplayInfo;
import com.nordavik.flashlight.service.model.FlashScreen;
import com.nordavik.flashlight.service.model.FlashScreensItem;
import com.nordavik.flashlight.service.model.FlashScreensItemType;
import com.nordavik.flashlight.service.model.FlashType;
import com.nordavik.flashlight.service.model.Repeat;
import com.nordavik.flashlight.service.model.SlideshowMode;

import java.util.Arrays;

/**
 * Full-screen base fragment for one flash-screens item (the full-screen counterpart of
 * FlashScreensItemFragment). Subclasses supply the item type and the item, and most behaviour is
 * routed through the bound FlashService and the shared slideshow helper.
 */
public abstract class FlashScreensItemFullScreenFragment extends FullScreenFragment
        implements FlashScreenSource, SlideshowView, ViewHandle {

    /**
     * Slideshow helper, made in onCreate for this fragment and its item type; the null checks
     * below throw if it is read before then.
     */
    public FlashScreensSlideshowFragment flashScreensItemShared;

    public abstract FlashScreensItemType getItemType();

    @Override
    public abstract FlashScreensItem getScreensItem();

    @Override
    public final long getDefaultSleepTime() {
        FlashScreensItem flashScreensItem = this.getScreensItem();
        // A missing item, a missing current slide or a null flag all count as not a collection
        // panel, so they fall through to the base delay.
        boolean isCollectionPanel = false;
        if (flashScreensItem != null) {
            FlashScreen curr = flashScreensItem.getCurrentFlashScreen();
            if (curr != null) {
                Boolean it = curr.isCollectionPanel();
                isCollectionPanel = java.util.Objects.equals(it, Boolean.TRUE);
            }
        }

        if (isCollectionPanel) {
            // The collection panels hide their controls after the short delay, 4 s unless set.
            return new LongPreference(R.string.full_screen_inactivity_hide_delay_short, 4000L).getLongValue();
        }
        return super.getDefaultSleepTime();
    }

    @Override
    public final boolean setSlideshowCycles(Integer cycles) {
        FlashService flashService = this.flashService;
        // Without a bound service nothing changes.
        return flashService != null && flashService.setSlideshowCycles(getItemType(), cycles);
    }

    @Override
    public final void onNavigate() {
        notifyUserInteraction();
    }

    @Override
    public final boolean isOpenAsAllowed() {
        return false;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flashScreensItemShared = new FlashScreensSlideshowFragment(this, getItemType());
    }

    @Override
    public final boolean shouldShowFineTune(boolean checkText) {
        // Without text checking, the controls show only when there is fine-tune text and the item
        // has a flash screen.
        if (!checkText) {
            if (!hasFineTuneText(false) || !(hasFlashScreen())) return false;
        } else {
            if (!checkText) {
                ErrorLog.unreachable();
                return false;
            }
            // With text checking, the screen test is reversed: there must be text and no flash
            // screen, a bound service in which the activated type is active, and then either a
            // fine-tune change already made or a caption that the service's item state marks
            // visible.
            if (!hasFineTuneText(true) || hasFlashScreen()) return false;

            FlashService service = this.flashService;
            if (service == null || !getActivatedType().isActive(service)) return false;
            if (!fineTuneChanged) {
                FlashService service1 = this.flashService;
                if (service1 == null) return false;
                FlashScreensItemType type = getItemType();
                if (!(Boolean) service1.getItemState(type).captionVisible.getValue()) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public final void turnOffFlash() {
        // Only activated types that map to a flash-screens item type have a repeat to stop.
        FlashScreensItemType type = getActivatedType().getFlashScreensItemType();
        if (type != null) {
            FlashService service = this.flashService;
            if (service != null) {
                Handler handler = service.handler;
                // Posted to the service's handler, so the stop runs on that handler's thread once
                // the post is taken; super.turnOffFlash below does not wait for it.
                handler.post(() -> service.stopRepeat(type, null));
            }
        }
        super.turnOffFlash();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.flash_screens_item_fs_fragment, null, false);
        // id always holds the last view looked up, and each lookup runs only after the one before
        // it succeeded, so the error thrown at the end names the first required view that is
        // missing.
        int id = R.id.caption;
        TextView tvHint = (TextView) ChildViews.find(rootView, id);

        if (tvHint != null) {
            id = R.id.captionWrapper;
            CardView llHint = (CardView) ChildViews.find(rootView, id);
            if (llHint != null) {
                id = R.id.flashView;
                FlashView touchView = (FlashView) ChildViews.find(rootView, id);
                if (touchView != null) {
                    id = R.id.lockFullscreen;
                    ImageView btnLockFullscreen = (ImageView) ChildViews.find(rootView, id);
                    if (btnLockFullscreen != null) {
                        id = R.id.powerWrapper;
                        ConstraintLayout llPowerWrapper =
                                (ConstraintLayout) ChildViews.find(rootView, id);

                        if (llPowerWrapper != null) {
                            FrameLayout root = (FrameLayout) rootView;
                            this.flashView = touchView;
                            this.lockFullscreenButton = btnLockFullscreen;

                            // contentView is found through ViewBindings and is not one of the
                            // required views checked above.
                            this.contentView = (ScrollView) ViewBindings.findChildViewById(root, R.id.topWrapper);

                            FlashScreensSlideshowFragment fragment = flashScreensItemShared;
                            if (fragment == null) {
                                Preconditions2.throwUninitialized("flashScreensItemShared");
                                throw null;
                            }
                            // The helper binds the slideshow controls found under the root; this
                            // needs the helper that onCreate made.
                            fragment.bindViews(ControlsBinding.bind(root));

                            id = R.id.largeCaption;
                            TextView largeCaption = (TextView) ChildViews.find(rootView, id);
                            if (largeCaption != null) {
                                id = R.id.largeCaptionWrapper;
                                CardView largeCaptionWrapper = (CardView) ChildViews.find(rootView, id);
                                if (largeCaptionWrapper != null) {

                                    CardView smallCaptionWrapper = llHint;
                                    TextView smallCaption = tvHint;
                                    // Two caption pairs, small first and large second, each
                                    // pairing a card with its text view.
                                    fineTuneViews =
                                            Arrays.asList(new FineTuneViews(smallCaptionWrapper, smallCaption), new FineTuneViews(largeCaptionWrapper, largeCaption));

                                    FlashType flashType = getFlashType();
                                    ActivatedType activatedType = getActivatedType();

                                    {
                                        FragmentManager fm = getChildFragmentManager();
                                        String tag = "FlashScreensItemLightCharacteristics";
                                        // The tag lookup stops a second copy from being added when
                                        // the child fragment manager already holds the panel, as
                                        // it does after recreation.
                                        if (fm.findFragmentByTag(tag) == null) {
                                            FragmentTransaction transaction = fm.beginTransaction();
                                            Fragment lightCharacteristicsFragment = new FlashScreensItemLightCharacteristicsFragment();
                                            Bundle args = new Bundle();
                                            // Ordinals go under the keys that FlashServiceFragment
                                            // reads in place of its page's values, so the panel
                                            // gets its light source and mode from these arguments.
                                            args.putInt("flashType", flashType.ordinal());
                                            args.putInt("activatedType", activatedType.ordinal());
                                            lightCharacteristicsFragment.setArguments(args);
                                            transaction.add(R.id.light_characteristics_Container, lightCharacteristicsFragment, tag);
                                            transaction.commit();
                                        }
                                    }

                                    {
                                        FragmentManager fm = getChildFragmentManager();
                                        flashType = getFlashType();
                                        activatedType = getActivatedType();

                                        String tag = "FlashScreensItemSummary";
                                        if (fm.findFragmentByTag(tag) == null) {
                                            FragmentTransaction transaction = fm.beginTransaction();
                                            // The summary slot holds the slideshow mode panel,
                                            // which gets the same two arguments.
                                            Fragment flashScreensItemSummaryFragment = new SlideshowModeFragment();
                                            Bundle args = new Bundle();
                                            args.putInt("flashType", flashType.ordinal());
                                            args.putInt("activatedType", activatedType.ordinal());
                                            flashScreensItemSummaryFragment.setArguments(args);
                                            transaction.add(R.id.flash_screens_item_summary_Container, flashScreensItemSummaryFragment, tag);
                                            transaction.commit();
                                        }
                                    }

                                    // Reached only once every required view has been found.
                                    this.bindViews((FrameLayout) rootView);
                                    return rootView;
                                }
                            }
                            // Reached when the large caption or its card is missing; id names
                            // whichever of the two was looked up last.
                            ErrorLog.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
                            return null;
                        }
                    }
                }
            }
        }
        // Reached when any of the first five required views is missing: caption, caption card,
        // flash view, lock button or power wrapper.
        ErrorLog.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public final void updateUiState() {
        // The slideshow controls follow the slideshow's state, as on the page; with no item the
        // caption is left unchanged.
        flashScreensItemShared.updateControls(flashService != null);
        FlashScreensItem screensItem = this.getScreensItem();
        if (screensItem == null) return;
        setFineTuneText(screensItem.getCaption());
    }

    @Override
    public final void onFlashOpened() {
        super.onFlashOpened();
        // Same caption refresh as in updateUiState, run after the base has opened the flash; with
        // no item the caption stays as it was.
        FlashScreensItem screensItem = this.getScreensItem();
        if (screensItem == null) return;
        setFineTuneText(screensItem.getCaption());
    }

    @Override
    public final ScreenStyle getStyle() {
        return null;
    }

    @Override
    public final void setSlideshowMode2(SlideshowMode mode) {
        FlashService flashService = this.flashService;
        if (flashService != null) flashService.setSlideshowMode(getItemType(), mode);
    }

    @Override
    public final void onStateChanged(FlashService flashService) {
        super.onStateChanged(flashService);

        // Each collector runs in a view lifecycle scope, so it stops when that view is destroyed;
        // the first two feed this fragment with caption text changes and caption visibility.
        ItemState itemState = flashService.getItemState(getItemType());
        Coroutines.launch(
                LifecycleScope.of(this.getViewLifecycleOwner()),
                null, new ItemStateJob(this, itemState.captionChanges.flow), 3);
        Coroutines.launch(
                LifecycleScope.of(this.getViewLifecycleOwner()),
                null, new ItemStateJob(this, itemState.captionVisible.flow), 3);
        FlashScreensSlideshowFragment fragment = flashScreensItemShared;
        if (fragment == null) {
            Preconditions2.throwUninitialized("flashScreensItemShared");
            throw null;
        }
        // The repeat state comes from the slot picked by the helper's repeat ordinal, and both its
        // collector and its scope belong to the helper's owner.
        Coroutines.launch(
                LifecycleScope.of(fragment.owner.getViewLifecycleOwner()),
                null, new ItemStateJob(fragment.owner, itemState.repeatStates[fragment.repeat.ordinal()].flow), 3);
    }

    @Override
    public final void refreshState(Bundle savedInstanceState, FlashService flashService, boolean save) {
        boolean interim = false;
        {
            Bundle arguments = this.getArguments();
            interim = arguments.getBoolean("shortcutInterimFromApp", false);
        }
        if (interim) {
            DisplayInfo info = new DisplayInfo(this.getContext());
            // Shortcut launches show the default item, made for this display, before the base
            // refresh runs.
            flashService.resetToDefault(getItemType(), info);
        }
        // The base refresh runs after any shortcut reset above, so it sees the default item.
        super.refreshState(savedInstanceState, flashService, save);

        FlashScreensSlideshowFragment fragment = flashScreensItemShared;
        if (fragment == null) {
            Preconditions2.throwUninitialized("flashScreensItemShared");
            throw null;
        }
        // The helper holds the service from here until onDetach sets it back to null.
        fragment.service = flashService;
    }

    @Override
    public final void onDetach() {
        super.onDetach();

        FlashScreensSlideshowFragment fragment = flashScreensItemShared;
        if (fragment == null) {
            Preconditions2.throwUninitialized("flashScreensItemShared");
            throw null;
        }
        fragment.service = null;
    }

    @Override
    public final ActivatedItem getActivatedItem() {
        // The screens item is also the activated item, so a missing item gives null here.
        return getScreensItem();
    }

    @Override
    public final IntentFilter createScreenStateFilter() {
        IntentFilter filter = new IntentFilter();
        // Only the remote action is registered, and handleIntentExtra below handles it.
        filter.addAction("SPenRemoteAction");
        return filter;
    }

    @Override
    public final boolean handleIntentExtra(Intent intent, String intentAction) {
        if (intentAction.equals("SPenRemoteAction")) {
            // A missing keyCode reads as -1. Only 193 and 194 step the slide, back and forward,
            // passing the fine-tune controls flag along. Every other code is still consumed,
            // because the method returns true.
            int keyCode = intent.getIntExtra("keyCode", -1);
            switch (keyCode) {
                case 193:
                    slideToPrevious(showFineTuneControls);
                    break;
                case 194:
                    slideToNext(showFineTuneControls);
                    break;
            }
            return true;
        }
        // Any other action is handed back to the caller as not handled.
        return false;
    }

    @Override
    public final void updateButtonVisibility(boolean power) {
        super.updateButtonVisibility(power);

        FlashScreensSlideshowFragment flashScreensItemShared =
                this.flashScreensItemShared;
        if (flashScreensItemShared == null) {
            Preconditions2.throwUninitialized("flashScreensItemShared");
            throw null;
        }
        // The helper's slideshow controls follow the power flag once the base has updated its
        // buttons.
        flashScreensItemShared.updateControls(power);
    }

}

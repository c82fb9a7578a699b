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

/**
 * Base fragment for one flash-screens item. Subclasses supply the item type and the item, and most
 * behaviour is routed through the bound FlashService and the shared slideshow helper.
 */
public abstract class FlashScreensItemFragment extends FragmentHost2
        implements FlashScreenSource, SlideshowView, ViewHandle, FlashScreensSummaryHost {

    public ActivatedItemInfoBinding binding;
    public FlashScreensSlideshowFragment flashScreensItemShared;

    public abstract FlashScreensItemType getItemType();

    @Override
    public abstract FlashScreensItem getScreensItem();

    @Override
    public final long getDefaultSleepTime() {
        FlashScreensItem flashScreensItem = this.getScreensItem();
        // isCollectionPanel may be null. areEqual(it, true) treats null like false, so an unknown
        // panel uses the general sleep-time preference.
        boolean isCollectionPanel = false;
        if (flashScreensItem != null) {
            FlashScreen curr = flashScreensItem.getCurrentFlashScreen();
            if (curr != null) {
                Boolean it = curr.isCollectionPanel();
                isCollectionPanel = RuntimeChecks.areEqual(it, true);
            }
        }

        if (isCollectionPanel) {
            return ((LongPreference) CollectionPanelSleepTime.preference.getValue()).getLongValue();
        }
        return ((LongPreference) ConfigHolder2.serializer.getValue()).getLongValue();
    }

    @Override
    public final boolean isColorAllowed(Integer color) {
        FlashService flashService = this.service;
        // Without a bound service no color is allowed.
        return flashService != null && flashService.isColorAllowed(getItemType(), color);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The shared helper exists only from onCreate on. Later methods throw if it is still
        // unset.
        flashScreensItemShared = new FlashScreensSlideshowFragment(this, getItemType());
    }

    @Override
    public final boolean shouldShowFineTune(boolean checkText) {
        // Without checkText, the text and a flash screen are both required. With checkText, the
        // text is required with no flash screen, the service must be active for this type, and the
        // per-type fineTune state must be true unless fineTuneChanged is set.
        if (!checkText) {
            if (!hasFineTuneText(false) || !(hasFlashScreen())) return false;
        } else {
            if (!checkText) {
                Assertions.unreachable();
                return false;
            }
            if (!hasFineTuneText(true) || hasFlashScreen()) return false;

            FlashService service = this.service;
            if (service == null || !service.isActive(getActivatedType())) return false;
            if (!fineTuneChanged) {
                FlashService service1 = this.service;
                if (service1 == null) return false;
                FlashScreensItemType type = getItemType();
                if (!(Boolean) ((ValueHolder) service1.typeStates[type.ordinal()].fineTune).getValue()) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public final void turnOffFlash() {
        FlashScreensItemType type = getActivatedType().getFlashScreensItemType();
        // Only activated types that map to an item type stop the slideshow. The stop is posted to
        // the service handler rather than run on this thread, and the base turn-off always runs
        // afterwards.
        if (type != null) {
            FlashService service = this.service;
            if (service != null) {
                Repeat repeat = Repeat.Slideshow;
                Handler handler = service.mHandler;
                if (handler == null) {
                    RuntimeChecks.uninitialized("mHandler");
                    throw null;
                }
                handler.post(new FlashServiceRunnable(service, type, repeat, (byte) 0));
            }
        }
        super.turnOffFlash();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent and not attached. The fragment framework attaches the returned
        // view.
        View rootView = inflater.inflate(R.layout.flash_screens_item_fs_fragment, null, false);
        int id = R.id.caption;
        // Required views are looked up one after another. id always holds the last id tried, so
        // the failure message names the view that was missing.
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
                            binding = new ActivatedItemInfoBinding(root, tvHint, llHint, touchView, btnLockFullscreen, (byte) 20);

                            FlashView touch = (FlashView) binding.flashView;
                            this.flashView = touch;
                            ImageView lock = (ImageView) binding.lockFullscreen;
                            this.lockFullscreenButton = lock;

                            this.contentView = (ScrollView) ContextHolder.bind(root).scrollView;

                            FlashScreensSlideshowFragment fragment = flashScreensItemShared;
                            if (fragment == null) {
                                RuntimeChecks.uninitialized("flashScreensItemShared");
                                throw null;
                            }
                            // The shared helper binds to views of this same root, so it must run
                            // after the root is inflated.
                            fragment.bindViews(FolderItemBinding.bind(root), ControlsBinding.bind(root).root);

                            id = R.id.largeCaption;
                            TextView largeCaption = (TextView) ChildViews.find(rootView, id);
                            if (largeCaption != null) {
                                id = R.id.largeCaptionWrapper;
                                CardView largeCaptionWrapper = (CardView) ChildViews.find(rootView, id);
                                if (largeCaptionWrapper != null) {

                                    CardView smallCaptionWrapper = (CardView) binding.captionWrapper;
                                    TextView smallCaption = (TextView) binding.caption;
                                    fineTuneViews =
                                            ListUtils.listOf(new CaptionViews(smallCaptionWrapper, smallCaption), new CaptionViews(largeCaptionWrapper, largeCaption));

                                    FlashType flashType = getFlashType();
                                    ActivatedType activatedType = getActivatedType();

                                    {
                                        FragmentHost fm = this.getFragmentHost();
                                        String tag = "FlashScreensItemLightCharacteristics";
                                        // Each child fragment is added only when none with its tag
                                        // exists, so recreating the view does not stack
                                        // duplicates.
                                        if (fm.findByTag(tag) == null) {
                                            FragmentTransactionCompat transaction = new FragmentTransactionCompat(fm);
                                            FragmentRecord lightCharacteristicsFragment = new LightCharacteristicsFragment();
                                            Bundle args = new Bundle();
                                            // Enums are passed as ordinals. Reordering FlashType
                                            // or ActivatedType constants changes what stored
                                            // arguments mean.
                                            args.putInt("flashType", flashType.ordinal());
                                            args.putInt("activatedType", activatedType.ordinal());
                                            lightCharacteristicsFragment.setArguments(args);
                                            transaction.add(R.id.light_characteristics_Container, lightCharacteristicsFragment, tag, 1);
                                            transaction.commit(false);
                                        }
                                    }

                                    {
                                        FragmentHost fm = this.getFragmentHost();
                                        flashType = getFlashType();
                                        activatedType = getActivatedType();

                                        String tag = "FlashScreensItemSummary";
                                        if (fm.findByTag(tag) == null) {
                                            FragmentTransactionCompat transaction = new FragmentTransactionCompat(fm);
                                            FragmentRecord flashScreensItemSummaryFragment = new SlideshowModeFragment();
                                            Bundle args = new Bundle();
                                            args.putInt("flashType", flashType.ordinal());
                                            args.putInt("activatedType", activatedType.ordinal());
                                            flashScreensItemSummaryFragment.setArguments(args);
                                            transaction.add(R.id.flash_screens_item_summary_Container, flashScreensItemSummaryFragment, tag, 1);
                                            transaction.commit(false);
                                        }
                                    }

                                    // Runs last, after binding, flashView, lockFullscreenButton,
                                    // contentView and fineTuneViews are all set.
                                    this.bindViews(rootView);
                                    return rootView;
                                }
                            }
                            // Reached when one of the large-caption views is missing. id names
                            // that view.
                            Assertions.nullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
                            return null;
                        }
                    }
                }
            }
        }
        Assertions.nullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public final void updateUiState() {
        FlashScreensItem screensItem = this.getScreensItem();
        // With no item there is nothing to show and the caption is left unchanged.
        if (screensItem == null) return;
        setFineTuneText(screensItem.getCaption());
    }

    @Override
    public final void onFlashOpened() {
        super.onFlashOpened();
        FlashScreensItem screensItem = this.getScreensItem();
        if (screensItem == null) return;
        setFineTuneText(screensItem.getCaption());
    }

    @Override
    public final ItemStyle getStyle() {
        return null;
    }

    @Override
    public final void setSlideshowMode2(SlideshowMode mode) {
        FlashService flashService = this.service;
        if (flashService != null) flashService.setSlideshowMode(getItemType(), mode);
    }

    @Override
    public final void onStateChanged(FlashService flashService) {
        super.onStateChanged(flashService);

        // The collectors are tied to view lifecycles and stop when those views are destroyed. The
        // third uses the helper owner's view lifecycle rather than this fragment's.
        BaseByteType.launch(
                LifecycleScope.of(this.getViewLifecycleOwner()),
                null, new ServiceStateCollector(this, flashService, null, (byte) 3), 3);
        BaseByteType.launch(
                LifecycleScope.of(this.getViewLifecycleOwner()),
                null, new ServiceStateCollector(this, flashService, null, (byte) 1), 3);
        FlashScreensSlideshowFragment fragment = flashScreensItemShared;
        if (fragment == null) {
            RuntimeChecks.uninitialized("flashScreensItemShared");
            throw null;
        }
        BaseByteType.launch(
                LifecycleScope.of(((LifecycleFragment) fragment.owner).getViewLifecycleOwner()),
                null, new SharedStateCollector(fragment, flashService, null), 3);
    }

    @Override
    public final void refreshState(Bundle savedInstanceState, FlashService flashService, boolean save) {
        boolean interim = false;
        {
            Bundle arguments = this.getArguments();
            // getArguments is dereferenced directly, so the fragment must be created with
            // arguments.
            interim = arguments.getBoolean("shortcutInterimFromApp", false);
        }
        if (interim) {
            DisplayInfo info = new DisplayInfo(this.getContext());
            // Display info for shortcut launches is set before the base refresh runs.
            flashService.setDisplayInfo(getItemType(), info);
        }
        super.refreshState(savedInstanceState, flashService, save);

        FlashScreensSlideshowFragment fragment = flashScreensItemShared;
        if (fragment == null) {
            RuntimeChecks.uninitialized("flashScreensItemShared");
            throw null;
        }
        // The helper's service follows this fragment: it is set on refresh and cleared in
        // onDetach.
        fragment.service = flashService;
    }

    @Override
    public final void onDetach() {
        super.onDetach();

        FlashScreensSlideshowFragment fragment = flashScreensItemShared;
        if (fragment == null) {
            RuntimeChecks.uninitialized("flashScreensItemShared");
            throw null;
        }
        fragment.service = null;
    }

    @Override
    public final ActivatedItem getActivatedItem() {
        return getScreensItem();
    }

    @Override
    public final IntentFilter createScreenStateFilter() {
        IntentFilter filter = new IntentFilter();
        // Only the S Pen remote action is registered here.
        filter.addAction("SPenRemoteAction");
        return filter;
    }

    @Override
    public final boolean handleIntentExtra(Intent intent, String intentAction) {
        if (intentAction.equals("SPenRemoteAction")) {
            // Key code 193 goes to the previous slide and 194 to the next. Any other code,
            // including -1 when the extra is absent, is ignored, yet the action still counts as
            // handled.
            int keyCode = intent.getIntExtra("keyCode", -1);
            switch (keyCode) {
                case 193:
                    slideToPrevious(getCurrentSlide());
                    break;
                case 194:
                    slideToNext(getCurrentSlide());
                    break;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void updateButtonVisibility(boolean power) {
        super.updateButtonVisibility(power);

        FlashScreensSlideshowFragment flashScreensItemShared =
                this.flashScreensItemShared;
        if (flashScreensItemShared == null) {
            RuntimeChecks.uninitialized("flashScreensItemShared");
            throw null;
        }
        // Runs after the base visibility update so the helper's controls follow it.
        flashScreensItemShared.updateControls(power);
    }

}

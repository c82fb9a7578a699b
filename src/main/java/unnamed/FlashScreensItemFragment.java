package unnamed;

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

import java.util.List;
import java.util.Set;

/**
 * Abstract base for one flash-screens item. Subclasses supply the item type and item. The
 * slideshow helper created in onCreate is shared with this fragment's view and service handling.
 */
public abstract class FlashScreensItemFragment extends BaseFlashFragment2 implements FlashScreenSource, SlideshowView, ViewHandle, FlashScreensItemCallback {

    public FlashScreensSlideshowFragment flashScreensItemShared;

    public IntSpinnerCallback binding;

    public abstract FlashScreensItemType getItemType();

    @Override
    public final ItemStyle getStyle() {
        return null;
    }

    @Override
    public final List getTabViews() {
        return null;
    }

    @Override
    public final Set getScheduledUpdates() {
        return null;
    }

    @Override
    public abstract FlashScreensItem getScreensItem();

    @Override
    public final boolean isColorAllowed(Integer i) {
        // Without a bound service no color is allowed, so callers get false rather than an error.
        FlashService service = flashService;
        if (service != null)
            return service.isColorAllowed(getItemType(), i);
        return false;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Created here so it exists before onCreateView calls attachViews on it and before any
        // state or service callback reaches it.
        flashScreensItemShared = new FlashScreensSlideshowFragment(this, getItemType());
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflated without a parent, and the root itself is returned as the fragment view.
        View view = layoutInflater.inflate(R.layout.flash_screens_item_fragment, null, false);

        // Holds the ID currently being checked, so the error below names the first required view
        // that is missing.
        int i = R.id.caption;

        TextView tv = (TextView) ViewBindings.findChildViewById(view, R.id.caption);

        if (tv != null) {
            i = R.id.captionWrapper;

            CardView captionWrapper = (CardView) ViewBindings.findChildViewById(view, R.id.captionWrapper);

            if (captionWrapper != null) {
                i = R.id.powerWrapper;

                if ((ConstraintLayout) ViewBindings.findChildViewById(view, R.id.powerWrapper) != null) {
                    // The layout root must be a ConstraintLayout; the bindings below all take it
                    // as their root.
                    ConstraintLayout layout = (ConstraintLayout) view;
                    binding = new IntSpinnerCallback(layout, tv, captionWrapper, (byte) 25);

                    scrollView = (ScrollView) ScrollBinding.bind(layout).scrollView;
                    IntSpinnerCallback flashBinding = IntSpinnerCallback.bindFlash(layout);
                    flashView = (FlashView) flashBinding.first;
                    flashSpace = (Space) flashBinding.second;
                    infoView = IncludeBinding.bindInfo(layout).root;
                    headerPanel = PanelBinding.bindHeader(layout);
                    leadingButtons = ButtonBarBinding.bindLeading(layout);
                    trailingButtons = ButtonBarBinding.bindTrailing(layout);
                    flashScreensItemShared.attachViews(ControlsBinding.bind(layout), IncludeBinding.bindControls(layout).root);
                    // Runs only after the views above have been bound in this method.
                    setupViews();
                    statusBinding = StatusBinding.bind(layout);

                    // The caption card is the only fine-tune view pair here
                    ViewPair[] pairs = new ViewPair[2];
                    pairs[0] = new ViewPair((CardView) binding.second, (TextView) binding.first);
                    pairs[1] = null;
                    fineTuneViews = Lists.nonNullOf(pairs);

                    // Child fragments are added only when not already present
                    FragmentRegistry registry = getChildRegistry();
                    FlashType flashType = getFlashType();
                    ActivatedType activatedType = getActivatedType();
                    if (registry.findByTag("FlashScreensItemLightCharacteristics") == null) {
                        RegistryTransaction transaction = new RegistryTransaction(registry);
                        BaseFragment fragment = new FlashScreensItemLightCharacteristicsFragment();
                        Bundle args = new Bundle();
                        // Enums travel as ordinals, so reordering FlashType or ActivatedType
                        // changes what the child fragment reads back.
                        args.putInt("flashType", flashType.ordinal());
                        args.putInt("activatedType", activatedType.ordinal());
                        fragment.setArguments(args);
                        transaction.add(R.id.light_characteristics_Container, fragment,
                                "FlashScreensItemLightCharacteristics", 1);
                        transaction.commit(false);
                    }

                    FragmentRegistry registry2 = getChildRegistry();
                    FlashType flashType2 = getFlashType();
                    ActivatedType activatedType2 = getActivatedType();
                    if (registry2.findByTag("FlashScreensItemSummary") == null) {
                        RegistryTransaction transaction = new RegistryTransaction(registry2);
                        BaseFragment fragment = new FlashScreensItemSummaryFragment();
                        Bundle args = new Bundle();
                        args.putInt("flashType", flashType2.ordinal());
                        args.putInt("activatedType", activatedType2.ordinal());
                        fragment.setArguments(args);
                        transaction.add(R.id.flash_screens_item_summary_Container, fragment,
                                "FlashScreensItemSummary", 1);
                        transaction.commit(false);
                    }

                    optionsBinding = OptionsBinding.bind(layout);
                    footerPanel = PanelBinding.bindFooter(layout);
                    menuBinding = MenuBinding.bind(layout);
                    return layout;
                }
            }
        }

        // Reached only when caption, captionWrapper or powerWrapper is missing. In that case no
        // view is returned and none of the fields above are set.
        ErrorLog.report("Missing required view with ID: " + view.getResources().getResourceName(i));

        return null;
    }

    @Override
    public final void onFlashOpened() {
        FlashScreensItem item = getScreensItem();

        // With no item yet, the caption text is left unchanged.
        if (item == null) {
            return;
        }

        setFineTuneText(item.getCaption());
    }

    @Override
    public final boolean isReady() {
        // This fragment never reports itself ready.
        return false;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Called after super so the flash view from onCreateView is already bound.
        getFlashView().setShowOverDraw(false);
    }

    @Override
    public final void setSlideshowMode2(SlideshowMode slideshowMode) {
        FlashService service = flashService;
        if (service != null)
            service.setSlideshowMode(getItemType(), slideshowMode);
    }

    @Override
    public final void onStateChanged(FlashService flashService) {
        super.onStateChanged(flashService);
        // Each job runs in a view lifecycle scope, so it ends with that view. The shared job uses
        // its owner's view lifecycle.
        Coroutines.launch(LifecycleScope.of(getViewLifecycleOwner()), null, new ItemStateJob(this, flashService, null), 3);
        FlashScreensSlideshowFragment shared = flashScreensItemShared;
        Coroutines.launch(LifecycleScope.of(((FlashItemFragment) shared.owner).getViewLifecycleOwner()), null,
                new SharedStateJob(shared, flashService, null), 3);
    }

    @Override
    public final void refreshState(Bundle bundle, FlashService flashService, boolean z) {
        super.refreshState(bundle, flashService, z);
        // Keeps the helper on the same service as this fragment. invalidateMenu clears it again.
        flashScreensItemShared.flashService = flashService;
    }

    @Override
    public final void invalidateMenu() {
        super.invalidateMenu();
        flashScreensItemShared.flashService = null;
    }

    @Override
    public final ActivatedItem getActivatedItem() {
        return getScreensItem();
    }

    @Override
    public final void updateUiState() {
        super.updateUiState();
        FlashScreensSlideshowFragment shared = flashScreensItemShared;
        // Controls are refreshed even when there is no item. Only the caption update depends on
        // one.
        shared.updateControls(((FlashItemFragment) shared.owner).getControlState());

        FlashScreensItem item = getScreensItem();

        if (item == null) {
            return;
        }

        setFineTuneText(item.getCaption());
    }
}

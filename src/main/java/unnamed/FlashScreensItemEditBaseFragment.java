/*
 * Provides an abstract edit screen for an activated item that holds a list of flash screens and
 * slideshow settings. onCreateView inflates the layout, checks each required child view in a fixed
 * order, adds two child fragments (light characteristics and slideshow mode), then binds and
 * returns the root. The slideshow setters write to the item from getActivatedItem and call
 * notifyDataChanged. refreshTemplates reloads the slide list adapter from that item. The public
 * adapter fields are assigned outside this class, and onCreate listens for
 * "flashScreenEditRequest" results from the parent fragment manager.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewbinding.ViewBindings;

import com.nordavik.flashlight.R;
import com.nordavik.flashlight.service.model.ActivatedType;
import com.nordavik.flashlight.service.model.FlashScreen;
import com.nordavik.flashlight.service.model.FlashScreensItem;
import com.nordavik.flashlight.service.model.FlashType;
import com.nordavik.flashlight.service.model.SlideshowMode;

import java.util.List;
import java.util.Objects;

public abstract class FlashScreensItemEditBaseFragment<T extends FlashScreensItem> extends ActivatedItemEditFragment<T, FlashScreen> implements FlashScreenSource, SlideshowView {
    public static final int FIRST_INDEX = 0;
    public static final int stability = 0;

    public FlashScreenListAdapter flashScreensAdapter;
    public ItemEditPagesAdapter flashScreensPageAdapter;

    @Override
    public final boolean updateSlideshowCycles(Integer cycles) {
        Integer current = getActivatedItem().getSlideshowCycles();
        Integer next = cycles;

        // Both values go through tidyCycles before comparing, so a change that tidies to the same
        // result writes nothing and returns false. Otherwise the raw value, not the tidied one, is
        // stored and true is returned.
        if (Objects.equals(FlashScreensItem.Companion.tidyCycles(current),
                FlashScreensItem.Companion.tidyCycles(next))) {
            return false;
        }

        getActivatedItem().setSlideshowCycles(next);
        notifyDataChanged();

        return true;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.flash_screens_item_edit_fragment, null, false);

        // Id of the first required child view that is missing from the layout
        int missingId = R.id.flash_screens_item_summary_Container;
        // Before each check, missingId is set to the view being checked, so the exception names
        // the first absent view. For example, if guidelineStart2 is absent, missingId still holds
        // guidelineStart2 when the throw is reached. topWrapper is the one view set only after its
        // check fails.
        if ((FrameLayout) ViewBindings.findChildViewById(view, R.id.flash_screens_item_summary_Container) != null) {
            missingId = R.id.guidelineEnd2;
            if ((Guideline) ViewBindings.findChildViewById(view, R.id.guidelineEnd2) != null) {
                missingId = R.id.guidelineStart2;
                if ((Guideline) ViewBindings.findChildViewById(view, R.id.guidelineStart2) != null) {
                    missingId = R.id.light_characteristics_Container;
                    if ((FrameLayout) ViewBindings.findChildViewById(view, R.id.light_characteristics_Container) != null) {
                        if ((ScrollView) ViewBindings.findChildViewById(view, R.id.topWrapper) != null) {
                            // The layout's root must be a ConstraintLayout, or this cast throws
                            // ClassCastException.
                            ConstraintLayout root = (ConstraintLayout) view;

                            FragmentManager childFm = getChildFragmentManager();
                            FlashType flashType = getFlashType();
                            ActivatedType activatedType = getActivatedType();
                            // The tag lookup stops a second copy being added when the view is
                            // rebuilt while the child fragment manager still holds the first one.
                            // The arguments carry enum ordinals, so reordering the FlashType or
                            // ActivatedType constants changes what saved arguments mean.
                            if (childFm.findFragmentByTag("FlashScreensItemLightCharacteristics") == null) {
                                Fragment fragment = new FlashScreensItemLightCharacteristicsFragment();
                                Bundle args = new Bundle();
                                args.putInt("flashType", flashType.ordinal());
                                args.putInt("activatedType", activatedType.ordinal());
                                fragment.setArguments(args);
                                // commit is asynchronous, so the child is attached after this
                                // method returns, not during it.
                                childFm.beginTransaction()
                                        .add(R.id.light_characteristics_Container, fragment,
                                                "FlashScreensItemLightCharacteristics")
                                        .commit();
                            }

                            FragmentManager summaryFm = getChildFragmentManager();
                            FlashType summaryFlashType = getFlashType();
                            ActivatedType summaryActivatedType = getActivatedType();
                            // The same guard applies to the summary slot, which hosts a
                            // SlideshowModeFragment under its own tag.
                            if (summaryFm.findFragmentByTag("FlashScreensItemSummary") == null) {
                                Fragment fragment = new SlideshowModeFragment();
                                Bundle args = new Bundle();
                                args.putInt("flashType", summaryFlashType.ordinal());
                                args.putInt("activatedType", summaryActivatedType.ordinal());
                                fragment.setArguments(args);
                                summaryFm.beginTransaction()
                                        .add(R.id.flash_screens_item_summary_Container, fragment,
                                                "FlashScreensItemSummary")
                                        .commit();
                            }

                            bindViews(root);
                            return root;
                        }
                        missingId = R.id.topWrapper;
                    }
                }
            }
        }
        // getResourceName turns the first missing id into its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onDataRefreshed() {
    }

    @Override
    public final FlashScreensItem getScreensItem() {
        return getActivatedItem();
    }

    @Override
    public final void setSlideshowMode(@NonNull SlideshowMode value) {
        // Unlike updateSlideshowCycles, there is no equality check, so notifyDataChanged fires
        // even when the mode is unchanged.
        getActivatedItem().setSlideshowMode(value);
        notifyDataChanged();
    }

    @Override
    public final FlashScreenListAdapter getFlashScreensAdapter() {
        return requireFlashScreensAdapter();
    }

    @Override
    public final ItemEditPagesAdapter getPagerAdapter() {
        return flashScreensPageAdapter;
    }

    @Override
    public final void refreshTemplates() {
        super.refreshTemplates();

        // flashScreensAdapter must be assigned before this runs. The adapter's whole list is
        // replaced with the item's flash screens, then a full redraw is requested.
        FlashScreenListAdapter adapter = requireFlashScreensAdapter();
        List<FlashScreen> flashScreens = getActivatedItem().getOrMakeFlashScreens();
        adapter.items = flashScreens;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Because this fragment is passed as lifecycle owner, results arrive only while it is at
        // least started, and the listener is dropped when it is destroyed. Registering the same
        // key again replaces the earlier listener.
        DispatchFunction3 callback = new DispatchFunction3(this, (byte) 2);
        getParentFragmentManager().setFragmentResultListener("flashScreenEditRequest", this, new ResultListenerAdapter(callback));
    }

    /** The slides list under the name the edit result handler uses. */
    public final ScreenGroup getFlashScreensAdapter2() {
        // This throws ClassCastException if the assigned adapter does not also implement
        // ScreenGroup.
        return (ScreenGroup) requireFlashScreensAdapter();
    }

    // The slideshow settings' names for the editing above.
    @Override
    public final boolean setSlideshowCycles(Integer cycles) {
        // The cycle setter keeps updateSlideshowCycles' tidy-and-compare rule and its boolean
        // result.
        return updateSlideshowCycles(cycles);
    }

    @Override
    public final void setSlideshowMode2(SlideshowMode slideshowMode) {
        setSlideshowMode(slideshowMode);
    }

    /** The slideshow settings follow the edited item's changes. */
    @Override
    public final ScreenStyle getStyle() {
        // The edit model itself serves as the style, so style reads see the model's current state.
        return getEditModel();
    }

    @Override
    public final void refresh() {
        // Only notifyDataChanged runs; the adapter's list is not reloaded, unlike
        // refreshTemplates.
        notifyDataChanged();
    }

    public final FlashScreenListAdapter requireFlashScreensAdapter() {
        // Despite the name, there is no null check: callers get null if the field has not been
        // assigned.
        return flashScreensAdapter;
    }
}

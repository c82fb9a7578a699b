/*
 * Two controls are kept in step with the parent SlideshowView: a mode spinner filled with one
 * entry per SlideshowMode, and a cycles spinner that can open a custom-value dialog. Values are
 * read from the parent's screens item. When the parent supplies a style, they are refreshed by
 * collecting that style. Otherwise they are refreshed from the flash service's item state flows.
 * Binding is set only in onCreateView, and the spinner getters fail before that.
 * onViewStateRestored attaches the adapter and the selection listener after the state is restored.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;


import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.nordavik.flashlight.R;
import com.nordavik.flashlight.edit.CustomIntSpinner;
import com.nordavik.flashlight.service.model.FlashScreensItem;
import com.nordavik.flashlight.service.model.SlideshowMode;

import java.util.Arrays;
import java.util.List;

/**
 * The slideshow summary of a flash-screens page: the mode (linear or shuffle) and the cycles.
 */
public final class SlideshowModeFragment extends FlashServiceFragment implements DialogResultListener {
    /**
     * Built once in the constructor, in SlideshowMode entry order, so adapter positions equal mode
     * ordinals.
     */
    public final ArcTypeAdapter modeAdapter;

    /**
     * Holds the root layout, the cycles spinner (primary) and the mode spinner (secondary). It
     * stays null until onCreateView succeeds.
     */
    public TypedHolder binding;

    public SlideshowModeFragment() {
        int size = SlideshowMode.getEntries().size();
        ArcTypeItem[] arcTypeItemArr = new ArcTypeItem[size];
        for (int i = 0; i < size; i++) {
            SlideshowMode slideshowMode = (SlideshowMode) SlideshowMode.getEntries().get(i);
            arcTypeItemArr[i] = new ArcTypeItem(slideshowMode.getDrawableRes(), slideshowMode.getDescRes());
        }
        List listAsList = Arrays.asList(arcTypeItemArr);
        listAsList.getClass();
        this.modeAdapter = new ArcTypeAdapter(listAsList, 0, null, false, null, 62);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        layoutInflater.getClass();
        View viewInflate = layoutInflater.inflate(R.layout.flash_screens_item_summary_fragment, (ViewGroup) null, false);
        // The variable i tracks the id being looked up, so the failure message names the first
        // view that was not found.
        int i = R.id.cyclesSpinner;
        CustomIntSpinner customIntSpinner = (CustomIntSpinner) ViewFinder.findChildViewById(viewInflate, R.id.cyclesSpinner);
        if (customIntSpinner != null) {
            i = R.id.flashScreensItemInfo;
            TextView textView = (TextView) ViewFinder.findChildViewById(viewInflate, R.id.flashScreensItemInfo);
            if (textView != null) {
                i = R.id.slide_show_mode;
                Spinner spinner = (Spinner) ViewFinder.findChildViewById(viewInflate, R.id.slide_show_mode);
                if (spinner != null) {
                    LinearLayout linearLayout = (LinearLayout) viewInflate;
                    this.binding = new TypedHolder((LinearLayout) linearLayout, customIntSpinner, spinner, (byte) 28);
                    linearLayout.getClass();
                    CustomIntSpinner cyclesSpinner = getCyclesSpinner();
                    // The custom cycles dialog answers under the id onDialogResult takes.
                    cyclesSpinner.mOptions.customValue = R.id.slideShowCyclesDialogId;
                    cyclesSpinner.setCallback(new MultiStateHolder(this, bundle, (byte) 18));
                    return linearLayout;
                }
            }
        }
        // This is reached only when one of the three views is missing. The method then returns
        // null instead of a view.
        ErrorLog.fail("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(i)));
        return null;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        view.getClass();
        super.onViewCreated(view, bundle);
        SlideshowView listener = getListener();
        ScreenStyle style = listener != null ? listener.getStyle() : null;
        if (style != null) {
            // With a style, values come from collecting it for the lifetime of the view.
            // onServiceConnected and refresh then skip their own updates.
            CoroutineLauncher.launch(LifecycleScope.from(getViewLifecycleOwner()), null, new StyleCollectJob(this, style, null), 3);
        }
    }

    @Override
    public final void onViewStateRestored(Bundle bundle) {
        super.onViewStateRestored(bundle);
        Spinner modeSpinner = getModeSpinner();
        ArcTypeAdapter arcTypeAdapter = this.modeAdapter;
        modeSpinner.setAdapter(arcTypeAdapter);
        // The current position is stored under spinner_pos before the listener is attached.
        // syncModeSpinner updates the same tag whenever it changes the selection from code.
        getModeSpinner().setTag(R.id.spinner_pos, Integer.valueOf(getModeSpinner().getSelectedItemPosition()));
        syncModeSpinner();
        getModeSpinner().setOnItemSelectedListener(new SpinnerItemSelectedListener(this, (byte) 10));
    }

    @Override
    public final void onServiceConnected(FlashService flashService) {
        flashService.getClass();
        SlideshowView listener = getListener();
        ScreenStyle style = listener != null ? listener.getStyle() : null;
        // This runs only when the parent has no style. It then subscribes to the cycles and mode
        // change flows for this item type.
        if (style == null) {
            super.onServiceConnected(flashService);
            ItemState itemState = flashService.getItemState(getItemType());
            CoroutineLauncher.launch(LifecycleScope.from(getViewLifecycleOwner()), null, new ItemStateJob(this, itemState.cyclesChanges.flow), 3);
            CoroutineLauncher.launch(LifecycleScope.from(getViewLifecycleOwner()), null, new ItemStateJob(this, itemState.modeChanges.flow), 3);
        }
    }

    @Override
    public final void refresh() {
        SlideshowView listener = getListener();
        // With a style present, the style collector owns the updates, so refresh does nothing.
        if ((listener != null ? listener.getStyle() : null) == null) {
            updateViews();
        }
    }

    @Override
    public final void updateViews() {
        updateCyclesSpinner();
        syncModeSpinner();
    }

    public final void updateCyclesSpinner() {
        SlideshowView listener = getListener();
        FlashScreensItem screensItem = listener != null ? listener.getScreensItem() : null;
        Integer slideshowCycles = screensItem != null ? screensItem.getSlideshowCycles() : null;
        // Zero or negative cycles, like null, show no value. For example, 0 shows empty but stays
        // not activated, while null shows empty and activated.
        getCyclesSpinner().setValue((slideshowCycles == null || slideshowCycles.intValue() <= 0) ? null : slideshowCycles);
        getCyclesSpinner().setActivated(slideshowCycles == null);
    }

    /**
     * Returns null when the parent fragment is not a SlideshowView. Every caller then skips its
     * update.
     */
    public final SlideshowView getListener() {
        Fragment parent = this.getParentFragment();
        if (parent instanceof SlideshowView) {
            return (SlideshowView) parent;
        }
        return null;
    }

    public final CustomIntSpinner getCyclesSpinner() {
        TypedHolder typedHolder = this.binding;
        if (typedHolder != null) {
            return (CustomIntSpinner) typedHolder.primary;
        }
        // Reached when the spinners are accessed before onCreateView has set binding.
        Preconditions2.throwUninitialized("binding");
        throw null;
    }

    public final void onDialogResult(int i, Integer num, Integer num2) {
        SlideshowView listener;
        // Only results sent under the cycles dialog id set in onCreateView are handled, and only
        // while a SlideshowView parent exists.
        if (i == R.id.slideShowCyclesDialogId && (listener = getListener()) != null) {
            // The parent is prepared before the new cycles value is applied.
            listener.prepareChange();
            // The spinner is refreshed only when the parent reports that the value was accepted.
            if (listener.setSlideshowCycles(num2)) {
                updateCyclesSpinner();
                getCyclesSpinner().requestLayout();
            }
        }
    }

    /** Shows the custom cycles dialog as this fragment's child, so its result comes back here. */
    public final FragmentManager getDialogManager() {
        return getChildFragmentManager();
    }

    public final Spinner getModeSpinner() {
        TypedHolder typedHolder = this.binding;
        if (typedHolder != null) {
            return (Spinner) typedHolder.secondary;
        }
        Preconditions2.throwUninitialized("binding");
        throw null;
    }

    public final void syncModeSpinner() {
        SlideshowView listener = getListener();
        FlashScreensItem screensItem = listener != null ? listener.getScreensItem() : null;
        if (screensItem != null) {
            SlideshowMode slideshowMode = screensItem.getSlideshowMode();
            if (slideshowMode != null) {
                int iOrdinal = slideshowMode.ordinal();
                Spinner modeSpinner = getModeSpinner();
                // Nothing is changed when the spinner already shows the mode. The tag is set
                // before setSelection, so it already holds the new position when the selection
                // listener fires.
                if (modeSpinner.getSelectedItemPosition() != iOrdinal) {
                    modeSpinner.setTag(R.id.spinner_pos, Integer.valueOf(iOrdinal));
                    modeSpinner.setSelection(iOrdinal);
                }
            }
        }
    }
}

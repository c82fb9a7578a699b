/*
 * Hosts one RecyclerView page per FlashScreensType entry, showing flash screens or templates in a
 * grid and keeping each page's scroll position across rebinding and saved state. The constructor
 * fills savedStates from a Bundle under the key stateInfo. saveScrollState writes a
 * PageScrollState into the slot at the type's ordinal, and onBindViewHolder reads that slot back
 * to scroll the new grid. Each page is bound to one of the two adapters passed in, and the context
 * and page titles come from the flash screens adapter.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nordavik.flashlight.R;
import com.nordavik.flashlight.service.model.FlashScreensType;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

public final class ItemEditPagesAdapter extends RecyclerView.Adapter {
    public final FlashScreenListAdapter flashScreensAdapter;
    public final FlashScreenTemplateAdapter templatesAdapter;
    /**
     * Indexed by FlashScreensType ordinal; a null slot means no saved position for that page.
     */
    public PageScrollState[] savedStates;
    /** The pages, one per FlashScreensType. */
    public final List<FlashScreensType> entries = FlashScreensType.getEntries();

    public ItemEditPagesAdapter(final FlashScreenListAdapter flashScreensAdapter, final FlashScreenTemplateAdapter templatesAdapter, final Bundle savedInstanceState) {
        super();
        this.flashScreensAdapter = flashScreensAdapter;
        this.templatesAdapter = templatesAdapter;
        // One empty slot per entry, kept as is when there is no saved Bundle.
        savedStates = new PageScrollState[FlashScreensType.getEntries().size()];
        if (savedInstanceState != null) {
            Parcelable[] parcelables;

            // On API 34 and later the array is read with its element class through BundleUtils.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                parcelables = (Parcelable[]) BundleUtils.getParcelableArray(savedInstanceState, "stateInfo", PageScrollState.class);
            } else {
                parcelables = savedInstanceState.getParcelableArray("stateInfo");
            }

            // Before API 34 the array read back from a parcel is a Parcelable[], so it is copied
            // into a PageScrollState[]; without the key the empty states above stay.
            if (parcelables != null) {
                savedStates = Arrays.copyOf(parcelables, parcelables.length, PageScrollState[].class);
            }
        }
    }


    @Override
    public int getItemCount() {
        return FlashScreensType.getEntries().size();
    }

    @Override
    public long getItemId(final int position) {
        // The page list never changes, so the position can serve as a stable id.
        return position;
    }

    @Override
    public int getItemViewType(final int position) {
        // Each page gets its own view type, so RecyclerView never reuses a holder built for one
        // page to show another.
        return position;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final var context = getContext();
        // With the editor gone, nothing is bound and the holder keeps whatever it showed before.
        if (context == null) {
            return;
        }

        final var resources = context.getResources();
        final var itemsType = (FlashScreensType) FlashScreensType.getEntries().get(position);
        final var holder2 = (ItemEditPageHolder)holder;
        final RecyclerView
                pageItemsList = holder2.itemsList,
                pageItemsList2 = holder2.itemsList;
        final FlashScreenListAdapter activeAdapter;
        // A page's position equals its type's ordinal, which picks the adapter; any other type is
        // reported and left unbound.
        switch (itemsType) {
            case FlashScreens -> activeAdapter = flashScreensAdapter;
            case Templates -> activeAdapter = templatesAdapter;

            default -> {
                ErrorLog.reportNoBranch();
                return;
            }
        }

        final var newSpanCount = resources.getInteger(R.integer.activated_item_edit_span_count);
        // The adapter is given the same span count that the grid uses below.
        activeAdapter.layoutState = newSpanCount;

        // The spacing resource is a float treated as dp, scaled by density and truncated; for
        // example, 4.0 at density 2.75 gives 11 pixels.
        final var newItemSpacing = (int)(resources.getFloat(R.dimen.activated_item_edit_item_spacing) * context.getResources().getDisplayMetrics().density);
        pageItemsList.addItemDecoration(new GridSpacingItemDecoration(newSpanCount, newItemSpacing));

        final var layoutManager = new GridLayoutManager(context, newSpanCount);
        pageItemsList.setLayoutManager(layoutManager);

        pageItemsList2.setAdapter(activeAdapter);

        final var state = savedStates[itemsType.ordinal()];
        if (state != null) {
            // Prefer the selected item, then the first completely visible one, then the first visible one.
            final var selectedPosition = java.util.Optional.ofNullable(state.selectedPosition).orElseGet(() -> java.util.Optional.ofNullable(state.firstCompletelyVisiblePosition).orElseGet(() -> Objects.requireNonNullElse(state.firstVisiblePosition, 0)));
            // With none of the three recorded, the grid scrolls to 0; for example, a state of
            // (null, 5, 3) scrolls to 5.
            layoutManager.scrollToPosition(selectedPosition);
        }
    }

    /**
     * The getClass calls throw NullPointerException at once if the holder or its list's layout
     * manager is null.
     */
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        //noinspection DataFlowIssue
        holder.getClass();

        final var holder2 = (ItemEditPageHolder) holder;
        final var position = holder2.getAdapterPosition();
        final var itemsType = (FlashScreensType) FlashScreensType.getEntries().get(position);
        final GridLayoutManager layoutManager = (GridLayoutManager) holder2.itemsList.getLayoutManager();
        //noinspection DataFlowIssue
        layoutManager.getClass();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // The inflated page root must be a RecyclerView; it is passed to ItemEditPageHolder.
        final var rootView = (RecyclerView)LayoutInflater.from(parent.getContext()).inflate(R.layout.activated_item_edit_items_page, parent, false);
        if (rootView == null) {
            ErrorLog.reportNull("rootView");
            return null;
        }
        return new ItemEditPageHolder(rootView);
    }

    /** The host editor's context, or null once it is gone. */
    public Context getContext() {
        return flashScreensAdapter.getContext();
    }

    /**
     * Returns the array itself, not a copy, so later saveScrollState calls change what the caller
     * holds.
     */
    public PageScrollState[] getStateInfo() {
        return savedStates;
    }

    /** Records which entry of a page is being edited, with the page's scroll position. */
    public void setEditPosition(final FlashScreensType activeItemsType, final Integer selectedItemPosition) {
        saveScrollState(activeItemsType, selectedItemPosition);
    }

    /** The page's tab title, in the words of the edited item's type. */
    public CharSequence getPageTitle(final int position) {
        final ActivatedItemEditFragment host = flashScreensAdapter.getHost();
        // With no host, the tab gets an empty title.
        return host == null ? "" : entries.get(position).getLabel(host.getContext(), host.getActivatedType2());
    }

    public void saveScrollState(final FlashScreensType activeItemsType, final Integer selectedItemPosition) {
        switch (activeItemsType) {
            case FlashScreens, Templates -> {
                // Templates read the templates adapter's list and flash screens read the other
                // one; a list not yet attached saves nothing.
                final var list = (activeItemsType == FlashScreensType.Templates ? templatesAdapter : flashScreensAdapter).recyclerView;
                if (list != null) {
                    final var layoutManager = list.getLayoutManager();
                    final GridLayoutManager gridLayoutManager = (layoutManager instanceof GridLayoutManager lm) ? lm : null;
                    // Positions come from the grid only: RecyclerView.NO_POSITION or a non-grid
                    // layout manager stores null, so restoring falls back to the next position or
                    // to 0.
                    final var state = new PageScrollState(
                            selectedItemPosition,
                            Optional.ofNullable(gridLayoutManager).map(x -> x.findFirstCompletelyVisibleItemPosition()).filter(x -> x != RecyclerView.NO_POSITION).orElse(null),
                            Optional.ofNullable(gridLayoutManager).map(x -> x.findFirstVisibleItemPosition()).filter(x -> x != RecyclerView.NO_POSITION).orElse(null)
                    );

                    // Replaces any earlier state for this page.
                    savedStates[activeItemsType.ordinal()] = state;
                }
            }

            // Other types are reported and nothing is stored.
            default -> ErrorLog.reportNoBranch();
        }

    }
}

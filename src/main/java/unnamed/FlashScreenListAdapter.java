/*
 * A list adapter for flash screens that shows each item as a numbered row and adds one trailing
 * row for adding a new item. The host fragment is held weakly, so every host call first checks
 * getHost() for null and does nothing once it is gone. Edits go through items, then notify the
 * list and call updateHostType so the host refreshes its selected type. Dragging is wired in
 * onAttachedToRecyclerView through an ItemTouchHelper built from touchCallback. mergeItems folds
 * neighbouring items together, and removeAt in templates mode first asks the host to materialize
 * the template.
 */
package unnamed;

import androidx.recyclerview.widget.ItemTouchHelper;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.recyclerview.widget.RecyclerView;

import com.nordavik.flashlight.R;
import com.nordavik.flashlight.service.model.FlashScreen;
import com.nordavik.flashlight.service.model.FlashScreensType;
import com.nordavik.flashlight.service.model.FlashState;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public abstract class FlashScreenListAdapter extends RecyclerView.Adapter {
    public final FlashScreensType screensType;
    /**
     * Holds only real items; the add row is not stored here, which is why positions equal to
     * items.size() map to no item.
     */
    public List items;
    public final WeakReference viewRef;
    public final ActionClickListener2 clickListener;
    public final ItemTouchCallback dragListener;
    public final LazyValue lazySettings;
    public final ItemMoveCallback touchCallback;
    public final boolean templatesMode;
    public int layoutState;
    public ItemTouchHelper itemTouchHelper;
    public RecyclerView recyclerView;
    public MutableHolder navigator;
    public final ScreenActionHandler actionHandler;

    public FlashScreenListAdapter(FlashScreensType screensType, List items, ActivatedItemEditFragment fragment) {
        super();
        this.screensType = screensType;
        this.items = items;
        this.viewRef = new WeakReference(fragment);
        // Only the Templates type sets this; removeAt uses it to require host approval before
        // deleting.
        this.templatesMode = screensType == FlashScreensType.Templates;

        layoutState = 1;
        touchCallback = new ItemMoveCallback(this, (byte) 2);
        actionHandler = new ScreenActionHandler(this, (byte) 0);
        lazySettings = new LazyValue(new ByteConfig((byte) 29));
        clickListener = new ActionClickListener2(this, (byte) 15);
        dragListener = new ItemTouchCallback(this, (byte) 20);
    }

    public static void refreshHost(FlashScreenListAdapter adapter) {
        final ScreenHost host = adapter.getHost();
        if (host != null) {
            ScreenHost.onScreensChanged(host, adapter.screensType, false, 2);
        }
    }

    public final ActivatedItemEditFragment getHost() {
        // Null once the fragment has been collected.
        return ((ActivatedItemEditFragment) viewRef.get());
    }

    /** The host fragment's context, or null once the host is gone or detached. */
    public final Context getContext() {
        final ActivatedItemEditFragment host = getHost();
        return host != null ? host.getContext() : null;
    }

    public final Object getItemAt(int position) {
        // The last position is the add row, so it yields null instead of reading past the list.
        return
            position == getItemCount() - 1 ?
                null :
                items.get(position);
    }

    public final ActivatedRepository getSettings() {
        return ((ActivatedRepository) lazySettings.getValue());
    }

    public int getLayoutRes(final ModeEnum mode) {
        // Ordinal 0 is an item row; every other mode inflates the add row layout.
        switch (mode.ordinal()) {
            case 0:
                return R.layout.flash_screens_item_edit_item_detail;
            default:
                return R.layout.flash_screens_item_edit_item_add;
        }
    }

    /** An entry row; slides and templates show their preview, other lists override this. */
    public RecyclerView.ViewHolder createViewHolder(final View view) {
        return new ScreenItemHolder(this, view);
    }

    public boolean canSwipe(final int position) {
        return false;
    }

    public final void updateHostType() {
        final ScreenHost host = getHost();
        if (host != null) {
            ((ActivatedItemEditFragment) host).onScreenTypeSelected(this.screensType);
        }
    }

    public boolean mergeAdjacent() {
        return mergeItems(new MergeRules((byte) 17));
    }

    // Copies the items, folding each item the merger accepts into the one kept before it
    public final boolean mergeItems(final ScreenMerger merger) {
        // With fewer than two items there is nothing to merge.
        if (hasMultiple()) {
            ArrayList merged = new ArrayList<>();
            Object previous = null;
            for (Object item : items) {
                // Example: items [A, B, C] where B may join A gives merged [A', C]; its size 2
                // differs from 3, so the list is replaced and true is returned.
                if (previous != null && merger.canMerge(previous, item)) {
                    merger.merge(previous, item);
                    continue;
                }
                // Each kept item passes through copyScreen before any later item is folded into
                // it.
                previous = copyScreen(item);
                merged.add(previous);
            }
            // A single survivor may be collapsed further; when no item merged, the sizes match and
            // the list is left untouched.
            if (merged.size() == 1 && merger.canCollapse(merged.get(0))) {
                merger.collapse(merged.get(0));
            } else if (merged.size() == items.size()) {
                return false;
            }
            items.clear();
            items.addAll(merged);
            return true;
        }
        return false;
    }

    public void onPositionSelected(final int position) {}

    // The names the item editor calls these by.
    public final boolean refactor() {
        return mergeAdjacent();
    }

    public final Object getItem(final int position) {
        return getItemAt(position);
    }

    public final void d() {
        notifyDataSetChanged();
    }

    /** Puts an edited slide at index; false when it equals the slide already there. */
    public boolean setItem(final int index, final FlashScreen item) {
        // Comparing with equals means an unchanged slide leaves the list and the caller's refresh
        // alone.
        if (item.equals(getItemAt(index))) {
            return false;
        }
        items.set(index, item);
        return true;
    }

    // One extra trailing row for the add item
    @Override
    public final int getItemCount() {
        return items.size() + 1;
    }

    @Override
    public final int getItemViewType(final int position) {
        // Type 1 is the add row and type 0 an item row; both index ModeEnum.entries.
        if (position == getItemCount() - 1) {
            return 1;
        }
        return 0;
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Kept for later use; the touch helper is created per attach so dragging works on this
        // list.
        this.recyclerView = recyclerView;
        ItemTouchHelper helper = new ItemTouchHelper(touchCallback);
        helper.attachToRecyclerView(recyclerView);
        itemTouchHelper = helper;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only item rows are bound; the add row has no number or content.
        int ordinal = ((ModeEnum) ModeEnum.entries.get(getItemViewType(position))).ordinal();
        if (ordinal == 0) {
            ((BaseViewHolder) holder).indexView.setText(NumberFormatter.format(position + 1));
            if (holder instanceof ScreenItemHolder) {
                ((ScreenItemHolder) holder).bind((FlashScreen) getItemAt(position));
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup group, int viewType) {
        ModeEnum mode = (ModeEnum) ModeEnum.entries.get(viewType);
        View view = LayoutInflater.from(group.getContext()).inflate(getLayoutRes(mode), group, false);
        int ordinal = mode.ordinal();
        if (ordinal == 0) {
            return createViewHolder(view);
        }
        if (ordinal == 1) {
            AddItemHolder holder = new AddItemHolder(view);
            // Taps on the add row go to clickListener.
            view.setOnClickListener(clickListener);
            return holder;
        }
        // A view type that maps to neither mode yields no holder.
        return null;
    }

    public boolean hasMultiple() {
        // True only with two or more items, the minimum mergeItems needs.
        return items.size() > 1;
    }

    public void clearAll() {
        items.clear();
        // The whole list changes, so a full refresh is used before the host is updated.
        d();
        updateHostType();
    }

    public void showScreen(final int index) {
        final FlashScreen item = (FlashScreen) getItemAt(index);
        // Throws NullPointerException for the add row's null before anything is saved.
        item.getClass();
        getSettings().saveFlashScreen(item);
    }

    public Object newDefaultScreen() {
        return new FlashScreen.Material(FlashState.On.makeFlashScreen());
    }

    public Object copyScreen(final Object item) {
        FlashScreen screen = ((FlashScreen) item);
        screen.getClass();
        return screen.copy();
    }

    public void removeAt(final int position) {
        if (templatesMode) {
            final ScreenHost host = getHost();
            // In templates mode the row stays when the host is gone or refuses to materialize the
            // template.
            if (host == null || !((ActivatedItemEditFragment) host).materializeTemplate(position)) {
                return;
            }
        }
        items.remove(position);
        d();
        updateHostType();
    }

    public boolean hasSelection() {
        return getSettings().loadFlashScreen() != null;
    }

    public final boolean shareScreen(final int actionId, final FlashScreen targetScreen) {
        targetScreen.getClass();
        final ScreenHost host = getHost();
        // Returns true only when a host exists and actionId maps to a ShareAs; otherwise nothing
        // is shared.
        if (host != null) {
            FlashScreen.ShareAs share = FlashScreen.ShareAs.Companion.fromActionId(actionId);
            if (share != null) {
                final Context application = getContext();
                final ScreenHost templatesHost = getHost();
                FlashScreenSharer.share(
                    targetScreen,
                    (application != null ? application : MultiTypeHelper.getApp()),
                    ((ActivatedItemEditFragment) host).k0(),
                    share,
                    templatesHost != null ? ((ActivatedItemEditFragment) templatesHost).getActivatedItem().getTemplates() : null
                );
                return true;
            }
        }
        return false;
    }

    public final void insertItem(final Integer index, final Object item) {
        final ScreenHost host = getHost();
        if (host == null) {
            return;
        }
        if (getContext() != null) {
            Activity activity = ((ActivatedItemEditFragment) host).j0();
            View focus = activity != null ? activity.getCurrentFocus() : null;
            // Hides the soft keyboard of the focused view before the list shifts.
            if (focus != null) {
                Object system = focus.getContext().getSystemService("input_method");
                system.getClass();
                ((InputMethodManager) system).hideSoftInputFromWindow(focus.getWindowToken(), 0);
            }
        }
        int i;
        // A null index appends, so the new row sits just above the add row.
        if (index == null) {
            items.add(item);
            i = (items.size() - 1);
        } else {
            items.add(index.intValue(), item);
            i = index;
        }
        notifyItemInserted(i);
        // The count covers every row from i through the add row. With 4 items after inserting at
        // 1, getItemCount() is 5 and the count is 4.
        notifyItemRangeChanged(i, (getItemCount() - i));
        updateHostType();
    }
}

/*
 * List adapter for an edit screen in which each row is a sound item showing one flash screen per
 * FlashState plus a cycle count. Binding reads screens through flashScreenAt, which falls back to
 * a fresh screen from the state. Edits go through applyScreen, applyToItem and updateCycles, each
 * of which reports whether anything changed. Pasting copies a clipboard item's screens into that
 * item state by state, rebuilt against the host's templates, then puts the item in the row and
 * tells the host. Detaching releases the touch helper and both disposable holders.
 */
package unnamed;

import androidx.recyclerview.widget.ItemTouchHelper;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.nordavik.flashlight.R;
import com.nordavik.flashlight.service.model.ClipboardFlashStateContent;
import com.nordavik.flashlight.service.model.ClipboardSoundItem;
import com.nordavik.flashlight.service.model.FlashScreen;
import com.nordavik.flashlight.service.model.FlashScreensType;
import com.nordavik.flashlight.service.model.FlashState;
import com.nordavik.flashlight.service.model.SoundFlash;
import com.nordavik.flashlight.service.model.SoundItem;

import java.util.List;

public abstract class FlashScreenAdapter extends FlashScreenListAdapter {
    public final Bundle savedState;
    /**
     * Non-null while a row's popup is open (see isReady), and disposed on detach.
     */
    public MutableHolder subscription;
    public final ItemTouchCallback stateListener;
    /** Shared by the rows' colour views: a press holds off the row drag. */
    public final MultiTouchListener touchListener = new MultiTouchListener(this, (byte) 6);

    /**
     * Fixes the list type to FlashScreens and passes the host fragment up; paste later reads
     * templates from it through getHost().
     */
    public FlashScreenAdapter(List soundItems, ActivatedItemEditFragment host, Bundle bundle) {
        super(FlashScreensType.FlashScreens, soundItems, host);
        this.savedState = bundle;
        this.stateListener = new ItemTouchCallback(this, (byte) 18);
    }

    /** Each entry row shows the entry's screen per FlashState and its cycles. */
    @Override
    public int getLayoutRes(ModeEnum mode) {
        return mode == ModeEnum.Detail ? R.layout.activated_item_edit_item : super.getLayoutRes(mode);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view) {
        // Every created view gets a FlashColorsViewHolder, so the extra binding below applies to
        // rows made here.
        return new FlashColorsViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        if (holder instanceof FlashColorsViewHolder) {
            FlashColorsViewHolder row = (FlashColorsViewHolder) holder;
            // colorViews is indexed by state ordinal, so it needs one slot per FlashState entry,
            // or the loop throws ArrayIndexOutOfBoundsException.
            for (FlashState state : FlashState.getEntries()) {
                row.colorViews[state.ordinal()].setFlashScreen(flashScreenAt(position, state), true);
            }
            row.cyclesSpinner.selectValue(cyclesAt(position));
        }
    }

    /** False while a row's popup is open: the rows' colour clicks wait for it to close. */
    public final boolean isReady() {
        return subscription == null;
    }

    /**
     * Does nothing when the row has no item or the item has no sound flash.
     */
    public void clearScreen(int position, FlashState flashState) {
        SoundItem soundItem = (SoundItem) getItemAt(position);
        SoundFlash soundFlash = soundItem != null ? soundItem.getSoundFlash() : null;
        if (soundFlash != null) {
            soundFlash.clearFlashScreen(flashState);
        }
    }

    public Integer cyclesAt(int position) {
        // Unlike the other lookups, this one assumes the row has an item; a null item throws
        // NullPointerException.
        return ((SoundItem) getItemAt(position)).getCycles();
    }

    public FlashScreen flashScreenAt(int position, FlashState flashState) {
        // getClass() serves only as a null check on flashState before any lookup.
        flashState.getClass();
        SoundItem soundItem = (SoundItem) getItemAt(position);
        SoundFlash soundFlash = soundItem != null ? soundItem.getSoundFlash() : null;
        // A missing item, a missing sound flash or no screen stored for this state each yield a
        // new screen from flashState, so binding has a default to show.
        if (soundFlash == null) {
            return flashState.makeFlashScreen();
        }
        FlashScreen flashScreen = soundFlash.getFlashScreen(flashState);
        return flashScreen == null ? flashState.makeFlashScreen() : flashScreen;
    }

    /** The row's sound item as a clipboard entry (StrobeItemsAdapter: its strobe). */
    public ClipboardFlashStateContent clipboardItemAt(int position) {
        return new ClipboardSoundItem((SoundItem) getItemAt(position));
    }

    /** The clipboard's sound item, null when there is none (StrobeItemsAdapter: its strobe). */
    public ClipboardFlashStateContent loadClipboardItem() {
        return getSettings().loadSoundItem();
    }

    /**
     * Returns early without a host. Each non-null clipboard screen is rebuilt with the host's
     * templates and applied to the clipboard item at the FlashState with the same list position.
     * For example, screens [s0, null, s2] update the first and third states and leave the second
     * as the item already had it.
     */
    public final void pasteContent(int position, ClipboardFlashStateContent clipboardFlashStateContent) {
        ListHost listHost = getHost();
        if (listHost == null) {
            return;
        }
        Parcelable item = (Parcelable) clipboardFlashStateContent.getItem();
        List<FlashScreen> flashScreens = clipboardFlashStateContent.getFlashScreens();
        if (flashScreens != null) {
            int index = 0;
            for (Object obj : flashScreens) {
                int nextIndex = index + 1;
                List<FlashScreen.Material> templates = null;
                // The index turns negative only after Integer.MAX_VALUE screens, and that case is
                // reported through the overflow helper.
                if (index < 0) {
                    CollectionOpsKt.throwIndexOverflow();
                    throw null;
                }
                FlashScreen flashScreen = (FlashScreen) obj;
                if (flashScreen != null) {
                    FlashScreen.Companion companion = FlashScreen.Companion;
                    ListHost host = getHost();
                    if (host != null) {
                        // The host is fetched again on each pass. Templates stay null when it is
                        // gone, and makePasteFlashScreen receives them either way.
                        templates = ((ActivatedItemEditFragment) host).getActivatedItem().getTemplates();
                    }
                    applyToItem(item, (FlashState) FlashState.getEntries().get(index), companion.makePasteFlashScreen(flashScreen, templates));
                }
                index = nextIndex;
            }
        }
        // The row now holds the object returned by getItem, which was edited in place above.
        this.items.set(position, item);
        notifyItemChanged(position);
        // notifyItemChanged is followed by a full notifyDataSetChanged, so every row rebinds
        // before the host is told the screen type.
        notifyDataSetChanged();
        ((ActivatedItemEditFragment) listHost).onScreenTypeSelected(this.screensType);
    }

    /**
     * Returns true only when the stored count differs. For example, with 3 stored, passing 3
     * returns false and passing 5 stores 5 and returns true. The index goes straight to items
     * without a null check on the item.
     */
    public boolean updateCycles(int i, Integer cycles) {
        SoundItem soundItem = (SoundItem) this.items.get(i);
        if (Preconditions2.areEqual(soundItem.getCycles(), cycles)) {
            return false;
        }
        soundItem.setCycles(cycles);
        return true;
    }

    /**
     * Null-checks both arguments through getClass(), returns false when the row has no item, and
     * otherwise delegates to applyToItem.
     */
    public final boolean applyScreen(int i, FlashState flashState, FlashScreen flashScreen) {
        flashState.getClass();
        flashScreen.getClass();
        Parcelable itemAt = (Parcelable) getItemAt(i);
        if (itemAt == null) {
            return false;
        }
        return applyToItem(itemAt, flashState, flashScreen);
    }

    /**
     * Always stores the screen, and returns whether it differs from the one stored before for that
     * state. Because equals is called on the new screen, a missing earlier screen counts as
     * different. The item must have a sound flash, since there is no fallback here.
     */
    public boolean applyToItem(Parcelable item, FlashState flashState, FlashScreen flashScreen) {
        SoundItem soundItem = (SoundItem) item;
        soundItem.getClass();
        flashState.getClass();
        flashScreen.getClass();
        SoundFlash soundFlash = soundItem.getSoundFlash();
        boolean isDifferentScreen = !flashScreen.equals(soundFlash.getFlashScreen(flashState));
        soundFlash.setFlashScreen(flashState, flashScreen);
        return isDifferentScreen;
    }

    @Override
    public final void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = null;
        ItemTouchHelper itemTouchHelper = this.itemTouchHelper;
        if (itemTouchHelper != null) {
            // Passing null to attachToRecyclerView removes the helper's listeners and decoration
            // from the old RecyclerView.
            itemTouchHelper.attachToRecyclerView(null);
        }
        this.itemTouchHelper = null;
        MutableHolder mutableHolder = this.navigator;
        if (mutableHolder != null) {
            mutableHolder.dispose();
        }
        MutableHolder mutableHolder2 = this.subscription;
        if (mutableHolder2 != null) {
            mutableHolder2.dispose();
        }
    }
}

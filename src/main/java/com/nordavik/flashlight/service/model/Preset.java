/*
 * Abstract preset model that adds a list of flash items, a guid, a sort sequence and a last-update
 * date to the key data held by BaseKey. The constructors build a preset from another preset, a
 * stock preset, a Parcel, or an id and name. Some of them rebuild each item so that it carries the
 * preset's id and name. writeToParcel and the Parcel constructor must keep the same field order.
 * equals and hashCode both cover the four added fields. The Companion picks the flash type with
 * the lowest sort key from a list of items.
 */
package com.nordavik.flashlight.service.model;

import android.os.Parcel;

import com.nordavik.flashlight.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import unnamed.CollectionOpsKt;
import unnamed.CollectionUtil;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.Preconditions2;

public abstract class Preset extends BaseKey {
    private List<FlashItem> flashItems;
    private String guid;
    private Long sortSeq;
    private Date lastUpdate;

    /**
     * Copy constructor. The date is copied into a new Date so the two presets do not share a
     * mutable object. A null item list stays null.
     */
    public Preset(Preset other, List<FlashItem> newFlashItems) {
        super(other);
        this.guid = other.guid;
        this.sortSeq = other.sortSeq;
        this.lastUpdate = other.lastUpdate != null ? new Date(other.lastUpdate.getTime()) : null;
        if (newFlashItems != null) {
            // The intermediate list is created with a capacity hint taken from the source list.
            // Its contents are then copied into a new ArrayList.
            Collection<FlashItem> copies = new ArrayList<>(CollectionOpsKt.collectionSizeOrDefault(newFlashItems, 10));
            for (FlashItem item : newFlashItems) {
                // getId and getName already return the copied key here because super(other) ran
                // first, so every item is rebuilt under this preset's id and name.
                copies.add(new FlashItem(item, getId(), getName()));
            }
            this.flashItems = new ArrayList<>(copies);
        } else {
            this.flashItems = null;
        }
    }

    /**
     * Keeps the same FlashItem objects without rebuilding them. flashItems must not be null,
     * because new ArrayList(null) throws NullPointerException. guid, sortSeq and lastUpdate stay
     * null.
     */
    public Preset(StockPreset stockPreset, List<FlashItem> flashItems) {
        super(stockPreset);
        this.flashItems = new ArrayList<>(flashItems);
    }

    public Preset(StockPreset stockPreset, DisplayInfo displayInfo, FlashType flashType) {
        super(stockPreset);
        // Builds a preset with exactly one item, created from the stock preset, display info and
        // flash type.
        this.flashItems = CollectionUtil.listOf(new FlashItem[]{new FlashItem(stockPreset, displayInfo, flashType)});
    }

    /**
     * Reads fields in the order writeToParcel writes them: superclass fields, guid, items,
     * sortSeq, lastUpdate. Changing either side alone corrupts every field read after the change.
     */
    public Preset(Parcel in) {
        super(in);
        guid = in.readString();
        List<FlashItem> flashItems = new ArrayList<>();
        in.readTypedList(flashItems, FlashItem.CREATOR);
        // An empty list that is read back leaves flashItems null, so an empty list does not
        // survive a parcel round trip.
        if (! flashItems.isEmpty()) this.flashItems = flashItems;
        sortSeq = (Long)in.readValue(long.class.getClassLoader());
        lastUpdate = (Date)in.readValue(Date.class.getClassLoader());
    }


    /**
     * Creates a key with a null name, and the items stay null until they are set.
     */
    public Preset(Long id) {
        super(id, null);
    }

    /**
     * Each item is rebuilt with the given id and name, so the items always agree with this
     * preset's key. A null list stays null.
     */
    public Preset(long id, String name, List<FlashItem> flashItems) {
        super(id, name);

        if (flashItems != null) {
            Collection<FlashItem> copies = new ArrayList<>(CollectionOpsKt.collectionSizeOrDefault(flashItems, 10));
            for (FlashItem fi : flashItems) {
                copies.add(new FlashItem(fi, id, name));
            }
            this.flashItems = new ArrayList<>(copies);
        } else {
            this.flashItems = null;
        }
    }

    public final void setGuid(String guid) {
        this.guid = guid;
    }

    /**
     * Stores the caller's list reference without copying it, so later changes the caller makes to
     * that list show up in this preset.
     */
    public final void setFlashItems(List<FlashItem> flashItems) {
        this.flashItems = flashItems;
    }

    public final void setSortSeq(Long sortSeq) {
        this.sortSeq = sortSeq;
    }

    public final void setLastUpdate(Date lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    /**
     * Passes the call on to every item. Nothing happens when there are no items.
     */
    public final void clearUndoReplaceColor() {
        if (flashItems != null) {
            for (FlashItem flashItem : flashItems) {
                flashItem.clearUndoReplaceColor();
            }
        }
    }

    /**
     * Renames the preset and each of its items in place, then returns this same object rather than
     * a copy.
     */
    @Override
    public Preset withName(String name) {
        setName(name);
        if (flashItems != null) {
            for (FlashItem item : flashItems) {
                item.setName(name);
            }
        }
        return this;
    }

    public final String getGuid() { return guid; }
    public final List<FlashItem> getFlashItems() {
        return flashItems;
    }
    public final Long getSortSeq() { return sortSeq; }
    public final Date getLastUpdate() { return lastUpdate; }

    /**
     * The first item's activated type chooses the image. defaultImageRes is returned only when the
     * list is null or empty.
     */
    public final int getDefaultImageRes(int defaultImageRes, boolean large) {
        return flashItems == null || flashItems.isEmpty()
               ? defaultImageRes
               : flashItems.get(0).getActivatedType().getImageRes(large);
    }

    /**
     * Follows the same first-item rule as getDefaultImageRes, with R.string.favorite as the
     * fallback, and always asks the type for the true variant.
     */
    public final int getImageContentDescription() {
        return flashItems == null || flashItems.isEmpty()
               ? R.string.favorite
               : flashItems.get(0).getActivatedType().getImageContentDescriptionRes(true);
    }

    /**
     * Does no null or bounds check. A null list throws NullPointerException, and an index outside
     * 0 to size minus 1 throws IndexOutOfBoundsException.
     */
    public final FlashItem getItem(int index) {
        FlashItem next = flashItems.get(index);
        return next;
    }

    public final boolean hasActivatedType(ActivatedType type) {
        if (flashItems != null) {
            for (FlashItem flashItem : flashItems) {
                if (flashItem.getActivatedType() == type) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Compares the two lists item by item in order, ignoring keys. Both null gives true, exactly
     * one null gives false, and different sizes give false. For example, [A, B] against [B, A] is
     * false unless A and B match each other.
     */
    public final boolean equalsFlashItemsIgnoreKey(List<FlashItem> otherFlashItems) {
        if ((otherFlashItems == null) != (this.flashItems == null)) {
            return false;
        } else if (otherFlashItems == null) {
            return true;
        } else if ((this.flashItems != null) && (this.flashItems.size() == otherFlashItems.size())) {
            int index = 0;
            for (FlashItem item : otherFlashItems) {
                // The other list's item is the receiver and this preset's item at the same
                // position is the argument.
                if (!item.equalsIgnoreKey(flashItems.get(index))) {
                    return false;
                }
                index++;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * The write order must stay in step with the Parcel constructor above.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(guid);
        dest.writeTypedList(flashItems);
        dest.writeValue(sortSeq);
        dest.writeValue(lastUpdate);
    }

    /**
     * The superclass fields must match first. After that, guid, the item lists, sortSeq and
     * lastUpdate are compared with Preconditions2.areEqual.
     */
    @Override
    public boolean equals(Object oOther) {
        if (! super.equals(oOther))
            return false;
        else if (! (oOther instanceof Preset))
            return false;
        else {
            Preset other = (Preset)oOther;
            return Preconditions2.areEqual(guid, other.guid)
                    && Preconditions2.areEqual(flashItems, other.flashItems)
                    && Preconditions2.areEqual(sortSeq, other.sortSeq)
                    && Preconditions2.areEqual(lastUpdate, other.lastUpdate);
        }
    }

    /**
     * Hashes the superclass hash together with the same four fields that equals compares, so
     * presets that are equal also have equal hashes.
     */
    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{super.hashCode(), guid, flashItems, sortSeq, lastUpdate});
    }

    public final static Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {}

        /**
         * Returns the flash type whose getSortKey is lowest. On a tie the earlier item wins
         * because the comparison is strictly less-than. Null or empty input gives null. For
         * example, sort keys 3, 1, 1 give the second item's type.
         */
        public final FlashType getHighestPriorityFlashType(List<FlashItem> flashItems) {
            FlashType result = null;
            if (flashItems != null && ! flashItems.isEmpty()) {
                result = flashItems.get(0).getFlashType();
                for (int i = 1;i < flashItems.size();++i) {
                    FlashItem item = flashItems.get(i);
                    if (item.getFlashType().getSortKey() < result.getSortKey()) {
                        result = item.getFlashType();
                    }
                }
            }
            return result;
        }
    }
}

/*
 * Extends ActivatedItem with an optional color that is carried through copying, parceling and
 * equality. A null color means "use the default", which getEffectiveColor resolves through
 * ContextCompat against App.instance. The parcel constructor and writeToParcel must stay in step:
 * superclass fields first, then the color as a Serializable. Both equals and equalsIgnoreKey
 * combine the superclass comparison with the same raw color check in localEquals.
 */
package com.nordavik.flashlight.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.ListBuilders;

import androidx.core.content.ContextCompat;

import com.nordavik.flashlight.main.App;

import java.util.List;
import java.util.Objects;

public abstract class ColorItem extends ActivatedItem implements Parcelable {

    private Integer color;

    public ColorItem() {
    }

    /**
     * The id and name setters run after the full copy, so they replace the copied id and name.
     */
    public ColorItem(ColorItem colorItem, Long id, String name) {
        this(colorItem);
        setId(id);
        setName(name);
    }

    public ColorItem(ColorItem colorItem) {
        super(colorItem);
        this.color = colorItem.color;
    }

    public ColorItem(StockPreset stockPreset) {
        super(stockPreset);
    }

    public ColorItem(Double value, boolean activated, Integer color) {
        super(value, null, null);
        this.color = color;
    }

    /**
     * Parcelable interface
     */

    public ColorItem(Parcel parcel) {
        super(parcel);
        // Read after super(parcel) because writeToParcel writes the color after the superclass
        // fields; the Serializable form lets a null color survive the round trip.
        this.color = (Integer)parcel.readSerializable();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeSerializable(this.color);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Local methods
     */

    public final int getEffectiveColor() {
        // Falls back to the default color resource when no color is set
        return color != null
                ? color
                : ContextCompat.getColor(App.instance, 2131099728);
    }

    public final Integer getColor() {
        return color;
    }

    public void clearColors() {
        color = null;
    }

    public final void setColor(int color) {
        this.color = color;
    }

    public final void setColor(Integer color) {
        this.color = color;
    }

    /**
     * Compares resolved colors, so null on either side counts as the default color: a null color
     * against the default value gives true here, while equals gives false because it compares the
     * raw fields.
     */
    public final boolean isSameEffectiveColor(Integer otherColor) {
        return getEffectiveColor() == (otherColor != null ? otherColor : ContextCompat.getColor(App.instance, 2131099728));
    }

    @Override
    public List<Integer> getDistinctColors() {
        // Always a one-element list holding the resolved color, never an empty one.
        return ListBuilders.listOf(getEffectiveColor());
    }

    /**
     * Essential
     */

    @Override
    public int hashCode() {
        // Uses the raw color, matching localEquals, so items that are equal hash alike.
        return Objects.hash(super.hashCode(), color);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof ColorItem)) {
            return false;
        }
        return super.equals(o)
                && this.localEquals((ColorItem)o);
    }

    @Override
    public boolean equalsIgnoreKey(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof ColorItem)) {
            return false;
        }
        return super.equalsIgnoreKey(o)
                && this.localEquals((ColorItem)o);
    }

    private boolean localEquals(ColorItem o) {
        return Objects.equals(this.color, o.color);
    }

    /**
     * Inherited covariant
     */

    @Override
    public ColorItem set(long id, String name) {
        super.set(id, name);
        return this;
    }
}

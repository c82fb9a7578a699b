/*
 * Identifies an item by an optional numeric id and an optional name, where either, both or neither
 * may be set. Name-only keys refer to stock presets or shortcuts by name, and getDisplayName
 * resolves them to localized text. Equality and hashing use both fields, and the key is parceled
 * as a nullable id followed by a name.
 */
package com.nordavik.flashlight.service.model;

import com.google.gson.JsonObject;
import com.google.gson.JsonDeserializationContext;

import android.os.Parcel;
import android.os.Parcelable;

import com.nordavik.flashlight.R;

import java.lang.reflect.Type;
import java.util.Arrays;

import com.nordavik.flashlight.main.App;
import unnamed.Preconditions2;
import unnamed.StringUtils;
import kotlin.jvm.internal.DefaultConstructorMarker;

public class BaseKey implements Parcelable {
    public static final CREATOR CREATOR = new CREATOR(null);

    private Long id;
    private String name;

    public BaseKey(Long id, String name) {
        this.id = id;
        this.name = name;
    }

    private boolean equalsKey(Long id, String name) {
        return Preconditions2.equal(id, this.id) && Preconditions2.equal(name, this.name);
    }

    public BaseKey(Long l, String str, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Kotlin default-argument form: bit 1 of i nulls the id and bit 2 nulls the name, so the
        // mask 3 used elsewhere leaves both null.
        this((i & 1) != 0 ? null : l, (i & 2) != 0 ? null : str);
    }

    public BaseKey(BaseKey key) {
        this(key.id, key.name);
    }

    public BaseKey(StockPreset stockPreset) {
        // A stock-preset key has no id and carries the enum constant's name, so isNamedOnly is
        // true for it.
        this(null, stockPreset.name());
    }

    public BaseKey() {
        this(null, null, 3, null);
    }

    public final boolean hasKey() {
        // True when at least one field is set; this is the same test that isPreset performs.
        return (this.id == null && this.name == null) ? false : true;
    }

    public final BaseKey getKey() {
        return this;
    }

    public final void setId(Long l) {
        this.id = l;
    }

    public final Long getId() {
        return this.id;
    }

    public final boolean hasId() {
        return this.id != null;
    }

    public final boolean hasName() {
        return this.name != null;
    }

    public final void setName(String str) {
        this.name = str;
    }

    public final String getName() {
        return this.name;
    }

    /**
     * Resolves the text to show. An id with no name gives the placeholder string, and no name at
     * all gives null. A non-blank name with no id is looked up first as a StockPreset and then as
     * a Shortcut. Anything else, including a blank name, is returned unchanged.
     */
    public final String getDisplayName() {
        String str = this.name;
        Long l = this.id;
        if (l != null && str == null) {
            return App.instance.getString(R.string.preset_no_name_place_holder);
        }
        if (str == null) {
            return null;
        }
        boolean z = true;
        // z ends up true only when the name still has characters after StringUtils.trim.
        if (Boolean.valueOf(StringUtils.trim(str).toString().length() == 0).booleanValue())
            z = false;
        // Keys with an id keep their stored name, so a user preset named like a stock preset is
        // not translated.
        if (z && l == null) {
            StockPreset stockPreset = StockPreset.Companion.getFromName(str);
            if (stockPreset != null)
                return stockPreset.getDisplayName(App.instance);

            Shortcut shortcut = Shortcut.Companion.getFromName(str);
            if (shortcut != null)
                return shortcut.getStockPreset().getDisplayName(App.instance);
        }
        return str;
    }

    public final boolean isPreset() {
        return this.id != null || this.name != null;
    }

    public final boolean isNamedOnly() {
        return this.id == null && this.name != null;
    }

    public BaseKey set(long j, String str) {
        this.id = Long.valueOf(j);
        this.name = str;
        return this;
    }

    public BaseKey withName(String str) {
        this.name = str;
        return this;
    }

    public BaseKey clearIdAndName() {
        this.id = null;
        this.name = null;
        return this;
    }

    public void deserialize(JsonObject jsonObject, Type type, JsonDeserializationContext jsonDeserializationContext) {
        // The "id" key is read as a Long and the "name" key as a String; both replace the current
        // values.
        this.id = (Long) jsonDeserializationContext.deserialize(jsonObject.get("id"), Long.TYPE);
        this.name = (String) jsonDeserializationContext.deserialize(jsonObject.get("name"), String.class);
    }

    public final boolean equalsKey(BaseKey baseKey) {
        return equalsKey(baseKey.id, baseKey.name);
    }

    public boolean equalsIgnoreKey(Object obj) {
        return obj == this || (obj instanceof BaseKey);
    }

    public int hashCode() {
        // Hashes the same id and name that equals compares.
        return Arrays.hashCode(new Object[]{this.id, this.name});
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this)
            return true;

        if (!(obj instanceof BaseKey))
            return false;

        return Preconditions2.equal(this.id, ((BaseKey) obj).id) && Preconditions2.equal(this.name, ((BaseKey) obj).name);
    }

    public BaseKey(Parcel parcel) {
        // Starts with both fields null, then reads them in the order writeToParcel wrote them.
        this(null, null, 3, null);
        this.id = (Long) parcel.readValue(Long.TYPE.getClassLoader());
        this.name = parcel.readString();
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int i) {
        // writeValue, unlike writeLong, can carry a null id.
        parcel.writeValue(this.id);
        parcel.writeString(this.name);
    }

    public static final class CREATOR implements Parcelable.Creator<BaseKey> {
        @Override
        public BaseKey createFromParcel(Parcel parcel) {
            return new BaseKey(parcel);
        }

        @Override
        public BaseKey[] newArray(int i) {
            return new BaseKey[i];
        }

        private CREATOR() {
        }

        public CREATOR(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}

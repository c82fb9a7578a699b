/*
 * Immutable parcelable record of a key, a value, an OverrideTarget and an enabled flag. toString
 * builds its text through appendTo, which also asks the target to append itself; equals compares
 * all four fields; writeToParcel writes them as fields 2 to 5 between AspectTiler.beginObject and
 * endObject.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class FlagOverride extends ParcelableBase {
  public static final Parcelable.Creator<FlagOverride> CREATOR = new TypedCreator((byte) 8);

  public final String key;

  public final String value;

  public final OverrideTarget target;

  public final boolean enabled;

  public FlagOverride(String key, String value, OverrideTarget target, boolean enabled) {
    this.key = key;
    this.value = value;
    this.target = target;
    this.enabled = enabled;
  }

  /**
   * A null target makes this throw, since appendTo is called on it directly.
   */
  public final void appendTo(StringBuilder sb) {
    sb.append("FlagOverride(");
    sb.append(this.key);
    sb.append(", ");
    sb.append(this.value);
    sb.append(", ");
    this.target.appendTo(sb);
    sb.append(", ");
    sb.append(this.enabled);
    sb.append(')');
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof FlagOverride)) {
      return false;
    }
    FlagOverride flagOverride = (FlagOverride) other;
    return EqualityUtils.equal(this.key, flagOverride.key)
        && EqualityUtils.equal(this.value, flagOverride.value)
        && EqualityUtils.equal(this.target, flagOverride.target)
        && this.enabled == flagOverride.enabled;
  }

  @Override
  public final String toString() {
    StringBuilder sb = new StringBuilder();
    appendTo(sb);
    return sb.toString();
  }

  @Override
  public final void writeToParcel(Parcel parcel, int i) {
    // The position returned here is handed to endObject after the last field, which closes the
    // object around fields 2 to 5.
    int start = AspectTiler.beginObject(parcel, 20293);
    AspectTiler.writeString(parcel, 2, this.key);
    AspectTiler.writeString(parcel, 3, this.value);
    AspectTiler.writeParcelable(parcel, 4, this.target, i);
    // enabled goes out as an int, 1 for true and 0 for false, after a field 5 header with size 4.
    AspectTiler.writeHeader(parcel, 5, 4);
    parcel.writeInt(this.enabled ? 1 : 0);
    AspectTiler.endObject(parcel, start);
  }
}

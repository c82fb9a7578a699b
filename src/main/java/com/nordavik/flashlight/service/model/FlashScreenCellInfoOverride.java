/*
 * Holds a set of per-cell drawing properties: shape, color, stroke, margins, position, scale,
 * size, padding, corner radius and five transform parts, any of which may be null, and isEmpty
 * reports when none is set. Instances come from the all-null default constructor, a deep copy of
 * another override, a deep copy of a FlashScreenCellInfo, a Parcel, or Gson through a named
 * deserializer. writeToParcel and the Parcel constructor must agree on field order, with the
 * transform block written by writeTransformToParcel between size and padding. Transform behavior,
 * including the transform parts of equality and hashing, comes from CellTransform.Extension's
 * default bodies, which the many one-line overrides forward to.
 */
package com.nordavik.flashlight.service.model;

import androidx.core.os.ParcelCompat;

import kotlin.jvm.functions.Function1;
import com.google.gson.annotations.JsonAdapter;

import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.Preconditions2;

/**
 * Gson hands JSON for this type to FlashScreenCellInfoOverrideDeserializer instead of its
 * reflective field mapping, so the field names and order here do not by themselves decide how JSON
 * is read.
 */
@JsonAdapter(FlashScreenCellInfoOverrideDeserializer.class)
public final class FlashScreenCellInfoOverride implements CellTransform.Extension, Parcelable {
    /**
     * The Companion instance carries no fields or methods; it is created once, at class
     * initialization, with a null marker.
     */
    public static final FlashScreenCellInfoOverride.Companion Companion = new FlashScreenCellInfoOverride.Companion(null);
    /**
     * Android looks up this static CREATOR by name when unparcelling; createFromParcel leaves all
     * field reading to the Parcel constructor, so the read order lives in one place.
     */
    public static final Parcelable.Creator<FlashScreenCellInfoOverride> CREATOR = new Parcelable.Creator<FlashScreenCellInfoOverride>() {
        @Override
        public FlashScreenCellInfoOverride createFromParcel(Parcel parcel) {
            return new FlashScreenCellInfoOverride(parcel);
        }

        // newArray returns an array of nulls of the requested size, as typed array reads from a
        // Parcel expect.
        @Override
        public FlashScreenCellInfoOverride[] newArray(int size) {
            return new FlashScreenCellInfoOverride[size];
        }
    };

    public FlashScreenCellInfoOverride() {
        // 32767 is 0x7FFF, which sets bits 0 through 14, one bit for each of the 15 value
        // parameters, so the mask constructor replaces every argument with null; the casts on the
        // nulls only pick the overload.
        this((FlashScreenCellShapeInfo) null, (Integer) null, (FlashScreenCellStrokeInfo) null, (FlashScreenCellMarginPercents) null, (FlashScreenCellPositionPercents) null, (FlashScreenCellScalePercents) null, (FlashScreenCellSizePercents) null, (FlashScreenTranslate) null, (FlashScreenSkew) null, (FlashScreenScaleCanvas) null, (FlashScreenRotate) null, (FlashScreenRotate) null, (FlashScreenCellPaddingPercents) null, (FlashScreenCellPaddingPercents) null, (Float) null, 32767, (DefaultConstructorMarker) null);
    }

    /**
     * Primary constructor: it stores each reference as given, without copying, so the caller and
     * this object share any nested mutable value. Every other constructor ends up here.
     */
    public FlashScreenCellInfoOverride(FlashScreenCellShapeInfo shapeInfo, Integer color,
            FlashScreenCellStrokeInfo strokeInfo, FlashScreenCellMarginPercents marginPercents,
            FlashScreenCellPositionPercents positionPercents, FlashScreenCellScalePercents scalePercents,
            FlashScreenCellSizePercents sizePercents, FlashScreenTranslate translate, FlashScreenSkew skew,
            FlashScreenScaleCanvas scaleCanvas, FlashScreenRotate rotate, FlashScreenRotate rotateShape,
            FlashScreenCellPaddingPercents paddingPercents, FlashScreenCellPaddingPercents paddingUnits,
            Float cornerRadius) {
        this.shapeInfo = shapeInfo;
        this.color = color;
        this.strokeInfo = strokeInfo;
        this.marginPercents = marginPercents;
        this.positionPercents = positionPercents;
        this.scalePercents = scalePercents;
        this.sizePercents = sizePercents;
        this.translate = translate;
        this.skew = skew;
        this.scaleCanvas = scaleCanvas;
        this.rotate = rotate;
        this.rotateShape = rotateShape;
        this.paddingPercents = paddingPercents;
        this.paddingUnits = paddingUnits;
        this.cornerRadius = cornerRadius;
    }

    // Each set bit in mask replaces the matching argument with null.
    public FlashScreenCellInfoOverride(FlashScreenCellShapeInfo shapeInfo, Integer color,
            FlashScreenCellStrokeInfo strokeInfo, FlashScreenCellMarginPercents marginPercents,
            FlashScreenCellPositionPercents positionPercents, FlashScreenCellScalePercents scalePercents,
            FlashScreenCellSizePercents sizePercents, FlashScreenTranslate translate, FlashScreenSkew skew,
            FlashScreenScaleCanvas scaleCanvas, FlashScreenRotate rotate, FlashScreenRotate rotateShape,
            FlashScreenCellPaddingPercents paddingPercents, FlashScreenCellPaddingPercents paddingUnits,
            Float cornerRadius, int mask, DefaultConstructorMarker marker) {
        // Bit n guards the n-th parameter, with shapeInfo as bit 0. For example, mask 0x402 (bits
        // 1 and 10) clears color and rotate, and every other argument passes through unchanged.
        this((mask & 1) != 0 ? null : shapeInfo, (mask & 2) != 0 ? null : color, (mask & 4) != 0 ? null : strokeInfo,
                (mask & 8) != 0 ? null : marginPercents, (mask & 0x10) != 0 ? null : positionPercents,
                (mask & 0x20) != 0 ? null : scalePercents, (mask & 0x40) != 0 ? null : sizePercents,
                (mask & 0x80) != 0 ? null : translate, (mask & 0x100) != 0 ? null : skew,
                (mask & 0x200) != 0 ? null : scaleCanvas, (mask & 0x400) != 0 ? null : rotate,
                (mask & 0x800) != 0 ? null : rotateShape, (mask & 0x1000) != 0 ? null : paddingPercents,
                (mask & 0x2000) != 0 ? null : paddingUnits, (mask & 0x4000) != 0 ? null : cornerRadius);
    }

    public FlashScreenCellInfoOverride(FlashScreenCellInfoOverride src) {
        // Each non-null nested value from src is replaced by its copy() result, so later edits to
        // this object's parts do not reach src through shared references. color and cornerRadius
        // are immutable boxed values and are passed as they are. The transform parts are read
        // through the getters, which in this class return the same fields.
        this(src.shapeInfo == null ? null : src.shapeInfo.copy(), src.color, src.strokeInfo == null ? null : src.strokeInfo.copy(), src.marginPercents == null ? null : src.marginPercents.copy(), src.positionPercents == null ? null : src.positionPercents.copy(), src.scalePercents == null ? null : src.scalePercents.copy(), src.sizePercents == null ? null : src.sizePercents.copy(), src.getTranslate() == null ? null : src.getTranslate().copy(), src.getSkew() == null ? null : src.getSkew().copy(), src.getScaleCanvas() == null ? null : src.getScaleCanvas().copy(), src.getRotate() == null ? null : src.getRotate().copy(), src.getRotateShape() == null ? null : src.getRotateShape().copy(), src.paddingPercents == null ? null : src.paddingPercents.copy(), src.paddingUnits == null ? null : src.paddingUnits.copy(), src.cornerRadius);
    }

    public FlashScreenCellInfoOverride(FlashScreenCellInfo info) {
        // Takes every property from a full FlashScreenCellInfo, copying nested values the same
        // way, and nulls in info stay null here. cornerRadius is filled from
        // info.getCornerRadiusPercent().
        this(info.getShapeInfo() == null ? null : info.getShapeInfo().copy(), info.getColor(), info.getStrokeInfo() == null ? null : info.getStrokeInfo().copy(), info.getMarginPercents() == null ? null : info.getMarginPercents().copy(), info.getPositionPercents() == null ? null : info.getPositionPercents().copy(), info.getScalePercents() == null ? null : info.getScalePercents().copy(), info.getSizePercents() == null ? null : info.getSizePercents().copy(), info.getTranslate() == null ? null : info.getTranslate().copy(), info.getSkew() == null ? null : info.getSkew().copy(), info.getScaleCanvas() == null ? null : info.getScaleCanvas().copy(), info.getRotate() == null ? null : info.getRotate().copy(), info.getRotateShape() == null ? null : info.getRotateShape().copy(), info.getPaddingPercents() == null ? null : info.getPaddingPercents().copy(), info.getPaddingUnits() == null ? null : info.getPaddingUnits().copy(), info.getCornerRadiusPercent());
    }

    /**
     * Builds a fresh instance with the copy constructor, so each nested part is the result of its
     * own copy() call.
     */
    public final FlashScreenCellInfoOverride copy() {
        return new FlashScreenCellInfoOverride(this);
    }

    public FlashScreenCellInfoOverride(Parcel parcel) {
        // Reads in exactly the order writeToParcel writes: seven values, then translate, skew,
        // scaleCanvas, rotate and rotateShape, then both paddings and cornerRadius. A reorder on
        // either side shifts every later read onto the wrong type. Integer.TYPE and Float.TYPE are
        // primitive classes whose class loader is null, which readValue accepts for boxed numbers,
        // and a null written by writeValue reads back as null.
        this((FlashScreenCellShapeInfo) ParcelCompat.readParcelable(parcel, FlashScreenCellShapeInfo.class.getClassLoader(), FlashScreenCellShapeInfo.class), (Integer) parcel.readValue(Integer.TYPE.getClassLoader()), (FlashScreenCellStrokeInfo) ParcelCompat.readParcelable(parcel, FlashScreenCellStrokeInfo.class.getClassLoader(), FlashScreenCellStrokeInfo.class), (FlashScreenCellMarginPercents) ParcelCompat.readParcelable(parcel, FlashScreenCellMarginPercents.class.getClassLoader(), FlashScreenCellMarginPercents.class), (FlashScreenCellPositionPercents) ParcelCompat.readParcelable(parcel, FlashScreenCellPositionPercents.class.getClassLoader(), FlashScreenCellPositionPercents.class), (FlashScreenCellScalePercents) ParcelCompat.readParcelable(parcel, FlashScreenCellScalePercents.class.getClassLoader(), FlashScreenCellScalePercents.class), (FlashScreenCellSizePercents) ParcelCompat.readParcelable(parcel, FlashScreenCellSizePercents.class.getClassLoader(), FlashScreenCellSizePercents.class), (FlashScreenTranslate) ParcelCompat.readParcelable(parcel, FlashScreenTranslate.class.getClassLoader(), FlashScreenTranslate.class), (FlashScreenSkew) ParcelCompat.readParcelable(parcel, FlashScreenSkew.class.getClassLoader(), FlashScreenSkew.class), (FlashScreenScaleCanvas) ParcelCompat.readParcelable(parcel, FlashScreenScaleCanvas.class.getClassLoader(), FlashScreenScaleCanvas.class), (FlashScreenRotate) ParcelCompat.readParcelable(parcel, FlashScreenRotate.class.getClassLoader(), FlashScreenRotate.class), (FlashScreenRotate) ParcelCompat.readParcelable(parcel, FlashScreenRotate.class.getClassLoader(), FlashScreenRotate.class), (FlashScreenCellPaddingPercents) ParcelCompat.readParcelable(parcel, FlashScreenCellPaddingPercents.class.getClassLoader(), FlashScreenCellPaddingPercents.class), (FlashScreenCellPaddingPercents) ParcelCompat.readParcelable(parcel, FlashScreenCellPaddingPercents.class.getClassLoader(), FlashScreenCellPaddingPercents.class), (Float) parcel.readValue(Float.TYPE.getClassLoader()));
    }

    /**
     * Every field is nullable and starts as whatever the constructor was given. isEmpty counts the
     * object as empty only when all non-transform fields here are null and getTransformIsEmpty
     * holds.
     */
    private FlashScreenCellShapeInfo shapeInfo;
    private Integer color;
    private FlashScreenCellStrokeInfo strokeInfo;
    private FlashScreenCellMarginPercents marginPercents;
    private FlashScreenCellPositionPercents positionPercents;
    private FlashScreenCellScalePercents scalePercents;
    private FlashScreenCellSizePercents sizePercents;
    private FlashScreenTranslate translate;
    private FlashScreenSkew skew;
    private FlashScreenScaleCanvas scaleCanvas;
    private FlashScreenRotate rotate;
    /**
     * rotate and rotateShape share the FlashScreenRotate type but are separate slots. The Parcel
     * constructor reads them one after the other, so swapping their order in only one place would
     * exchange them with no error.
     */
    private FlashScreenRotate rotateShape;
    private FlashScreenCellPaddingPercents paddingPercents;
    /**
     * paddingUnits has the same type as paddingPercents, so only position in the parcel and the
     * field name keep the two apart.
     */
    private FlashScreenCellPaddingPercents paddingUnits;
    /**
     * cornerRadius is a boxed Float so it can be null; equals compares it with areFloatsEqual
     * rather than areEqual.
     */
    private Float cornerRadius;

    public final FlashScreenCellShapeInfo getShapeInfo() {
        return this.shapeInfo;
    }

    public final void setShapeInfo(FlashScreenCellShapeInfo shapeInfo) {
        this.shapeInfo = shapeInfo;
    }

    /**
     * color is a boxed Integer, so null stays distinct from every color value, including 0.
     */
    public final Integer getColor() {
        return this.color;
    }

    public final void setColor(Integer color) {
        this.color = color;
    }

    public final FlashScreenCellStrokeInfo getStrokeInfo() {
        return this.strokeInfo;
    }

    public final void setStrokeInfo(FlashScreenCellStrokeInfo strokeInfo) {
        this.strokeInfo = strokeInfo;
    }

    public final FlashScreenCellMarginPercents getMarginPercents() {
        return this.marginPercents;
    }

    public final void setMarginPercents(FlashScreenCellMarginPercents marginPercents) {
        this.marginPercents = marginPercents;
    }

    public final FlashScreenCellPositionPercents getPositionPercents() {
        return this.positionPercents;
    }

    public final void setPositionPercents(FlashScreenCellPositionPercents positionPercents) {
        this.positionPercents = positionPercents;
    }

    public final FlashScreenCellScalePercents getScalePercents() {
        return this.scalePercents;
    }

    public final void setScalePercents(FlashScreenCellScalePercents scalePercents) {
        this.scalePercents = scalePercents;
    }

    public final FlashScreenCellSizePercents getSizePercents() {
        return this.sizePercents;
    }

    public final void setSizePercents(FlashScreenCellSizePercents sizePercents) {
        this.sizePercents = sizePercents;
    }

    /**
     * These getter and setter pairs hand out and store references directly, so a caller that
     * changes a returned part changes this override in place.
     */
    public final FlashScreenCellPaddingPercents getPaddingPercents() {
        return this.paddingPercents;
    }

    public final void setPaddingPercents(FlashScreenCellPaddingPercents paddingPercents) {
        this.paddingPercents = paddingPercents;
    }

    public final FlashScreenCellPaddingPercents getPaddingUnits() {
        return this.paddingUnits;
    }

    public final void setPaddingUnits(FlashScreenCellPaddingPercents paddingUnits) {
        this.paddingUnits = paddingUnits;
    }

    public final Float getCornerRadius() {
        return this.cornerRadius;
    }

    public final void setCornerRadius(Float cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    /**
     * Sets the stroke color and returns the negation of Preconditions2.areEqual(color, oldColor).
     * The result compares only the two colors and does not show whether a stroke object had to be
     * created.
     */
    public final boolean updateStrokeInfoColor(Integer color) {
        boolean changed;
        FlashScreenCellStrokeInfo strokeInfo = this.strokeInfo;
        // oldColor is captured before a stroke may be created, so a missing stroke counts as a
        // null old color.
        Integer oldColor = strokeInfo != null ? strokeInfo.getColor() : null;
        FlashScreenCellStrokeInfo strokeInfo2 = this.strokeInfo;
        if (strokeInfo2 == null) {
            // A missing stroke is replaced by an all-null one, so it can hold the new color. This
            // happens even when color is null, so a call can leave strokeInfo non-null while still
            // returning false.
            this.strokeInfo = new FlashScreenCellStrokeInfo(null, null, null, null, null, null);
            // Re-reads the field so strokeInfo2 points at the instance now stored in
            // this.strokeInfo.
            strokeInfo2 = this.strokeInfo;
        }
        // strokeInfo2 is non-null on both paths here, so the new color is always written and
        // getStrokeInfo shows it afterwards.
        strokeInfo2.setColor(color);
        changed = !Preconditions2.areEqual(color, oldColor);

        return changed;
    }

    public final boolean isEmpty() {
        // Because of short-circuit evaluation, getTransformIsEmpty runs only when the first seven
        // fields are all null, and the last three are checked only when the transform is empty.
        return this.shapeInfo == null && this.color == null && this.strokeInfo == null && this.marginPercents == null && this.positionPercents == null && this.scalePercents == null && this.sizePercents == null && this.getTransformIsEmpty() && this.paddingPercents == null && this.paddingUnits == null && this.cornerRadius == null;
    }

    @Override
    public boolean equals(Object o) {
        // A reference compared with itself is equal without comparing any fields.
        if (this == o) {
            return true;
        }
        // instanceof also rejects null, so the cast below cannot fail; the class is final, so no
        // subclass can make equality asymmetric.
        if (!(o instanceof FlashScreenCellInfoOverride)) {
            return false;
        }
        FlashScreenCellShapeInfo shapeInfo = this.shapeInfo;
        FlashScreenCellInfoOverride override = (FlashScreenCellInfoOverride) o;
        // Fields are compared in declaration order. The five transform slots are replaced by one
        // transformEquals call, and cornerRadius uses areFloatsEqual. A field added to the class
        // has to be added here, in hashCode and in isEmpty to keep the three consistent.
        return Preconditions2.areEqual(shapeInfo, override.shapeInfo) && Preconditions2.areEqual(color, override.color)
                && Preconditions2.areEqual(strokeInfo, override.strokeInfo)
                && Preconditions2.areEqual(marginPercents, override.marginPercents)
                && Preconditions2.areEqual(positionPercents, override.positionPercents)
                && Preconditions2.areEqual(scalePercents, override.scalePercents)
                && Preconditions2.areEqual(sizePercents, override.sizePercents) && transformEquals((FlashTransform) o)
                && Preconditions2.areEqual(paddingPercents, override.paddingPercents)
                && Preconditions2.areEqual(paddingUnits, override.paddingUnits)
                && Preconditions2.areFloatsEqual(cornerRadius, override.cornerRadius);
    }

    @Override
    public int hashCode() {
        // Hashes the same groups that equals compares, with the transform reduced to one boxed
        // transformHashCode element. Arrays.hashCode treats null elements as 0, so an all-null
        // override still hashes to a fixed value.
        return Arrays.hashCode(new Object[]{shapeInfo, color, strokeInfo, marginPercents, positionPercents,
                scalePercents, sizePercents, Integer.valueOf(transformHashCode()), paddingPercents, paddingUnits,
                cornerRadius});
    }

    @Override
    public int describeContents() {
        // 0 means the flattened form contains no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // writeParcelable writes a null marker for a null field, so each slot keeps its position
        // whether or not it is set. That keeps the reader's fixed order valid.
        parcel.writeParcelable(this.shapeInfo, flags);
        // color and cornerRadius go through writeValue, which writes a type tag before the number,
        // so both null and non-null values round-trip.
        parcel.writeValue(this.color);
        parcel.writeParcelable(this.strokeInfo, flags);
        parcel.writeParcelable(this.marginPercents, flags);
        parcel.writeParcelable(this.positionPercents, flags);
        parcel.writeParcelable(this.scalePercents, flags);
        parcel.writeParcelable(this.sizePercents, flags);
        // The Parcel constructor expects the five transform parts here, in the order translate,
        // skew, scaleCanvas, rotate, rotateShape, so writeTransformToParcel has to write exactly
        // those, as Parcelables.
        this.writeTransformToParcel(parcel, flags);
        parcel.writeParcelable(this.paddingPercents, flags);
        parcel.writeParcelable(this.paddingUnits, flags);
        parcel.writeValue(this.cornerRadius);
    }

    /**
     * Interface accessor for translate. Like the skew, scaleCanvas, rotate and rotateShape pairs
     * below, it is a plain field read or write with no copying or validation.
     */
    @Override
    public FlashScreenTranslate getTranslate() {
        return this.translate;
    }

    @Override
    public void setTranslate(FlashScreenTranslate translate) {
        this.translate = translate;
    }

    @Override
    public FlashScreenSkew getSkew() {
        return this.skew;
    }

    @Override
    public void setSkew(FlashScreenSkew skew) {
        this.skew = skew;
    }

    @Override
    public FlashScreenScaleCanvas getScaleCanvas() {
        return this.scaleCanvas;
    }

    @Override
    public void setScaleCanvas(FlashScreenScaleCanvas scaleCanvas) {
        this.scaleCanvas = scaleCanvas;
    }

    @Override
    public FlashScreenRotate getRotate() {
        return this.rotate;
    }

    @Override
    public void setRotate(FlashScreenRotate rotate) {
        this.rotate = rotate;
    }

    /**
     * rotateShape has accessors separate from rotate; the copy constructor reads both through
     * these getters rather than through the fields.
     */
    @Override
    public FlashScreenRotate getRotateShape() {
        return this.rotateShape;
    }

    @Override
    public void setRotateShape(FlashScreenRotate rotateShape) {
        this.rotateShape = rotateShape;
    }

    /**
     * From here on, each override is a single CellTransform.Extension.super call. The behavior of
     * these methods is defined in the interface's default bodies, and this class adds no state or
     * checks. To change one, change the default or replace the body here.
     */
    @Override
    public Integer addRotationRepeat(Integer id, FlashScreenRotationRepeat repeat) {
        return CellTransform.Extension.super.addRotationRepeat(id, repeat);
    }

    /**
     * The canClear methods return whatever the defaults decide, with no class-specific conditions.
     */
    @Override
    public boolean canClearRotate() {
        return CellTransform.Extension.super.canClearRotate();
    }

    @Override
    public boolean canClearRotatePivot() {
        return CellTransform.Extension.super.canClearRotatePivot();
    }

    @Override
    public boolean canClearRotateShape() {
        return CellTransform.Extension.super.canClearRotateShape();
    }

    @Override
    public boolean canClearRotationRepeats() {
        return CellTransform.Extension.super.canClearRotationRepeats();
    }

    @Override
    public boolean canClearScaleCanvas() {
        return CellTransform.Extension.super.canClearScaleCanvas();
    }

    @Override
    public boolean canClearSkew() {
        return CellTransform.Extension.super.canClearSkew();
    }

    @Override
    public boolean canClearTranslate() {
        return CellTransform.Extension.super.canClearTranslate();
    }

    /**
     * The clear methods return the default's boolean unchanged; clearTransform, further down this
     * group, returns nothing.
     */
    @Override
    public boolean clearRotate() {
        return CellTransform.Extension.super.clearRotate();
    }

    @Override
    public boolean clearRotatePivot() {
        return CellTransform.Extension.super.clearRotatePivot();
    }

    @Override
    public boolean clearRotateShape() {
        return CellTransform.Extension.super.clearRotateShape();
    }

    @Override
    public boolean clearRotateShapePivot() {
        return CellTransform.Extension.super.clearRotateShapePivot();
    }

    @Override
    public boolean clearRotationRepeat(int index) {
        return CellTransform.Extension.super.clearRotationRepeat(index);
    }

    @Override
    public boolean clearRotationRepeatPivot(int index) {
        return CellTransform.Extension.super.clearRotationRepeatPivot(index);
    }

    @Override
    public boolean clearRotationRepeats() {
        return CellTransform.Extension.super.clearRotationRepeats();
    }

    @Override
    public boolean clearScaleCanvas() {
        return CellTransform.Extension.super.clearScaleCanvas();
    }

    @Override
    public boolean clearSkew() {
        return CellTransform.Extension.super.clearSkew();
    }

    @Override
    public void clearTransform() {
        CellTransform.Extension.super.clearTransform();
    }

    @Override
    public boolean clearTranslate() {
        return CellTransform.Extension.super.clearTranslate();
    }

    /**
     * curScaleSign passes its AxisType through untouched.
     */
    @Override
    public int curScaleSign(AxisType type) {
        return CellTransform.Extension.super.curScaleSign(type);
    }

    @Override
    public boolean deleteRotationRepeat(int index) {
        return CellTransform.Extension.super.deleteRotationRepeat(index);
    }

    /**
     * doRotate passes the Canvas, attributes, rect, nullable squareSize and callback straight to
     * the default; this class draws nothing itself.
     */
    @Override
    public void doRotate(Canvas canvas, FlashScreenAttr flashScreenAttr, RectF canvasRect, Float squareSize, Function1 callback) {
        CellTransform.Extension.super.doRotate(canvas, flashScreenAttr, canvasRect, squareSize, callback);
    }

    /**
     * The effectiveEquals comparisons accept any FlashTransform, not only another override, and
     * pass it on unchanged.
     */
    @Override
    public boolean effectiveEqualsRotate(FlashTransform other) {
        return CellTransform.Extension.super.effectiveEqualsRotate(other);
    }

    @Override
    public boolean effectiveEqualsRotateShape(FlashTransform other) {
        return CellTransform.Extension.super.effectiveEqualsRotateShape(other);
    }

    @Override
    public boolean effectiveEqualsRotationRepeats(FlashTransform other) {
        return CellTransform.Extension.super.effectiveEqualsRotationRepeats(other);
    }

    @Override
    public boolean effectiveEqualsScaleCanvas(FlashTransform other) {
        return CellTransform.Extension.super.effectiveEqualsScaleCanvas(other);
    }

    @Override
    public boolean effectiveEqualsSkew(FlashTransform other) {
        return CellTransform.Extension.super.effectiveEqualsSkew(other);
    }

    @Override
    public boolean effectiveEqualsTranslate(FlashTransform other) {
        return CellTransform.Extension.super.effectiveEqualsTranslate(other);
    }

    /**
     * effectiveSame passes both nullable floats and the fallback value on as they are; this class
     * adds no null handling.
     */
    @Override
    public boolean effectiveSame(Float value, Float other, float defaultValue) {
        return CellTransform.Extension.super.effectiveSame(value, other, defaultValue);
    }

    /**
     * The getEffective accessors add no caching or conversion here.
     */
    @Override
    public FlashScreenRotate getEffectiveRotate() {
        return CellTransform.Extension.super.getEffectiveRotate();
    }

    @Override
    public float getEffectiveRotateAngle() {
        return CellTransform.Extension.super.getEffectiveRotateAngle();
    }

    @Override
    public FlashScreenRotatePivot getEffectiveRotatePivot() {
        return CellTransform.Extension.super.getEffectiveRotatePivot();
    }

    @Override
    public float getEffectiveRotateShapeAngle() {
        return CellTransform.Extension.super.getEffectiveRotateShapeAngle();
    }

    @Override
    public FlashScreenRotatePivot getEffectiveRotateShapePivot() {
        return CellTransform.Extension.super.getEffectiveRotateShapePivot();
    }

    @Override
    public List<FlashScreenRotationRepeat> getEffectiveRotationRepeats() {
        return CellTransform.Extension.super.getEffectiveRotationRepeats();
    }

    @Override
    public float getEffectiveScaleCanvas(AxisType type) {
        return CellTransform.Extension.super.getEffectiveScaleCanvas(type);
    }

    @Override
    public float getEffectiveSkew(AxisType type) {
        return CellTransform.Extension.super.getEffectiveSkew(type);
    }

    @Override
    public float getEffectiveTranslate(AxisType type) {
        return CellTransform.Extension.super.getEffectiveTranslate(type);
    }

    @Override
    public FlashScreenScaleCanvas getEffectiveScaleCanvas() {
        return CellTransform.Extension.super.getEffectiveScaleCanvas();
    }

    @Override
    public FlashScreenSkew getEffectiveSkew() {
        return CellTransform.Extension.super.getEffectiveSkew();
    }

    @Override
    public FlashScreenTranslate getEffectiveTranslate() {
        return CellTransform.Extension.super.getEffectiveTranslate();
    }

    /**
     * Nullable getters for angles and pivots; a null from the default is returned as it is.
     */
    @Override
    public Float getRotateAngle() {
        return CellTransform.Extension.super.getRotateAngle();
    }

    @Override
    public Double getRotatePivot(AxisType axis, boolean units) {
        return CellTransform.Extension.super.getRotatePivot(axis, units);
    }

    @Override
    public Double getRotatePivotPercent(AxisType axis) {
        return CellTransform.Extension.super.getRotatePivotPercent(axis);
    }

    @Override
    public Double getRotatePivotPercentAtLevel(AxisType axis) {
        return CellTransform.Extension.super.getRotatePivotPercentAtLevel(axis);
    }

    @Override
    public Double getRotatePivotUnits(AxisType axis) {
        return CellTransform.Extension.super.getRotatePivotUnits(axis);
    }

    @Override
    public Double getRotatePivotUnitsAtLevel(AxisType axis) {
        return CellTransform.Extension.super.getRotatePivotUnitsAtLevel(axis);
    }

    @Override
    public Float getRotateShapeAngle() {
        return CellTransform.Extension.super.getRotateShapeAngle();
    }

    @Override
    public Double getRotateShapePivot(AxisType axis, boolean units) {
        return CellTransform.Extension.super.getRotateShapePivot(axis, units);
    }

    @Override
    public Double getRotateShapePivotPercentAtLevel(AxisType axis) {
        return CellTransform.Extension.super.getRotateShapePivotPercentAtLevel(axis);
    }

    @Override
    public Double getRotateShapePivotUnitsAtLevel(AxisType axis) {
        return CellTransform.Extension.super.getRotateShapePivotUnitsAtLevel(axis);
    }

    /**
     * getRotationRepeat and getRotationRepeatIndex take a primitive int, while the other repeat
     * queries take a nullable Integer id2.
     */
    @Override
    public List<Integer> getRotationIds() {
        return CellTransform.Extension.super.getRotationIds();
    }

    @Override
    public FlashScreenRotationRepeat getRotationRepeat(int id) {
        return CellTransform.Extension.super.getRotationRepeat(id);
    }

    @Override
    public Float getRotationRepeatAngle(Integer id2) {
        return CellTransform.Extension.super.getRotationRepeatAngle(id2);
    }

    @Override
    public ContentRotateType getRotationRepeatContentRotateType(Integer id2) {
        return CellTransform.Extension.super.getRotationRepeatContentRotateType(id2);
    }

    @Override
    public Integer getRotationRepeatCount(Integer id2) {
        return CellTransform.Extension.super.getRotationRepeatCount(id2);
    }

    @Override
    public FlashScreenRotationRepeat getRotationRepeatFromPosition(Integer id2) {
        return CellTransform.Extension.super.getRotationRepeatFromPosition(id2);
    }

    @Override
    public Integer getRotationRepeatIndex(int id2) {
        return CellTransform.Extension.super.getRotationRepeatIndex(id2);
    }

    @Override
    public Double getRotationRepeatPivotValue(AxisType axis, boolean units, Integer id2) {
        return CellTransform.Extension.super.getRotationRepeatPivotValue(axis, units, id2);
    }

    @Override
    public CellTransform.RotateType getRotationRepeatRotateType(Integer id2) {
        return CellTransform.Extension.super.getRotationRepeatRotateType(id2);
    }

    @Override
    public List<FlashScreenRotationRepeat> getRotationRepeats() {
        return CellTransform.Extension.super.getRotationRepeats();
    }

    @Override
    public Float getScaleCanvas(AxisType type) {
        return CellTransform.Extension.super.getScaleCanvas(type);
    }

    @Override
    public Float getSkew(AxisType type) {
        return CellTransform.Extension.super.getSkew(type);
    }

    @Override
    public Float getTranslate(AxisType type) {
        return CellTransform.Extension.super.getTranslate(type);
    }

    /**
     * The getHas methods report presence through the defaults, not by reading the fields of this
     * class directly.
     */
    @Override
    public boolean getHasRotate() {
        return CellTransform.Extension.super.getHasRotate();
    }

    @Override
    public boolean getHasRotateShape() {
        return CellTransform.Extension.super.getHasRotateShape();
    }

    @Override
    public boolean getHasScaleCanvas() {
        return CellTransform.Extension.super.getHasScaleCanvas();
    }

    @Override
    public boolean getHasSkew() {
        return CellTransform.Extension.super.getHasSkew();
    }

    @Override
    public boolean getHasTranslate() {
        return CellTransform.Extension.super.getHasTranslate();
    }

    /**
     * The getOrMake methods return what the default returns; whether a new value is stored is
     * decided there.
     */
    @Override
    public FlashScreenRotate getOrMakeRotate() {
        return CellTransform.Extension.super.getOrMakeRotate();
    }

    @Override
    public FlashScreenRotate getOrMakeRotateShape() {
        return CellTransform.Extension.super.getOrMakeRotateShape();
    }

    @Override
    public boolean isSameLockAllScaleCanvas() {
        return CellTransform.Extension.super.isSameLockAllScaleCanvas();
    }

    @Override
    public boolean isSameLockAllSkew() {
        return CellTransform.Extension.super.isSameLockAllSkew();
    }

    /**
     * pasteRotationRepeat and pasteTransform take the source object unchanged; pasteTransform
     * returns nothing.
     */
    @Override
    public boolean pasteRotationRepeat(int index, FlashScreenRotationRepeat rotation) {
        return CellTransform.Extension.super.pasteRotationRepeat(index, rotation);
    }

    @Override
    public void pasteTransform(FlashTransform transform) {
        CellTransform.Extension.super.pasteTransform(transform);
    }

    /**
     * The boolean returned by each setter in this group comes straight from the default.
     */
    @Override
    public boolean setRotateAngle(Float angle) {
        return CellTransform.Extension.super.setRotateAngle(angle);
    }

    @Override
    public boolean setRotatePivotPercent(AxisType axis, Double percents) {
        return CellTransform.Extension.super.setRotatePivotPercent(axis, percents);
    }

    @Override
    public boolean setRotatePivotUnits(AxisType axis, Double units) {
        return CellTransform.Extension.super.setRotatePivotUnits(axis, units);
    }

    @Override
    public boolean setRotateShapeAngle(Float angle) {
        return CellTransform.Extension.super.setRotateShapeAngle(angle);
    }

    @Override
    public boolean setRotateShapePivotPercent(AxisType axis, Double percents) {
        return CellTransform.Extension.super.setRotateShapePivotPercent(axis, percents);
    }

    @Override
    public boolean setRotateShapePivotUnits(AxisType axis, Double units) {
        return CellTransform.Extension.super.setRotateShapePivotUnits(axis, units);
    }

    @Override
    public boolean setRotationRepeatAngle(Integer id2, Float angle) {
        return CellTransform.Extension.super.setRotationRepeatAngle(id2, angle);
    }

    @Override
    public boolean setRotationRepeatContentRotateType(Integer id2, ContentRotateType contentRotateType) {
        return CellTransform.Extension.super.setRotationRepeatContentRotateType(id2, contentRotateType);
    }

    @Override
    public boolean setRotationRepeatCount(Integer id2, Integer count) {
        return CellTransform.Extension.super.setRotationRepeatCount(id2, count);
    }

    @Override
    public boolean setRotationRepeatPivot(AxisType axis, boolean units, Integer id2, Double value) {
        return CellTransform.Extension.super.setRotationRepeatPivot(axis, units, id2, value);
    }

    @Override
    public boolean setRotationRepeatRotateType(Integer id2, CellTransform.RotateType rotateType) {
        return CellTransform.Extension.super.setRotationRepeatRotateType(id2, rotateType);
    }

    /**
     * updateRotationRepeats passes the list on without copying it.
     */
    @Override
    public boolean updateRotationRepeats(List<FlashScreenRotationRepeat> list) {
        return CellTransform.Extension.super.updateRotationRepeats(list);
    }

    @Override
    public boolean setScaleCanvas(AxisType axis, Float value) {
        return CellTransform.Extension.super.setScaleCanvas(axis, value);
    }

    @Override
    public boolean setSkew(AxisType axis, Float value) {
        return CellTransform.Extension.super.setSkew(axis, value);
    }

    @Override
    public boolean setTranslate(AxisType axis, Float value) {
        return CellTransform.Extension.super.setTranslate(axis, value);
    }

    /**
     * transformCanvas passes isFinalPass and the rect through, and its boolean comes from the
     * default.
     */
    @Override
    public boolean transformCanvas(Canvas canvas, FlashScreenAttr flashScreenAttr, RectF canvasRect, boolean isFinalPass) {
        return CellTransform.Extension.super.transformCanvas(canvas, flashScreenAttr, canvasRect, isFinalPass);
    }

    /**
     * equals relies on this for the five transform slots, so a change to the default changes how
     * overrides compare.
     */
    @Override
    public boolean transformEquals(FlashTransform other) {
        return CellTransform.Extension.super.transformEquals(other);
    }

    /**
     * hashCode boxes this value as one array element, so it has to agree with transformEquals for
     * the hashCode contract to hold.
     */
    @Override
    public int transformHashCode() {
        return CellTransform.Extension.super.transformHashCode();
    }

    /**
     * validateTransform is not called anywhere in this class, so callers decide when it runs.
     */
    @Override
    public void validateTransform() {
        CellTransform.Extension.super.validateTransform();
    }

    /**
     * writeToParcel calls this between sizePercents and paddingPercents; its output has to match
     * the read order in the Parcel constructor.
     */
    @Override
    public void writeTransformToParcel(Parcel parcel, int flags) {
        CellTransform.Extension.super.writeTransformToParcel(parcel, flags);
    }

    /**
     * These RotateType-taking overloads of setRotateAngle and getEffectiveRotateAngle sit beside
     * the untyped versions above and forward the same way.
     */
    @Override
    public boolean setRotateAngle(CellTransform.RotateType type, Float angle) {
        return CellTransform.Extension.super.setRotateAngle(type, angle);
    }

    @Override
    public float getEffectiveRotateAngle(CellTransform.RotateType type) {
        return CellTransform.Extension.super.getEffectiveRotateAngle(type);
    }

    @Override
    public FlashScreenRotate getEffectiveRotateShape() {
        return CellTransform.Extension.super.getEffectiveRotateShape();
    }

    /**
     * get and set choose a rotation slot by RotateType, through the default.
     */
    @Override
    public FlashScreenRotate get(CellTransform.RotateType type) {
        return CellTransform.Extension.super.get(type);
    }

    @Override
    public void set(CellTransform.RotateType type, FlashScreenRotate rotate) {
        CellTransform.Extension.super.set(type, rotate);
    }

    @Override
    public boolean hasRotate(CellTransform.RotateType type) {
        return CellTransform.Extension.super.hasRotate(type);
    }

    /**
     * getBaseTransform returns a CellTransform.Material from the default; this class holds no such
     * field.
     */
    @Override
    public CellTransform.Material getBaseTransform() {
        return CellTransform.Extension.super.getBaseTransform();
    }

    /**
     * isEmpty relies on this to judge the five transform slots.
     */
    @Override
    public boolean getTransformIsEmpty() {
        return CellTransform.Extension.super.getTransformIsEmpty();
    }

    /**
     * Companion has no members besides its constructors. The public one takes a
     * DefaultConstructorMarker it does not read and calls the private one, and the static field
     * above builds it that way.
     */
    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }

    /**
     * OverridePred pairs a getter and a setter for one property of an override, so code can read
     * or write that property on any instance without naming the field; T is the property's value
     * type.
     */
    public static interface OverridePred<T> {

        T getOverride(FlashScreenCellInfoOverride override);

        void setOverride(FlashScreenCellInfoOverride override, T value);
    }
}

/*
 * Maps each kind of cell-shape attribute to three products: a freshly built default attribute, a
 * gson-based rebuild of that attribute from a JSON object, and a new editor fragment. Each
 * constant overrides the three abstract factory methods with a fixed attribute class and fragment
 * class, so the chosen constant alone picks the subclass at both creation and parse time. Two
 * booleans, fixed per constant when the enum is initialised and read through getters, mark whether
 * the kind is a flash-screen host and whether it supports base sides. The enum holds no mutable
 * state, and each factory call builds a new object.
 */
package com.nordavik.flashlight.service.model;

import com.google.gson.JsonObject;
import com.google.gson.JsonDeserializationContext;

import java.util.Objects;
import unnamed.BaseFragment;
import unnamed.BaseCornerFragment;
import unnamed.BlankFragment;
import unnamed.ChainDefaultsProvider;
import unnamed.DefaultDispatcherProvider;
import unnamed.DefaultLayoutFragment;
import unnamed.DefaultSettingsProvider;
import unnamed.ArcShapeEditFragment;
import unnamed.FlashScreenAlignmentFragment;
import unnamed.PathFragment;
import unnamed.RegularPolygonFragment;

/**
 * Every constant has a body, which makes it an anonymous subclass, so each of the three abstract
 * methods below must be overridden by every constant or the enum will not compile.
 */
public enum FlashScreenCellShapeAttrType {
    /**
     * Host flag true and base-side support false; both the default and the parsed attribute are
     * AlignmentAttr, the same class FlashScreenHost uses.
     */
    Alignment(true, false) {
        @Override
        public FlashScreenCellShapeAttr makeDefaultAttr() {
            return new FlashScreenCellShapeAttr.AlignmentAttr();
        }

        @Override
        public FlashScreenCellShapeAttr deserialize(JsonObject json, JsonDeserializationContext context) {
            // The concrete class passed to gson decides which fields are read.
            Object attr = context.deserialize(json, FlashScreenCellShapeAttr.AlignmentAttr.class);
            // requireNonNull turns a null result from the context into a NullPointerException
            // here, so callers never receive null; the cast is needed because the value is held as
            // Object.
            return (FlashScreenCellShapeAttr) Objects.requireNonNull(attr);
        }

        // Builds a new ChainDefaultsProvider on each call, and no other constant returns that
        // class.
        @Override
        public BaseFragment createFragment() {
            return new ChainDefaultsProvider();
        }
    },
    BaseCorner(true, false) {
        @Override
        public FlashScreenCellShapeAttr makeDefaultAttr() {
            return new FlashScreenCellShapeAttr.BaseCornerAttr();
        }

        @Override
        public FlashScreenCellShapeAttr deserialize(JsonObject json, JsonDeserializationContext context) {
            Object attr = context.deserialize(json, FlashScreenCellShapeAttr.BaseCornerAttr.class);
            return (FlashScreenCellShapeAttr) Objects.requireNonNull(attr);
        }

        @Override
        public BaseFragment createFragment() {
            return new BaseCornerFragment();
        }
    },
    BaseEdge(true, false) {
        @Override
        public FlashScreenCellShapeAttr makeDefaultAttr() {
            return new FlashScreenCellShapeAttr.BaseEdgeAttr();
        }

        @Override
        public FlashScreenCellShapeAttr deserialize(JsonObject json, JsonDeserializationContext context) {
            Object attr = context.deserialize(json, FlashScreenCellShapeAttr.BaseEdgeAttr.class);
            return (FlashScreenCellShapeAttr) Objects.requireNonNull(attr);
        }

        @Override
        public BaseFragment createFragment() {
            return new DefaultLayoutFragment();
        }
    },
    /**
     * First constant in declaration order with base-side support true, yet its fragment is
     * BlankFragment, the same class Default and FlashScreen return.
     */
    BaseSide(true, true) {
        @Override
        public FlashScreenCellShapeAttr makeDefaultAttr() {
            return new FlashScreenCellShapeAttr.BaseSideAttr();
        }

        @Override
        public FlashScreenCellShapeAttr deserialize(JsonObject json, JsonDeserializationContext context) {
            Object attr = context.deserialize(json, FlashScreenCellShapeAttr.BaseSideAttr.class);
            return (FlashScreenCellShapeAttr) Objects.requireNonNull(attr);
        }

        @Override
        public BaseFragment createFragment() {
            return new BlankFragment();
        }
    },
    /**
     * Arc and Circle both build and parse ArcAttr with the same two flags; only the fragment
     * differs, DefaultDispatcherProvider here versus ArcShapeEditFragment for Circle.
     */
    Arc(true, true) {
        @Override
        public FlashScreenCellShapeAttr makeDefaultAttr() {
            return new FlashScreenCellShapeAttr.ArcAttr();
        }

        @Override
        public FlashScreenCellShapeAttr deserialize(JsonObject json, JsonDeserializationContext context) {
            Object attr = context.deserialize(json, FlashScreenCellShapeAttr.ArcAttr.class);
            return (FlashScreenCellShapeAttr) Objects.requireNonNull(attr);
        }

        @Override
        public BaseFragment createFragment() {
            return new DefaultDispatcherProvider();
        }
    },
    RegularPolygon(true, true) {
        @Override
        public FlashScreenCellShapeAttr makeDefaultAttr() {
            return new FlashScreenCellShapeAttr.RegularPolygonAttr();
        }

        @Override
        public FlashScreenCellShapeAttr deserialize(JsonObject json, JsonDeserializationContext context) {
            Object attr = context.deserialize(json, FlashScreenCellShapeAttr.RegularPolygonAttr.class);
            return (FlashScreenCellShapeAttr) Objects.requireNonNull(attr);
        }

        @Override
        public BaseFragment createFragment() {
            return new RegularPolygonFragment();
        }
    },
    Star(true, true) {
        @Override
        public FlashScreenCellShapeAttr makeDefaultAttr() {
            return new FlashScreenCellShapeAttr.StarAttr();
        }

        @Override
        public FlashScreenCellShapeAttr deserialize(JsonObject json, JsonDeserializationContext context) {
            Object attr = context.deserialize(json, FlashScreenCellShapeAttr.StarAttr.class);
            return (FlashScreenCellShapeAttr) Objects.requireNonNull(attr);
        }

        @Override
        public BaseFragment createFragment() {
            return new DefaultSettingsProvider();
        }
    },
    Path(true, false) {
        @Override
        public FlashScreenCellShapeAttr makeDefaultAttr() {
            return new FlashScreenCellShapeAttr.PathAttr();
        }

        @Override
        public FlashScreenCellShapeAttr deserialize(JsonObject json, JsonDeserializationContext context) {
            Object attr = context.deserialize(json, FlashScreenCellShapeAttr.PathAttr.class);
            return (FlashScreenCellShapeAttr) Objects.requireNonNull(attr);
        }

        @Override
        public BaseFragment createFragment() {
            return new PathFragment();
        }
    },
    /**
     * Shares AlignmentAttr and both flag values with Alignment; only its fragment,
     * FlashScreenAlignmentFragment, tells the two apart.
     */
    FlashScreenHost(true, false) {
        @Override
        public FlashScreenCellShapeAttr makeDefaultAttr() {
            return new FlashScreenCellShapeAttr.AlignmentAttr();
        }

        @Override
        public FlashScreenCellShapeAttr deserialize(JsonObject json, JsonDeserializationContext context) {
            Object attr = context.deserialize(json, FlashScreenCellShapeAttr.AlignmentAttr.class);
            return (FlashScreenCellShapeAttr) Objects.requireNonNull(attr);
        }

        @Override
        public BaseFragment createFragment() {
            return new FlashScreenAlignmentFragment();
        }
    },
    /**
     * Default and FlashScreen are the only constants with both flags false, and both return
     * BlankFragment.
     */
    Default(false, false) {
        @Override
        public FlashScreenCellShapeAttr makeDefaultAttr() {
            return new FlashScreenCellShapeAttr.DefaultAttr();
        }

        @Override
        public FlashScreenCellShapeAttr deserialize(JsonObject json, JsonDeserializationContext context) {
            Object attr = context.deserialize(json, FlashScreenCellShapeAttr.DefaultAttr.class);
            return (FlashScreenCellShapeAttr) Objects.requireNonNull(attr);
        }

        @Override
        public BaseFragment createFragment() {
            return new BlankFragment();
        }
    },
    /**
     * values() and ordinal() follow declaration order, so Circle ranks after Default even though
     * it shares its attribute class with Arc; inserting a constant earlier shifts every later
     * ordinal.
     */
    Circle(true, true) {
        @Override
        public FlashScreenCellShapeAttr makeDefaultAttr() {
            return new FlashScreenCellShapeAttr.ArcAttr();
        }

        @Override
        public FlashScreenCellShapeAttr deserialize(JsonObject json, JsonDeserializationContext context) {
            Object attr = context.deserialize(json, FlashScreenCellShapeAttr.ArcAttr.class);
            return (FlashScreenCellShapeAttr) Objects.requireNonNull(attr);
        }

        @Override
        public BaseFragment createFragment() {
            return new ArcShapeEditFragment();
        }
    },
    /**
     * Last constant; the semicolon after its body closes the constant list so the fields and
     * methods that follow belong to the enum.
     */
    FlashScreen(false, false) {
        @Override
        public FlashScreenCellShapeAttr makeDefaultAttr() {
            return new FlashScreenCellShapeAttr.FlashScreenAttr();
        }

        @Override
        public FlashScreenCellShapeAttr deserialize(JsonObject json, JsonDeserializationContext context) {
            Object attr = context.deserialize(json, FlashScreenCellShapeAttr.FlashScreenAttr.class);
            return (FlashScreenCellShapeAttr) Objects.requireNonNull(attr);
        }

        @Override
        public BaseFragment createFragment() {
            return new BlankFragment();
        }
    };

    /**
     * True for ten of the twelve constants; only Default and FlashScreen pass false.
     */
    private final boolean isFlashScreenHost;
    /**
     * True for exactly five constants: BaseSide, Arc, RegularPolygon, Star and Circle.
     */
    private final boolean hasBaseSideSupport;
    /**
     * Enum constructors are implicitly private and run once per constant while the enum class is
     * initialised, so both flags stay fixed for the life of the program.
     */
    FlashScreenCellShapeAttrType(boolean isFlashScreenHost, boolean hasBaseSideSupport) {
        this.isFlashScreenHost = isFlashScreenHost;
        this.hasBaseSideSupport = hasBaseSideSupport;
    }

    /**
     * Each override constructs its result with new, so no two calls return the same instance.
     */
    public abstract FlashScreenCellShapeAttr makeDefaultAttr();

    /**
     * The constant, not any field inside the JSON, picks the concrete class, so the caller must
     * already know the kind of the object before calling this.
     */
    public abstract FlashScreenCellShapeAttr deserialize(JsonObject json, JsonDeserializationContext context);

    /**
     * Returns a new fragment on every call; BaseSide, Default and FlashScreen all return
     * BlankFragment.
     */
    public abstract BaseFragment createFragment();

    /**
     * Final, so no constant body can override it; it delegates to makeDefaultAttr and yields the
     * same fresh object each call.
     */
    public final FlashScreenCellShapeAttr getDefaultAttr() {
        return makeDefaultAttr();
    }

    /**
     * Final like the other getters, so every constant reports the value passed to the constructor.
     */
    public final boolean getHasBaseSideSupport() {
        return hasBaseSideSupport;
    }

    /**
     * Reports the first constructor flag, which is false only for Default and FlashScreen.
     */
    public final boolean isFlashScreenHost() {
        return isFlashScreenHost;
    }
}

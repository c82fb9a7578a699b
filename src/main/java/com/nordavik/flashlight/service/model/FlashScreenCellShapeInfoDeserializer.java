/*
 * Reads a cell's shape and its attributes from JSON with Gson, and rewrites older shape values
 * into current ones as it reads them. deserialize hands the "shape" and "shapeAttr" members to the
 * Gson context and passes both to Companion.mapObsoleteShapes. When that call returns a
 * replacement, the replacement's non-null shape and non-null attribute each override the parsed
 * ones. Otherwise the parsed pair is kept unchanged. The mapping only reads its arguments and
 * builds new objects, and the single Companion instance holds no fields.
 */
package com.nordavik.flashlight.service.model;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonDeserializationContext;

import java.lang.reflect.Type;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class FlashScreenCellShapeInfoDeserializer implements JsonDeserializer<FlashScreenCellShapeInfo> {
    public static final Companion Companion = new Companion(null);

    @Override
    public FlashScreenCellShapeInfo deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        // Gson throws IllegalStateException here if the element is not a JSON object, for example
        // a bare string or an array.
        JsonObject jsonObject = json.getAsJsonObject();

        JsonElement shapeJson = jsonObject.get("shape");
        // A missing "shape" member gives a null element, and the context turns that into a null
        // shape, so mapObsoleteShapes returns null further down.
        FlashScreenCellShape shape = (FlashScreenCellShape) context.deserialize(shapeJson, FlashScreenCellShape.class);

        JsonElement shapeAttrJson = jsonObject.get("shapeAttr");
        // Parsed by the declared type FlashScreenCellShapeAttr. The mapping copies fields only
        // when the value arrives as a BaseSideAttr.
        FlashScreenCellShapeAttr shapeAttr = (FlashScreenCellShapeAttr) context.deserialize(shapeAttrJson, FlashScreenCellShapeAttr.class);

        // The merge works per field: the replacement's shape and attr each win when non-null. For
        // FlashScreen the replacement attr is null, so the result is Rectangle plus the attr
        // parsed from JSON. For an unlisted shape the replacement is null, so both parsed values
        // pass through.
        FlashScreenCellShapeInfo mapper = Companion.mapObsoleteShapes(shape, shapeAttr);
        FlashScreenCellShape resultShape = (mapper == null || mapper.getShape() == null) ? shape : mapper.getShape();
        FlashScreenCellShapeAttr resultShapeAttr = (mapper == null || mapper.getShapeAttr() == null) ? shapeAttr : mapper.getShapeAttr();
        // A new instance is built even when nothing was remapped.
        return new FlashScreenCellShapeInfo(
                resultShape,
                resultShapeAttr
        );
    }

    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Returns the current shape and attributes for an older shape value, or null when the
         * shape is null or the switch doesn't list it. Circle, Square and EquilateralTriangle
         * carry base side, cell type and flash screen over from a BaseSideAttr. Every other case
         * builds fixed attributes and ignores shapeAttr.
         */
        public final FlashScreenCellShapeInfo mapObsoleteShapes(FlashScreenCellShape shape, FlashScreenCellShapeAttr shapeAttr) {
            if (shape == null) {
                return null;
            } else {
                switch (shape) {
                    case Circle: {
                        // Any other attr type, or null, leaves baseSideAttr null, so each copied
                        // field becomes null instead of the cast failing.
                        FlashScreenCellShapeAttr.BaseSideAttr baseSideAttr = (shapeAttr instanceof FlashScreenCellShapeAttr.BaseSideAttr)
                                ? (FlashScreenCellShapeAttr.BaseSideAttr) shapeAttr : null;
                        // Only the fifth, sixth and eighth ArcAttr arguments come from the old
                        // attr; the rest stay null.
                        return new FlashScreenCellShapeInfo(
                                FlashScreenCellShape.Arc,
                                new FlashScreenCellShapeAttr.ArcAttr(
                                        null,
                                        null,
                                        null,
                                        null,
                                        (baseSideAttr != null) ? baseSideAttr.getBaseSide() : null,
                                        (baseSideAttr != null) ? baseSideAttr.getCellType() : null,
                                        null,
                                        (baseSideAttr != null) ? baseSideAttr.getFlashScreen() : null
                                )
                        );
                    }
                    case Square: {
                        FlashScreenCellShapeAttr.BaseSideAttr baseSideAttr = (shapeAttr instanceof FlashScreenCellShapeAttr.BaseSideAttr)
                                ? (FlashScreenCellShapeAttr.BaseSideAttr) shapeAttr : null;
                        // A square becomes a regular polygon with 4 sides, carrying the same three
                        // fields as Circle; the fourth argument stays null.
                        return new FlashScreenCellShapeInfo(
                                FlashScreenCellShape.RegularPolygon,
                                new FlashScreenCellShapeAttr.RegularPolygonAttr(
                                        4,
                                        (baseSideAttr != null) ? baseSideAttr.getBaseSide() : null,
                                        (baseSideAttr != null) ? baseSideAttr.getCellType() : null,
                                        null,
                                        (baseSideAttr != null) ? baseSideAttr.getFlashScreen() : null
                                )
                        );
                    }
                    // Pentagon through Octagon differ only in side count, 5 to 8. They drop any
                    // incoming attr, because the replacement attr is non-null and wins in
                    // deserialize.
                    case Pentagon: {
                        return new FlashScreenCellShapeInfo(
                                FlashScreenCellShape.RegularPolygon,
                                new FlashScreenCellShapeAttr.RegularPolygonAttr(
                                        5,
                                        null,
                                        null,
                                        null,
                                        null
                                )
                        );
                    }
                    case Hexagon: {
                        return new FlashScreenCellShapeInfo(
                                FlashScreenCellShape.RegularPolygon,
                                new FlashScreenCellShapeAttr.RegularPolygonAttr(
                                        6,
                                        null,
                                        null,
                                        null,
                                        null
                                )
                        );
                    }
                    case Heptagon: {
                        return new FlashScreenCellShapeInfo(
                                FlashScreenCellShape.RegularPolygon,
                                new FlashScreenCellShapeAttr.RegularPolygonAttr(
                                        7,
                                        null,
                                        null,
                                        null,
                                        null
                                )
                        );
                    }
                    case Octagon: {
                        return new FlashScreenCellShapeInfo(
                                FlashScreenCellShape.RegularPolygon,
                                new FlashScreenCellShapeAttr.RegularPolygonAttr(
                                        8,
                                        null,
                                        null,
                                        null,
                                        null
                                )
                        );
                    }
                    // Same as Square, with 3 sides.
                    case EquilateralTriangle: {
                        FlashScreenCellShapeAttr.BaseSideAttr baseSideAttr = (shapeAttr instanceof FlashScreenCellShapeAttr.BaseSideAttr)
                                ? (FlashScreenCellShapeAttr.BaseSideAttr) shapeAttr : null;
                        return new FlashScreenCellShapeInfo(
                                FlashScreenCellShape.RegularPolygon,
                                new FlashScreenCellShapeAttr.RegularPolygonAttr(
                                        3,
                                        (baseSideAttr != null) ? baseSideAttr.getBaseSide() : null,
                                        (baseSideAttr != null) ? baseSideAttr.getCellType() : null,
                                        null,
                                        (baseSideAttr != null) ? baseSideAttr.getFlashScreen() : null
                                )
                        );
                    }
                    // These triangle values fix the base side in the replacement instead of
                    // reading it from shapeAttr. EquilateralTriangleLeft gives a 3-sided polygon
                    // with base side Left, and EquilateralTriangleBottom gives one with base side
                    // Bottom.
                    case EquilateralTriangleLeft: {
                        return new FlashScreenCellShapeInfo(
                                FlashScreenCellShape.RegularPolygon,
                                new FlashScreenCellShapeAttr.RegularPolygonAttr(
                                        3,
                                        FlashScreenCellBaseSide.Left,
                                        null,
                                        null,
                                        null
                                )
                        );
                    }
                    case EquilateralTriangleBottom: {
                        return new FlashScreenCellShapeInfo(
                                FlashScreenCellShape.RegularPolygon,
                                new FlashScreenCellShapeAttr.RegularPolygonAttr(
                                        3,
                                        FlashScreenCellBaseSide.Bottom,
                                        null,
                                        null,
                                        null
                                )
                        );
                    }
                    // Right-triangle values map to RightTriangle with a fixed corner and cell type
                    // Shape: TopLeft here, BottomLeft in the next case.
                    case RightTriangleLeftTop: {
                        return new FlashScreenCellShapeInfo(
                                FlashScreenCellShape.RightTriangle,
                                new FlashScreenCellShapeAttr.BaseCornerAttr(
                                        FlashScreenCellBaseCorner.TopLeft,
                                        FlashScreenCellType.Shape,
                                        null,
                                        null
                                )
                        );
                    }
                    case RightTriangleLeftBottom: {
                        return new FlashScreenCellShapeInfo(
                                FlashScreenCellShape.RightTriangle,
                                new FlashScreenCellShapeAttr.BaseCornerAttr(
                                        FlashScreenCellBaseCorner.BottomLeft,
                                        FlashScreenCellType.Shape,
                                        null,
                                        null
                                )
                        );
                    }
                    // Uses BaseEdgeAttr with edge Left rather than a base side.
                    case IsoscelesTriangleLeft: {
                        return new FlashScreenCellShapeInfo(
                                FlashScreenCellShape.IsoscelesTriangle,
                                new FlashScreenCellShapeAttr.BaseEdgeAttr(
                                        FlashScreenCellBaseEdge.Left,
                                        FlashScreenCellType.Shape,
                                        null,
                                        null
                                )
                        );
                    }
                    // Unlike Circle, Oval sets only the first ArcAttr argument, to false, and
                    // copies nothing from shapeAttr.
                    case Oval: {
                        return new FlashScreenCellShapeInfo(
                                FlashScreenCellShape.Arc,
                                new FlashScreenCellShapeAttr.ArcAttr(
                                        false,
                                        null,
                                        null,
                                        null,
                                        null,
                                        null,
                                        null,
                                        null
                                )
                        );
                    }
                    // Only the shape is replaced; the null attr makes deserialize keep the parsed
                    // shapeAttr.
                    case FlashScreen: {
                        return new FlashScreenCellShapeInfo(
                                FlashScreenCellShape.Rectangle,
                                null
                        );
                    }
                }
            }
            // Reached when the shape matches none of the listed cases, so deserialize keeps both
            // parsed values.
            return null;
        }

        private Companion() {
        }
    }

}

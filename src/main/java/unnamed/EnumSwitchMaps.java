/*
 * Builds the lookup arrays once, when the class loads. Each array maps a model enum constant's
 * ordinal to a fixed case number starting at 1, so a switch can index the array with ordinal() and
 * branch on small constants. Each array is sized by values().length, so an ordinal with no
 * assignment stays 0. Every assignment has its own try that swallows NoSuchFieldError, so a
 * constant missing at run time leaves only its own slot at 0 and class initialization still
 * completes.
 */
package unnamed;

import com.nordavik.flashlight.service.model.AxisType;
import com.nordavik.flashlight.service.model.FlashScreenCellAlignment;
import com.nordavik.flashlight.service.model.FlashScreenCellBaseCorner;
import com.nordavik.flashlight.service.model.FlashScreenCellBaseEdge;
import com.nordavik.flashlight.service.model.FlashScreenCellBaseSide;
import com.nordavik.flashlight.service.model.FlashScreenOrientation;

// Ordinal-to-case lookup tables used by switches over the model enums
public abstract class EnumSwitchMaps {
    /**
     * Indexed by AxisType ordinal: 1 for Horizontal, 2 for Vertical, 0 for anything else.
     */
    public static final int[] $SwitchMap$com$nordavik$flashlight$service$model$AxisType;
    public static final int[] $SwitchMap$com$nordavik$flashlight$service$model$FlashScreenOrientation;
    public static final int[] $SwitchMap$com$nordavik$flashlight$service$model$FlashScreenCellBaseSide;
    public static final int[] $SwitchMap$com$nordavik$flashlight$service$model$FlashScreenCellAlignment;
    public static final int[] $SwitchMap$com$nordavik$flashlight$service$model$FlashScreenCellBaseCorner;
    public static final int[] $SwitchMap$com$nordavik$flashlight$service$model$FlashScreenCellBaseEdge;

    static {
        // Example: Vertical gets 2 at index Vertical.ordinal(). A switch reading this table with
        // axis.ordinal() sees 1 for Horizontal and 2 for Vertical.
        int[] axisTypes = new int[AxisType.values().length];
        try {
            axisTypes[AxisType.Horizontal.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            axisTypes[AxisType.Vertical.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        // Each final field is assigned once, only after its array is completely filled.
        $SwitchMap$com$nordavik$flashlight$service$model$AxisType = axisTypes;
        // Case numbers follow the order of these assignments, not the enum's declaration order:
        // PortraitLocked 1, Portrait 2, LandscapeLocked 3, Landscape 4.
        int[] orientations = new int[FlashScreenOrientation.values().length];
        try {
            orientations[FlashScreenOrientation.PortraitLocked.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            orientations[FlashScreenOrientation.Portrait.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            orientations[FlashScreenOrientation.LandscapeLocked.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            orientations[FlashScreenOrientation.Landscape.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$nordavik$flashlight$service$model$FlashScreenOrientation = orientations;
        // Five sides, numbered 1 to 5 from Center to Bottom.
        int[] baseSides = new int[FlashScreenCellBaseSide.values().length];
        try {
            baseSides[FlashScreenCellBaseSide.Center.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            baseSides[FlashScreenCellBaseSide.Left.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            baseSides[FlashScreenCellBaseSide.Right.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            baseSides[FlashScreenCellBaseSide.Top.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            baseSides[FlashScreenCellBaseSide.Bottom.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$nordavik$flashlight$service$model$FlashScreenCellBaseSide = baseSides;
        // Nine alignments numbered 1 to 9. Center is 1 here as in the sides table, but the two
        // tables are separate and keyed by different enums.
        int[] alignments = new int[FlashScreenCellAlignment.values().length];
        try {
            alignments[FlashScreenCellAlignment.Center.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            alignments[FlashScreenCellAlignment.Left.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            alignments[FlashScreenCellAlignment.Right.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            alignments[FlashScreenCellAlignment.Top.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            alignments[FlashScreenCellAlignment.Bottom.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            alignments[FlashScreenCellAlignment.TopLeft.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            alignments[FlashScreenCellAlignment.TopRight.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            alignments[FlashScreenCellAlignment.BottomLeft.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            alignments[FlashScreenCellAlignment.BottomRight.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$nordavik$flashlight$service$model$FlashScreenCellAlignment = alignments;
        // Four corners numbered 1 to 4: TopLeft, TopRight, BottomLeft, BottomRight.
        int[] baseCorners = new int[FlashScreenCellBaseCorner.values().length];
        try {
            baseCorners[FlashScreenCellBaseCorner.TopLeft.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            baseCorners[FlashScreenCellBaseCorner.TopRight.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            baseCorners[FlashScreenCellBaseCorner.BottomLeft.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            baseCorners[FlashScreenCellBaseCorner.BottomRight.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$nordavik$flashlight$service$model$FlashScreenCellBaseCorner = baseCorners;
        // Four edges numbered 1 to 4: Left, Right, Top, Bottom.
        int[] baseEdges = new int[FlashScreenCellBaseEdge.values().length];
        try {
            baseEdges[FlashScreenCellBaseEdge.Left.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            baseEdges[FlashScreenCellBaseEdge.Right.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            baseEdges[FlashScreenCellBaseEdge.Top.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            baseEdges[FlashScreenCellBaseEdge.Bottom.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$nordavik$flashlight$service$model$FlashScreenCellBaseEdge = baseEdges;
    }

    // The orientation table under the name FlashDrawer reads; declared after the static block that fills it.
    public static final int[] orientationMap = $SwitchMap$com$nordavik$flashlight$service$model$FlashScreenOrientation;
}

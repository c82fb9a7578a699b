/*
 * Each constant pairs a title string resource with its own createFragment body, which builds the
 * editor for that tab. The constructor stores the title, and getTitleRes returns it through
 * AdapterEntry. The static TabStyle is built from values(), so the declaration order below is the
 * tab order, and reordering constants reorders the tabs.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.nordavik.flashlight.R;

/**
 * The tabs of the slide editor's layer page: the detail editors of the current layer's cells.
 * FlashScreenFragment keeps the last one per edit type and opens Shape by default.
 */
public enum FlashScreenDetailType implements AdapterEntry {
    Shape(R.string.flash_screen_detail_shape) {
        // Each override returns a new fragment on every call, so no two tab pages share an editor
        // instance.
        @Override
        public Fragment createFragment() {
            return new ShapeDetailFragment();
        }
    },
    FillColor(R.string.flash_screen_detail_fill_color) {
        @Override
        public Fragment createFragment() {
            return new FlashScreenFillColorFragment2();
        }
    },
    Stroke(R.string.flash_screen_detail_stroke) {
        @Override
        public Fragment createFragment() {
            return new StrokePropertiesFragment();
        }
    },
    StrokeDashes(R.string.flash_screen_detail_stroke_dashes) {
        @Override
        public Fragment createFragment() {
            return new StrokeDashesEditFragment();
        }
    },
    RoundedCorners(R.string.flash_screen_detail_rounded_corners) {
        @Override
        public Fragment createFragment() {
            return new CornerRadiusEditFragment();
        }
    },
    Padding(R.string.flash_screen_detail_padding) {
        @Override
        public Fragment createFragment() {
            return new PaddingFragment();
        }
    },
    Margins(R.string.flash_screen_detail_margins) {
        @Override
        public Fragment createFragment() {
            return new FlashMarginsFragment();
        }
    },
    Size(R.string.flash_screen_detail_size) {
        @Override
        public Fragment createFragment() {
            return new FlashScreenSizeUnitsFragment();
        }
    },
    Position(R.string.flash_screen_detail_position) {
        @Override
        public Fragment createFragment() {
            return new PositionUnitsFragment();
        }
    },
    Scale(R.string.flash_screen_detail_scale) {
        @Override
        public Fragment createFragment() {
            return new CellScaleEditFragment();
        }
    },
    Skew(R.string.flash_screen_detail_skew) {
        @Override
        public Fragment createFragment() {
            return new CellSkewEditFragment();
        }
    },
    Translate(R.string.flash_screen_detail_translate) {
        @Override
        public Fragment createFragment() {
            return new EditCellTranslateFragment();
        }
    },
    Rotation(R.string.flash_screen_detail_rotation) {
        @Override
        public Fragment createFragment() {
            return new RotateCellFragment();
        }
    },
    ShapeRepeat(R.string.flash_screen_shape_repeat) {
        @Override
        public Fragment createFragment() {
            return new ShapeRepeatFragment();
        }
    },
    /**
     * This is the last constant declared, so its ordinal is 14, one less than the 15 tabs that
     * TabStyle receives.
     */
    RotationRepeat(R.string.flash_screen_detail_rotation_repeat) {
        @Override
        public Fragment createFragment() {
            return new RotationRepeatsEditFragment();
        }
    };

    /** The tabs in order; a tab's position is its ordinal. */
    public static final TabStyle<FlashScreenDetailType> e = new TabStyle<>(values());

    /**
     * Fixed per constant when the enum loads. It holds a resource id, not text.
     */
    public final int titleRes;

    /**
     * Enum constructors are private, so titles come only from the fifteen constants above.
     */
    FlashScreenDetailType(int titleRes) {
        this.titleRes = titleRes;
    }

    /**
     * Returns the id itself, and turning it into text is left to the code that reads it.
     */
    @Override
    public int getTitleRes() {
        return titleRes;
    }
}

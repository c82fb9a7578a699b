/*
 * Enumerates the selectable patterns, each carrying a caption string resource id, an asset name
 * and a shared-template flag, which it exposes through the CollectionItem getters. Captions are
 * looked up on every getCaption call through App.instance, so that instance must be set before any
 * caption is read. Constants with nameRes -1 override getCaption and build their text from a
 * format resource and numbers formatted by Equality.formatNumber. The static entries list is built
 * once, after all constants exist.
 */
package com.nordavik.flashlight.service.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import com.nordavik.flashlight.R;

import com.nordavik.flashlight.main.App;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.Equality;

public enum Pattern implements CollectionItem {
    /**
     * Uses the five-argument form with mask 4, so the passed false is treated as the default and
     * sharedTemplate ends up false.
     */
    ExchangeSt(R.string.pattern_name_exchange_st, "exchange_st", false, 4, null),
    /**
     * The three-argument form stores sharedTemplate as given, here true.
     */
    Squares(R.string.pattern_name_squares, "squares", true),
    SquaresInverse(R.string.pattern_name_inverse_squares, "squares_inverse", true),
    Circles(R.string.pattern_name_circles, "circles", false, 4, null),
    /**
     * The four neon constants share one caption resource and differ only in assetName, so their
     * captions alone do not tell them apart.
     */
    NeonLightsWhite(R.string.pattern_name_neon_lights, "neon_lights_white", true),
    NeonLightsOrange(R.string.pattern_name_neon_lights, "neon_lights_orange", true),
    NeonLightsGreen(R.string.pattern_name_neon_lights, "neon_lights_green", true),
    NeonLightsRed(R.string.pattern_name_neon_lights, "neon_lights_red", true),
    HouseOfSport(R.string.pattern_name_house_of_sport, "house_of_sport", false, 4, null),
    /**
     * nameRes is -1 here, so getNameRes gives no valid resource id and this constant must supply
     * its own getCaption.
     */
    FiveBySix(-1, "five_by_six", false, 4, null) {
        @Override
        public String getCaption() {
            String string = App.instance.getString(R.string.pattern_name_five_by_six, Equality.formatNumber(5), Equality.formatNumber(6));
            return string;
        }
    },
    SixByFive(-1, "six_by_five", false, 4, null) {
        @Override
        public String getCaption() {
            // Reuses the five-by-six format resource with the arguments swapped, 6 then 5, so the
            // formatted numbers appear in the caption in reverse order.
            String string = App.instance.getString(R.string.pattern_name_five_by_six, Equality.formatNumber(6), Equality.formatNumber(5));
            return string;
        }
    },
    Sticks1234(R.string.pattern_name_sticks_reverse_sticks_order_by_moving_one_stick, "sticks_1234", true),
    Sticks4321(R.string.pattern_name_sticks_reversed_order, "sticks_4321", true),
    Pennies1234(R.string.pattern_name_pennies_flip_triangle_move_three, "pennies_1234", true),
    Pennies4321(R.string.pattern_name_pennies_flipped_triangle, "pennies_4321", true),
    AbstractArtRedSquare(R.string.pattern_name_abstract_art_red_square, "abstract_art_red_square", true),
    AbstractArtBlackSquare(R.string.pattern_name_abstract_art_black_square, "abstract_art_black_square", true),
    AbstractArtBlackCircle(R.string.pattern_name_abstract_art_black_circle, "abstract_art_black_circle", true),
    AbstractArtBlackCross(R.string.pattern_name_abstract_art_black_cross, "abstract_art_black_cross", true),
    IsoscelesTriangles(R.string.pattern_name_isosceles_triangles, "isosceles_triangles", false, 4, null),
    HoneycombLandscape(R.string.pattern_name_honeycomb, "honeycomb_landscape", false, 4, null),
    GaltonBoard(R.string.pattern_name_galton_board, "galton_board", false, 4, null),
    UnitCircles10By10(-1, "unit_circles_10_by_10", true) {
        @Override
        public String getCaption() {
            // Fills the format resource with three formatted numbers, 100, 10 and 10, in that
            // argument order.
            String string = App.instance.getString(R.string.pattern_name_unit_circles_10_by_10, Equality.formatNumber(100), Equality.formatNumber(10), Equality.formatNumber(10));
            return string;
        }
    },
    UnitCircles10By10Packed(-1, "unit_circles_10_by_10_packed", true) {
        @Override
        public String getCaption() {
            // Has the same shape as the unpacked variant but with 106 as the first argument.
            String string = App.instance.getString(R.string.pattern_name_unit_circles_10_by_10_packed, Equality.formatNumber(106), Equality.formatNumber(10), Equality.formatNumber(10));
            return string;
        }
    },
    PolkaDots(R.string.pattern_name_polka_dots, "polka_dots", false, 4, null),
    Harlequin(R.string.pattern_name_harlequin, "harlequin", false, 4, null),
    Crosshatch(R.string.pattern_name_crosshatch, "crosshatch", false, 4, null),
    Lattice(R.string.pattern_name_lattice, "lattice", false, 4, null),
    RedStar(R.string.pattern_name_red_star, "red_star", false, 4, null),
    USRoundelWW2(R.string.pattern_name_united_states_roundel_ww2, "us_roundel_ww2", false, 4, null),
    RoyalAirForceRoundel(R.string.pattern_name_royal_air_force_roundel, "royal_air_force_roundel", false, 4, null),
    RoundelOfThePortugueseAirForce(R.string.pattern_name_roundel_of_the_portuguese_air_force, "roundel_of_the_portuguese_air_force", false, 4, null),
    RoyalNetherlandsAirAndSpaceForceRoundel(R.string.pattern_name_royal_netherlands_air_and_space_force_roundel, "royal_netherlands_air_and_space_force_roundel", false, 4, null),
    MauritiusCoastGuardRoundel(R.string.pattern_name_mauritius_coast_guard_roundel, "mauritius_coast_guard_roundel", false, 4, null),
    CurlingRings(R.string.pattern_name_sport_of_curling_rings, "curling_rings", false, 4, null),
    CurlingRingsMilanoCortina(R.string.pattern_name_sport_of_curling_rings_milano_cortina_italy, "curling_rings_milano_cortina", true),
    Checkerboard(R.string.pattern_name_checkerboard, "checkerboard", false, 4, null),
    /**
     * NaviLensElevator and NaviLensToEscalator share one caption resource, and only their
     * assetName distinguishes them.
     */
    NaviLensElevator(R.string.pattern_name_navi_lens, "navi_lens_elevator", true),
    NaviLensToEscalator(R.string.pattern_name_navi_lens, "navi_lens_to_escalator", true),
    ParkStBrickPattern(R.string.pattern_name_park_street_brick_pattern, "park_st_brick_pattern", false, 4, null);
    
    private static final EnumEntries<Pattern> entries;
    /**
     * Returned by getAssetName, and different for every constant declared above.
     */
    private final String assetName;
    private final int nameRes;
    private final boolean sharedTemplate;
    public static final Companion Companion = new Companion(null);
    public static final String ASSET_FOLDER = "pattern";
    public static final String COLLECTION_NAME = "Patterns";

    public static EnumEntries<Pattern> getEntries() {
        return entries;
    }

    private Pattern(int nameRes, String assetName, boolean sharedTemplate) {
        this.nameRes = nameRes;
        this.assetName = assetName;
        this.sharedTemplate = sharedTemplate;
    }

    // Bit 4 of the mask means sharedTemplate was left at its default (false)
    Pattern(int nameRes, String assetName, boolean sharedTemplate, int defaultsMask, DefaultConstructorMarker marker) {
        // For example, ExchangeSt passes mask 4: 4 & 4 is 4, which is nonzero, so false is stored
        // whatever sharedTemplate held. A mask without that bit keeps the passed value.
        this(nameRes, assetName, (defaultsMask & 4) != 0 ? false : sharedTemplate);
    }

    public final int getNameRes() {
        return this.nameRes;
    }

    @Override
    public String getAssetName() {
        return this.assetName;
    }

    @Override
    public boolean getSharedTemplates() {
        return this.sharedTemplate;
    }

    @Override
    public String getAssetFolderOverride() {
        // Delegates to the CollectionItem default instead of naming a folder here.
        return CollectionItem.super.getAssetFolderOverride();
    }

    @Override
    public String getCaption() {
        // Looks up nameRes on each call rather than caching the result. Constants whose nameRes is
        // -1 rely on their own overrides instead of this lookup.
        return App.instance.getString(this.nameRes);
    }

    public static final class Companion {
        /**
         * Companion holds no state, and both constructors only build the single instance stored in
         * the Companion field.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Companion() {
        }
    }

    static {
        // Runs after every constant above has been constructed, so values() returns all of them in
        // declaration order, which entries keeps.
        entries = EnumEntriesKt.enumEntries(values());
    }
}

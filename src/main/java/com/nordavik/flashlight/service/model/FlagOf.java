/*
 * Enumerates regional, city and other flags as collection items, each carrying a caption string
 * resource, an asset file name, a shared-templates flag and an optional region code. The caption
 * is resolved from its resource through MultiTypeHelper. Asset folder, template and flash-screen
 * behaviour fall through to CollectionItem's default methods, except where a constant body
 * overrides them. getEntries exposes the constants in declaration order.
 */
package com.nordavik.flashlight.service.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import com.nordavik.flashlight.R;
import com.nordavik.flashlight.main.App;

import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.MultiTypeHelper;

public enum FlagOf implements CollectionItem {
    England(R.string.flag_of_england, "england"),
    Scotland(R.string.flag_of_scotland, "scotland"),
    StPatrickCross(R.string.flag_of_saint_patrick_cross, "saint_patrick_cross"),
    /**
     * This constant body replaces the enum-level getAssetFolderOverride, so UnitedKingdom reports
     * "country_flag" rather than the CollectionItem default; FaroeIslands does the same.
     */
    UnitedKingdom(R.string.flag_country_name_united_kingdom, "united_kingdom") {
        @Override
        public String getAssetFolderOverride() {
            return "country_flag";
        }
    },
    Cornwall(R.string.flag_of_cornwall, "cornwall"),
    Orkney(R.string.flag_orkney, "orkney"),
    Shetland(R.string.flag_shetland, "shetland"),
    /**
     * The four-argument form is used only here, for FaroeIslands and for PuertoRico, each with
     * sharedTemplates false and a two-letter region code; every other constant gets a null region.
     */
    Aland(R.string.flag_aland, "aland", false, "AX"),
    Scania(R.string.flag_scania, "scania"),
    FaroeIslands(R.string.flag_faroe_islands, "faroe_islands", false, "FO") {
        @Override
        public String getAssetFolderOverride() {
            return "country_flag";
        }
    },
    DenmarkState(R.string.flag_country_name_denmark_state, "denmark_state"),
    NorthHolland(R.string.flag_north_holland, "north_holland"),
    BasqueCountry(R.string.flag_basque_country, "basque_country"),
    LadinsItaly(R.string.flag_ladins_italy, "ladins_italy"),
    Europe(R.string.flag_europe, "europe"),
    CrossOfBurgundy(R.string.flag_cross_of_burgundy, "cross_of_burgundy"),
    Madeira(R.string.flag_madeira_portugal, "madeira_portugal"),
    AlexandriaEgypt(R.string.flag_alexandria_egypt, "alexandria_egypt"),
    LondonUnitedKingdom(R.string.flag_london_united_kingdom, "london_united_kingdom"),
    BarcelonaSpain(R.string.flag_barcelona_spain, "barcelona_spain"),
    FukuokaJapan(R.string.flag_fukuoka_japan, "fukuoka_japan"),
    NagoyaJapan(R.string.flag_nagoya_japan, "nagoya_japan"),
    OsakaJapan(R.string.flag_osaka_japan, "osaka_japan"),
    TokyoJapan(R.string.flag_tokyo_japan, "tokyo_japan"),
    KualaLumpurMalaysia(R.string.flag_kuala_lumpur_malaysia, "kuala_lumpur_malaysia"),
    HongKong(R.string.flag_hong_kong, "hong_kong"),
    SeoulSouthKorea(R.string.flag_seoul_south_korea, "seoul_south_korea"),
    TorontoCanada(R.string.flag_toronto_canada, "toronto_canada"),
    Quebec(R.string.flag_quebec, "quebec"),
    Dagestan(R.string.flag_dagestan, "dagestan"),
    PanAfrican(R.string.flag_pan_african__afro_american__black_libration__unia, "pan_african"),
    PuertoRico(R.string.flag_puerto_rico, "puerto_rico", false, "PR"),
    ChicagoIllinois(R.string.flag_city_name_chicago_illinois, "chicago_illinois"),
    Indianapolis(R.string.flag_indianapolis, "indianapolis_indiana"),
    PortlandOregon(R.string.flag_portland_oregon, "portland_oregon"),
    WashingtonDC(R.string.flag_washington_d_c, "washington_d_c"),
    Alabama(R.string.flag_state_name_alabama, "state_of_alabama"),
    Alaska(R.string.flag_state_name_alaska, "state_of_alaska"),
    Arizona(R.string.flag_state_name_arizona, "state_of_arizona"),
    Colorado(R.string.flag_state_name_colorado, "state_of_colorado"),
    Georgia(R.string.flag_state_name_georgia, "state_of_georgia"),
    Hawaii(R.string.flag_state_name_hawaii, "state_of_hawaii"),
    Iowa(R.string.flag_state_name_iowa, "state_of_iowa"),
    Minnesota(R.string.flag_state_name_minnesota, "state_of_minnesota"),
    Mississippi(R.string.flag_state_name_mississippi, "state_of_mississippi"),
    NewMexico(R.string.flag_state_name_new_mexico, "state_of_new_mexico"),
    RhodeIsland(R.string.flag_state_name_rhode_island, "state_of_rhode_island"),
    SouthCarolina(R.string.flag_state_name_south_carolina, "state_of_south_carolina"),
    Tennessee(R.string.flag_state_name_tennessee, "state_of_tennessee"),
    Texas(R.string.flag_state_name_texas, "state_of_texas"),
    Utah(R.string.flag_state_name_utah, "state_of_utah");

    public static final String ASSET_FOLDER = "flag_of";
    /**
     * Built once from values(), so its order and indexes follow declaration order; inserting or
     * moving a constant shifts every later index and ordinal.
     */
    private static final EnumEntries<FlagOf> $ENTRIES = EnumEntriesKt.enumEntries(values());
    public static final Companion Companion = new Companion(null);
    private final String region;
    private final String assetName;
    private final int nameRes;
    /**
     * Every constant passes false, either directly or through the two-argument constructor, so
     * getSharedTemplates returns false for all of them.
     */
    private final boolean sharedTemplates;

    @Override
    public String getAssetFolderOverride() {
        // Forwards to the interface default; the constant bodies of UnitedKingdom and FaroeIslands
        // take precedence over this method.
        return CollectionItem.super.getAssetFolderOverride();
    }

    @Override
    public String getAssetName() {
        return this.assetName;
    }

    @Override
    public String getCaption() {
        App app = App.instance;
        // The caption text is not stored; it is looked up from nameRes through MultiTypeHelper on
        // each call.
        return MultiTypeHelper.getStringRes(this.nameRes);
    }

    @Override
    public boolean getMultiUseTemplate() {
        // Forwards to the CollectionItem default, since the enum keeps no template state of its
        // own apart from sharedTemplates.
        return CollectionItem.super.getMultiUseTemplate();
    }

    public final int getNameRes() {
        return this.nameRes;
    }

    public final String getRegion() {
        return this.region;
    }

    @Override
    public boolean getSharedTemplates() {
        return this.sharedTemplates;
    }

    @Override
    public String getTemplateCaption() {
        return CollectionItem.super.getTemplateCaption();
    }

    @Override
    public Integer getTemplateCaptionRes() {
        return CollectionItem.super.getTemplateCaptionRes();
    }

    @Override
    public FlashScreensItem makeFlashScreensItem() {
        // Building the flash-screens item is left entirely to the interface default.
        return CollectionItem.super.makeFlashScreensItem();
    }

    public static EnumEntries<FlagOf> getEntries() {
        return $ENTRIES;
    }

    FlagOf(int nameRes, String assetName) {
        // Shorthand for constants without a region: sharedTemplates is false and region is null.
        this(nameRes, assetName, false, null);
    }

    FlagOf(int nameRes, String assetName, boolean sharedTemplates, String region) {
        this.nameRes = nameRes;
        this.assetName = assetName;
        this.sharedTemplates = sharedTemplates;
        this.region = region;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }
}

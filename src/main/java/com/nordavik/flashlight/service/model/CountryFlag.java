/*
 * Models the built-in collection of country flags, one enum constant per flag. Each constant
 * carries a string resource for its caption, an asset name, an optional region code and, for one
 * constant, a colour order list. The shorter constructors fill in the remaining fields. The
 * companion exposes a map from region code to flags, built by buildRegionMap from the entry list
 * in declaration order. Several CollectionItem methods are overridden only to forward to the
 * interface defaults, while the asset name, caption and shared-template flag come from the fields.
 */
package com.nordavik.flashlight.service.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import com.nordavik.flashlight.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.LazyFactory;
import unnamed.LazyValue;
import unnamed.ListBuilders;
import com.nordavik.flashlight.main.App;

/**
 * Constants are declared as (caption resource, asset name, region) except one. Region codes need
 * not be unique or present: two constants share a code, one has none, and one uses a longer code.
 * Declaration order matters because ENTRIES iterates in this order, and that order decides the
 * order of flags inside each region list of the region map.
 */
public enum CountryFlag implements CollectionItem {
    Albania(R.string.flag_country_name_albania, "albania", "AL"),
    Algeria(R.string.flag_country_name_algeria, "algeria", "DZ"),
    AndorraCivil(R.string.flag_country_name_andorra_civil, "andorra_civil", "AD"),
    Angola(R.string.flag_country_name_angola, "angola", "AO"),
    AntiguaAndBarbuda(R.string.flag_country_name_antigua_and_barbuda, "antigua_and_barbuda", "AG"),
    Argentina(R.string.flag_country_name_argentina, "argentina", "AR"),
    Armenia(R.string.flag_country_name_armenia, "armenia", "AM"),
    Australia(R.string.flag_country_name_australia, "australia", "AU"),
    AustriaCivil(R.string.flag_country_name_austria_civil, "austria_civil", "AT"),
    Azerbaijan(R.string.flag_country_name_azerbaijan, "azerbaijan", "AZ"),
    Bahamas(R.string.flag_country_name_bahamas, "bahamas", "BS"),
    Bahrain(R.string.flag_country_name_bahrain, "bahrain", "BH"),
    Bangladesh(R.string.flag_country_name_bangladesh, "bangladesh", "BD"),
    Barbados(R.string.flag_country_name_barbados, "barbados", "BB"),
    Belgium(R.string.flag_country_name_belgium, "belgium", "BE"),
    Benin(R.string.flag_country_name_benin, "benin", "BJ"),
    BoliviaCivil(R.string.flag_country_name_bolivia_civil, "bolivia_civil", "BO"),
    /**
     * Shares region "BO" with BoliviaCivil, so the region map lists both under one key, as
     * [BoliviaCivil, Wiphala], in declaration order.
     */
    Wiphala(R.string.flag_country_name_wiphala, "wiphala", "BO"),
    BosniaAndHerzegovina(R.string.flag_country_name_bosnia_and_herzegovina, "bosnia_and_herzegovina", "BA"),
    Botswana(R.string.flag_country_name_botswana, "botswana", "BW"),
    Brunei(R.string.flag_country_name_brunei, "brunei", "BN"),
    Bulgaria(R.string.flag_country_name_bulgaria, "bulgaria", "BG"),
    BurkinaFaso(R.string.flag_country_name_burkina_faso, "burkina_faso", "BF"),
    Burundi(R.string.flag_country_name_burundi, "burundi", "BI"),
    Cameroon(R.string.flag_country_name_cameroon, "cameroon", "CM"),
    Canada(R.string.flag_country_name_canada, "canada", "CA"),
    CapeVerde(R.string.flag_country_name_cape_verde, "cape_verde", "CV"),
    CentralAfricanRepublic(R.string.flag_country_name_central_african_republic, "central_african_republic", "CF"),
    Chad(R.string.flag_country_name_chad, "chad", "TD"),
    Chile(R.string.flag_country_name_chile, "chile", "CL"),
    China(R.string.flag_country_name_china, "china", "CN"),
    Colombia(R.string.flag_country_name_colombia, "colombia", "CO"),
    Comoros(R.string.flag_country_name_comoros, "comoros", "KM"),
    Curacao(R.string.flag_country_name_curacao, "curacao", "CW"),
    Cyprus(R.string.flag_country_name_cyprus, "cyprus", "CY"),
    DemocraticRepublicOfTheCongo(R.string.flag_country_name_democratic_republic_of_the_congo, "democratic_republic_of_the_congo", "CD"),
    RepublicOfTheCongo(R.string.flag_country_name_republic_of_the_congo, "republic_of_the_congo", "CG"),
    CostaRica(R.string.flag_country_name_costa_rica, "costa_rica", "CR"),
    Cuba(R.string.flag_country_name_cuba, "cuba", "CU"),
    CzechRepublic(R.string.flag_country_name_czech_republic, "czech_republic", "CZ"),
    Denmark(R.string.flag_country_name_denmark, "denmark", "DK"),
    FaroeIslands(R.string.flag_country_name_faroe_islands, "faroe_islands", "FO"),
    Greenland(R.string.flag_country_name_greenland, "greenland", "GL"),
    Djibouti(R.string.flag_country_name_djibouti, "djibouti", "DJ"),
    DominicanRepublicCivil(R.string.flag_country_name_dominican_republic_civil, "dominican_republic_civil", "DO"),
    Eritrea(R.string.flag_country_name_eritrea, "eritrea", "ER"),
    Estonia(R.string.flag_country_name_estonia, "estonia", "EE"),
    Eswatini(R.string.flag_country_name_eswatini, "eswatini", "SZ"),
    Ethiopia(R.string.flag_country_name_ethiopia, "ethiopia", "ET"),
    Finland(R.string.flag_country_name_finland, "finland", "FI"),
    France(R.string.flag_country_name_france, "france", "FR"),
    Gabon(R.string.flag_country_name_gabon, "gabon", "GA"),
    Gambia(R.string.flag_country_name_gambia, "gambia", "GM"),
    Georgia(R.string.flag_country_name_georgia, "georgia", "GE"),
    Abkhazia(R.string.flag_country_name_abkhazia, "abkhazia", "XA"),
    SouthOssetia(R.string.flag_country_name_south_ossetia, "south_ossetia", "XO"),
    /**
     * The region is null, so getRegion returns null and buildRegionMap files this constant under
     * the null key, which LinkedHashMap permits.
     */
    Transnistria(R.string.flag_country_name_transnistria, "transnistria", null),
    Ghana(R.string.flag_country_name_ghana, "ghana", "GH"),
    Germany(R.string.flag_country_name_germany, "germany", "DE"),
    Greece(R.string.flag_country_name_greece, "greece", "GR"),
    Grenada(R.string.flag_country_name_grenada, "grenada", "GD"),
    GuatemalaCivil(R.string.flag_country_name_guatemala_civil, "guatemala_civil", "GT"),
    Guinea(R.string.flag_country_name_guinea, "guinea", "GN"),
    GuineaBissau(R.string.flag_country_name_guinea_bissau, "guinea_bissau", "GW"),
    Guyana(R.string.flag_country_name_guyana, "guyana", "GY"),
    HaitiCivil(R.string.flag_country_name_haiti_civil, "haiti_civil", "HT"),
    Honduras(R.string.flag_country_name_honduras, "honduras", "HN"),
    Hungary(R.string.flag_country_name_hungary, "hungary", "HU"),
    Iceland(R.string.flag_country_name_iceland, "iceland", "IS"),
    India(R.string.flag_country_name_india, "india", "IN"),
    Indonesia(R.string.flag_country_name_indonesia, "indonesia", "ID"),
    Iran(R.string.flag_country_name_iran, "iran", "IR"),
    Iraq(R.string.flag_country_name_iraq, "iraq", "IQ"),
    Ireland(R.string.flag_country_name_ireland, "ireland", "IE"),
    Israel(R.string.flag_country_name_israel, "israel", "IL"),
    Italy(R.string.flag_country_name_italy, "italy", "IT"),
    IvoryCoast(R.string.flag_country_name_ivory_coast, "ivory_coast", "CI"),
    Jamaica(R.string.flag_country_name_jamaica, "jamaica", "JM"),
    Japan(R.string.flag_country_name_japan, "japan", "JP"),
    Jordan(R.string.flag_country_name_jordan, "jordan", "JO"),
    Kazakhstan(R.string.flag_country_name_kazakhstan, "kazakhstan", "KZ"),
    Kenya(R.string.flag_country_name_kenya, "kenya", "KE"),
    Kiribati(R.string.flag_country_name_kiribati, "kiribati", "KI"),
    Kosovo(R.string.flag_country_name_kosovo, "kosovo", "XK"),
    Kuwait(R.string.flag_country_name_kuwait, "kuwait", "KW"),
    Kyrgyzstan(R.string.flag_country_name_kyrgyzstan, "kyrgyzstan", "KG"),
    Laos(R.string.flag_country_name_laos, "laos", "LA"),
    Latvia(R.string.flag_country_name_latvia, "latvia", "LV"),
    Lebanon(R.string.flag_country_name_lebanon, "lebanon", "LB"),
    Lesotho(R.string.flag_country_name_lesotho, "lesotho", "LS"),
    Liberia(R.string.flag_country_name_liberia, "liberia", "LR"),
    Libya(R.string.flag_country_name_libya, "libya", "LY"),
    Lithuania(R.string.flag_country_name_lithuania, "lithuania", "LT"),
    Luxembourg(R.string.flag_country_name_luxembourg, "luxembourg", "LU"),
    Madagascar(R.string.flag_country_name_madagascar, "madagascar", "MG"),
    Malaysia(R.string.flag_country_name_malaysia, "malaysia", "MY"),
    Maldives(R.string.flag_country_name_maldives, "maldives", "MV"),
    Mali(R.string.flag_country_name_mali, "mali", "ML"),
    MarshallIslands(R.string.flag_country_name_marshall_islands, "marshall_islands", "MH"),
    Mauritania(R.string.flag_country_name_mauritania, "mauritania", "MR"),
    Mauritius(R.string.flag_country_name_mauritius, "mauritius", "MU"),
    Micronesia(R.string.flag_country_name_micronesia, "micronesia", "FM"),
    Monaco(R.string.flag_country_name_monaco, "monaco", "MC"),
    Mongolia(R.string.flag_country_name_mongolia, "mongolia", "MN"),
    Morocco(R.string.flag_country_name_morocco, "morocco", "MA"),
    Mozambique(R.string.flag_country_name_mozambique, "mozambique", "MZ"),
    Myanmar(R.string.flag_country_name_myanmar, "myanmar", "MM"),
    Namibia(R.string.flag_country_name_namibia, "namibia", "NA"),
    Nauru(R.string.flag_country_name_nauru, "nauru", "NR"),
    TheNetherlands(R.string.flag_country_name_the_netherlands, "the_netherlands", "NL"),
    NewZealand(R.string.flag_country_name_new_zealand, "new_zealand", "NZ"),
    CookIslands(R.string.flag_country_name_cook_islands, "cook_islands", "CK"),
    Niue(R.string.flag_country_name_niue, "niue", "NU"),
    Niger(R.string.flag_country_name_niger, "niger", "NE"),
    Nigeria(R.string.flag_country_name_nigeria, "nigeria", "NG"),
    NorthKorea(R.string.flag_country_name_north_korea, "north_korea", "KP"),
    NorthMacedonia(R.string.flag_country_name_north_macedonia, "north_macedonia", "MK"),
    Norway(R.string.flag_country_name_norway, "norway", "NO"),
    Oman(R.string.flag_country_name_oman, "oman", "OM"),
    Pakistan(R.string.flag_country_name_pakistan, "pakistan", "PK"),
    Palau(R.string.flag_country_name_palau, "palau", "PW"),
    Palestine(R.string.flag_country_name_palestine, "palestine", "PS"),
    Panama(R.string.flag_country_name_panama, "panama", "PA"),
    PapuaNewGuinea(R.string.flag_country_name_papua_new_guinea, "papua_new_guinea", "PG"),
    Paraguay(R.string.flag_country_name_paraguay, "paraguay", "PY"),
    PeruCivil(R.string.flag_country_name_peru_civil, "peru_civil", "PE"),
    Philippines(R.string.flag_country_name_philippines, "philippines", "PH"),
    Poland(R.string.flag_country_name_poland, "poland", "PL"),
    Qatar(R.string.flag_country_name_qatar, "qatar", "QA"),
    Romania(R.string.flag_country_name_romania, "romania", "RO"),
    Russia(R.string.flag_country_name_russia, "russia", "RU"),
    Rwanda(R.string.flag_country_name_rwanda, "rwanda", "RW"),
    SaintKittsAndNevis(R.string.flag_country_name_saint_kitts_and_nevis, "saint_kitts_and_nevis", "KN"),
    SaintLucia(R.string.flag_country_name_saint_lucia, "saint_lucia", "LC"),
    SaintVincentAndTheGrenadines(R.string.flag_country_name_saint_vincent_and_the_grenadines, "saint_vincent_and_the_grenadines", "VC"),
    Samoa(R.string.flag_country_name_samoa, "samoa", "WS"),
    SaoTomeAndPrincipe(R.string.flag_country_name_sao_tome_and_principe, "sao_tome_and_principe", "ST"),
    Senegal(R.string.flag_country_name_senegal, "senegal", "SN"),
    SerbiaCivil(R.string.flag_country_name_serbia_civil, "serbia_civil", "RS"),
    Seychelles(R.string.flag_country_name_seychelles, "seychelles", "SC"),
    SierraLeone(R.string.flag_country_name_sierra_leone, "sierra_leone", "SL"),
    Singapore(R.string.flag_country_name_singapore, "singapore", "SG"),
    Slovakia(R.string.flag_country_name_slovakia, "slovakia", "SK"),
    Slovenia(R.string.flag_country_name_slovenia, "slovenia", "SI"),
    SolomonIslands(R.string.flag_country_name_solomon_islands, "solomon_islands", "SB"),
    Somalia(R.string.flag_country_name_somalia, "somalia", "SO"),
    SouthAfrica(R.string.flag_country_name_south_africa, "south_africa", "ZA"),
    SouthKorea(R.string.flag_country_name_south_korea, "south_korea", "KR"),
    SouthSudan(R.string.flag_country_name_south_sudan, "south_sudan", "SS"),
    SpainCivil(R.string.flag_country_name_spain_civil_flag, "spain_civil", "ES"),
    SriLanka(R.string.flag_country_name_sri_lanka, "sri_lanka", "LK"),
    Sudan(R.string.flag_country_name_sudan, "sudan", "SD"),
    Suriname(R.string.flag_country_name_suriname, "suriname", "SR"),
    Sweden(R.string.flag_country_name_sweden, "sweden", "SE"),
    Switzerland(R.string.flag_country_name_switzerland, "switzerland", "CH"),
    Syria(R.string.flag_country_name_syria, "syria", "SY"),
    Taiwan(R.string.flag_country_name_taiwan, "taiwan", "TW"),
    Tanzania(R.string.flag_country_name_tanzania, "tanzania", "TZ"),
    Thailand(R.string.flag_country_name_thailand, "thailand", "TH"),
    TimorLeste(R.string.flag_country_name_timor_leste, "timor_leste", "TL"),
    Togo(R.string.flag_country_name_togo, "togo", "TG"),
    Tonga(R.string.flag_country_name_tonga, "tonga", "TO"),
    TrinidadAndTobago(R.string.flag_country_name_trinidad_and_tobago, "trinidad_and_tobago", "TT"),
    Tunisia(R.string.flag_country_name_tunisia, "tunisia", "TN"),
    Turkey(R.string.flag_country_name_turkey, "turkey", "TR"),
    /**
     * This code is compared as a whole string, so it forms its own key in the region map and is
     * not grouped with Cyprus under "CY".
     */
    NorthernCyprus(R.string.flag_country_name_northern_cyprus, "northern_cyprus", "CY-TCC"),
    Tuvalu(R.string.flag_country_name_tuvalu, "tuvalu", "TV"),
    Uganda(R.string.flag_country_name_uganda, "uganda", "UG"),
    Ukraine(R.string.flag_country_name_ukraine, "ukraine", "UA"),
    UnitedArabEmirates(R.string.flag_country_name_united_arab_emirates, "united_arab_emirates", "AE"),
    UnitedKingdom(R.string.flag_country_name_united_kingdom, "united_kingdom", "GB"),
    /**
     * This is the only constant that uses the four-argument constructor, so it is the only one
     * whose getColorsOrder is not null. The array {1, 0} becomes the list [1, 0] through
     * ListBuilders.listOf.
     */
    UnitedState(R.string.flag_country_name_united_states, "united_states", "US", new Integer[] {1, 0}),
    Uzbekistan(R.string.flag_country_name_uzbekistan, "uzbekistan", "UZ"),
    Vanuatu(R.string.flag_country_name_vanuatu, "vanuatu", "VU"),
    VenezuelaCivil(R.string.flag_country_name_venezuela_civil, "venezuela_civil", "VE"),
    Vietnam(R.string.flag_country_name_vietnam, "vietnam", "VN"),
    Yemen(R.string.flag_country_name_yemen, "yemen", "YE"),
    Zambia(R.string.flag_country_name_zambia, "zambia", "ZM"),
    Zimbabwe(R.string.flag_country_name_zimbabwe, "zimbabwe", "ZW");

    /**
     * This is the single holder of the region map; callers reach it as
     * CountryFlag.Companion.getRegionMap().
     */
    public static final Companion Companion = new Companion();

    private final int nameRes;
    private final String assetName;
    /**
     * Both shorter constructors pass false, and every constant uses one of them, so this field is
     * false for every constant.
     */
    private final boolean sharedTemplates;
    /**
     * This is either a region code string or null. It is used as the grouping key in
     * buildRegionMap.
     */
    private final String region;
    /**
     * This is null unless the constant passes an Integer array; among the shown constants, only
     * UnitedState does.
     */
    private final List<Integer> colorsOrder;

    /**
     * Sets every field in one place. No constant calls it directly; it is reached only through the
     * two shorter constructors below.
     */
    CountryFlag(
            int nameRes,
            String assetName,
            boolean sharedTemplates,
            String region,
            List<Integer> colorsOrder) {
        this.nameRes = nameRes;
        this.assetName = assetName;
        this.sharedTemplates = sharedTemplates;
        this.region = region;
        this.colorsOrder = colorsOrder;
    }
    CountryFlag(
            int nameRes,
            String assetName,
            String region) {
        // Used by all constants except UnitedState: there are no shared templates and no colour
        // order, so getColorsOrder returns null for these.
        this(nameRes, assetName, false, region, null);
    }
    CountryFlag(
            int nameRes,
            String assetName,
            String region,
            Integer[] colorsOrder) {
        // Turns the varargs-style array into a List with ListBuilders.listOf before storing it;
        // sharedTemplates is still forced to false.
        this(nameRes, assetName, false, region, ListBuilders.listOf(colorsOrder));
    }


    public static final String COLLECTION_NAME = "Country flags";
    public static final String ASSET_FOLDER = "country_flag";
    /**
     * Built once during class initialisation from values(), so it follows declaration order.
     * buildRegionMap iterates this object, and getEntries returns this same instance on every
     * call.
     */
    private static final EnumEntries<CountryFlag> ENTRIES = EnumEntriesKt.enumEntries(CountryFlag.values());
    public static EnumEntries<CountryFlag> getEntries() {
        return ENTRIES;
    }

    /**
     * This override and the other plain forwarding overrides below add no behaviour of their own;
     * they return whatever the CollectionItem default computes for this constant.
     */
    @Override
    public String getAssetFolderOverride() {
        return CollectionItem.super.getAssetFolderOverride();
    }

    @Override
    public String getAssetName() {
        // The asset name is a lowercase, underscore-separated form of the flag name, for example
        // "united_states" for UnitedState. It is returned as stored.
        return assetName;
    }

    @Override
    public String getCaption() {
        // The caption is resolved on every call instead of being cached, so it follows the app's
        // current string resources. App.instance must already be set when this runs, or the call
        // fails.
        return App.instance.getString(nameRes);
    }

    /**
     * Callers must handle null here, which is the value for every constant except UnitedState ([1,
     * 0]).
     */
    public final List<Integer> getColorsOrder() {
        return colorsOrder;
    }

    @Override
    public boolean getMultiUseTemplate() {
        return CollectionItem.super.getMultiUseTemplate();
    }

    public final int getNameRes() {
        // Returns the raw resource id that getCaption resolves; callers can resolve it themselves
        // against another context.
        return nameRes;
    }

    public final String getRegion() {
        // This may be null, as it is for Transnistria. It is the same value used as the key in the
        // region map.
        return region;
    }

    @Override
    public boolean getSharedTemplates() {
        // Backed by the field rather than the interface default; with the shown constructors it is
        // false for every constant.
        return sharedTemplates;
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
        return CollectionItem.super.makeFlashScreensItem();
    }


    public static final class Companion {
        /**
         * Holds the region map behind a LazyValue created with buildRegionMap as its source.
         * getRegionMap reads the map through this delegate instead of building a new map on each
         * call.
         */
        private final LazyValue regionMapDelegate = LazyFactory.lazy(CountryFlag::buildRegionMap);

        /**
         * The private constructor means the static Companion field is the only instance, so there
         * is a single region map delegate.
         */
        private Companion() {}

        @SuppressWarnings("unchecked")
        public final Map<String, List<CountryFlag>> getRegionMap() {
            // LazyValue hands back an untyped value, so the cast restores the map type; it holds
            // because the delegate's source is buildRegionMap.
            return (Map<String, List<CountryFlag>>) regionMapDelegate.getValue();
        }
    }

    // Groups flags by region code; flags without a region end up under the null key.
    @SuppressWarnings("unchecked")
    private static Map<String, List<CountryFlag>> buildRegionMap() {
        // LinkedHashMap keeps keys in first-seen order and accepts the null key. For example, keys
        // start "AL", "DZ", "AD"; "BO" appears once, when BoliviaCivil is reached, and
        // Transnistria's null key is added when the loop reaches it.
        Map<String, List<CountryFlag>> map = new LinkedHashMap<>();
        // The cast relies on EnumEntries iterating CountryFlag constants. Any other element type
        // would fail with ClassCastException inside this loop.
        for (CountryFlag entry : (Iterable<CountryFlag>) getEntries()) {
            // Entries are grouped by exact string equality of the region code, with null compared
            // to null. No normalisation is done, so "CY" and "CY-TCC" stay separate.
            String region = entry.region;
            // A null result here means the region has not been seen yet, because the loop only
            // ever stores non-null lists.
            List<CountryFlag> list = map.get(region);
            if (list == null) {
                // Each list is created on the first flag of its region, so no list in the map is
                // ever empty.
                list = new ArrayList<>();
                map.put(region, list);
            }
            // Appending in iteration order keeps each list in declaration order. A region seen
            // twice, such as "BO", gets its second flag appended to the existing list instead of a
            // new one.
            list.add(entry);
        }
        // The result has one key per distinct region value, including null, and every constant
        // appears in exactly one list.
        return map;
    }
}

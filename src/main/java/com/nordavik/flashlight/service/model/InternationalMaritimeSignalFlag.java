/*
 * Describes the flag set of the international maritime signal code: the letters A to Z, three
 * substitute flags, the digits 0 to 9 and a point/one-half flag, each with optional string
 * resources for names and meanings plus an asset name. Each constant is fixed at construction and
 * exposes its data through getters and the CollectionItem methods. The Companion turns a character
 * into its flag using a map built once, on first lookup, from every constant's letter and
 * alternate letter. Substitutes have no letter, so they are reached only by their index in
 * getSubstitute.
 */
package com.nordavik.flashlight.service.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import com.nordavik.flashlight.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.CollectionUtils;
import kotlin.Lazy;
import unnamed.LazyValue;
import unnamed.MultiTypeHelper;

public enum InternationalMaritimeSignalFlag implements CollectionItem {
    /**
     * Argument order for every constant: letter, alternate letter, radio-name resource,
     * alternate-name resource, single-flag meaning resource, its description, alternate
     * single-flag meaning, its description, then asset name. A null marks a value the flag lacks,
     * and the matching getter then returns null.
     */
    Alfa(
            'A',
            null,
            R.string.international_maritime_signal_flag_alfa_radio_name,
            null,
            R.string.international_maritime_signal_flag_alfa_meaning_as_single_flag,
            null,
            null,
            null,
            "alfa"),
    Bravo(
            'B',
            null,
            R.string.international_maritime_signal_flag_bravo_radio_name,
            null,
            R.string.international_maritime_signal_flag_bravo_meaning_as_single_flag,
            null,
            null,
            null,
            "bravo"),
    Charlie(
            'C',
            null,
            R.string.international_maritime_signal_flag_charlie_radio_name,
            null,
            R.string.international_maritime_signal_flag_charlie_meaning_as_single_flag,
            null,
            null,
            null,
            "charlie"),
    Delta(
            'D',
            null,
            R.string.international_maritime_signal_flag_delta_radio_name,
            null,
            R.string.international_maritime_signal_flag_delta_meaning_as_single_flag,
            null,
            null,
            null,
            "delta"),
    Echo(
            'E',
            null,
            R.string.international_maritime_signal_flag_echo_radio_name,
            null,
            R.string.international_maritime_signal_flag_echo_meaning_as_single_flag,
            null,
            null,
            null,
            "echo"),
    Foxtrot(
            'F',
            null,
            R.string.international_maritime_signal_flag_foxtrot_radio_name,
            null,
            R.string.international_maritime_signal_flag_foxtrot_meaning_as_single_flag,
            null,
            null,
            null,
            "foxtrot"),
    /**
     * Golf fills both alternate-meaning slots, so getMeaningAsSingleFlagAltRes and
     * getMeaningAsSingleFlagAltDescRes are non-null here, while its plain meaning has no
     * description.
     */
    Golf(
            'G',
            null,
            R.string.international_maritime_signal_flag_golf_radio_name,
            null,
            R.string.international_maritime_signal_flag_golf_meaning_as_single_flag,
            null,
            R.string.international_maritime_signal_flag_golf_meaning_as_single_flag_alt,
            R.string.international_maritime_signal_flag_golf_meaning_as_single_flag_alt_desc,
            "golf"),
    Hotel(
            'H',
            null,
            R.string.international_maritime_signal_flag_hotel_radio_name,
            null,
            R.string.international_maritime_signal_flag_hotel_meaning_as_single_flag,
            null,
            null,
            null,
            "hotel"),
    India(
            'I',
            null,
            R.string.international_maritime_signal_flag_india_radio_name,
            null,
            R.string.international_maritime_signal_flag_india_meaning_as_single_flag,
            null,
            null,
            null,
            "india"),
    /**
     * Juliett has an alternate meaning but no description for it, so callers must handle a
     * non-null alt resource paired with a null alt description.
     */
    Juliett(
            'J',
            null,
            R.string.international_maritime_signal_flag_juliett_radio_name,
            null,
            R.string.international_maritime_signal_flag_juliett_meaning_as_single_flag,
            null,
            R.string.international_maritime_signal_flag_juliett_meaning_as_single_flag_alt,
            null,
            "juliett"),
    Kilo(
            'K',
            null,
            R.string.international_maritime_signal_flag_kilo_radio_name,
            null,
            R.string.international_maritime_signal_flag_kilo_meaning_as_single_flag,
            null,
            null,
            null,
            "kilo"),
    Lima(
            'L',
            null,
            R.string.international_maritime_signal_flag_lima_radio_name,
            null,
            R.string.international_maritime_signal_flag_lima_meaning_as_single_flag,
            null,
            null,
            null,
            "lima"),
    Mike(
            'M',
            null,
            R.string.international_maritime_signal_flag_mike_radio_name,
            null,
            R.string.international_maritime_signal_flag_mike_meaning_as_single_flag,
            null,
            null,
            null,
            "mike"),
    November(
            'N',
            null,
            R.string.international_maritime_signal_flag_november_radio_name,
            null,
            R.string.international_maritime_signal_flag_november_meaning_as_single_flag,
            null,
            null,
            null,
            "november"),
    Oscar(
            'O',
            null,
            R.string.international_maritime_signal_flag_oscar_radio_name,
            null,
            R.string.international_maritime_signal_flag_oscar_meaning_as_single_flag,
            null,
            null,
            null,
            "oscar"),
    /**
     * Papa is the only constant with all eight resource slots filled, including the alternate
     * name.
     */
    Papa(
            'P',
            null,
            R.string.international_maritime_signal_flag_papa_radio_name,
            R.string.international_maritime_signal_flag_papa_alt_name,
            R.string.international_maritime_signal_flag_papa_meaning_as_single_flag,
            R.string.international_maritime_signal_flag_papa_meaning_as_single_flag_desc,
            R.string.international_maritime_signal_flag_papa_meaning_as_single_flag_alt,
            R.string.international_maritime_signal_flag_papa_meaning_as_single_flag_alt_desc,
            "papa"),
    Quebec(
            'Q',
            null,
            R.string.international_maritime_signal_flag_quebec_radio_name,
            null,
            R.string.international_maritime_signal_flag_quebec_meaning_as_single_flag,
            null,
            null,
            null,
            "quebec"),
    /**
     * Romeo has no single-flag meaning of any kind, so all four meaning getters return null for
     * it.
     */
    Romeo(
            'R',
            null,
            R.string.international_maritime_signal_flag_romeo_radio_name,
            null,
            null,
            null,
            null,
            null,
            "romeo"),
    Sierra(
            'S',
            null,
            R.string.international_maritime_signal_flag_sierra_radio_name,
            null,
            R.string.international_maritime_signal_flag_sierra_meaning_as_single_flag,
            null,
            null,
            null,
            "sierra"),
    Tango(
            'T',
            null,
            R.string.international_maritime_signal_flag_tango_radio_name,
            null,
            R.string.international_maritime_signal_flag_tango_meaning_as_single_flag,
            null,
            R.string.international_maritime_signal_flag_tango_meaning_as_single_flag_alt,
            R.string.international_maritime_signal_flag_tango_meaning_as_single_flag_alt_desc,
            "tango"),
    Uniform(
            'U',
            null,
            R.string.international_maritime_signal_flag_uniform_radio_name,
            null,
            R.string.international_maritime_signal_flag_uniform_meaning_as_single_flag,
            null,
            null,
            null,
            "uniform"),
    Victor(
            'V',
            null,
            R.string.international_maritime_signal_flag_victor_radio_name,
            null,
            R.string.international_maritime_signal_flag_victor_meaning_as_single_flag,
            null,
            null,
            null,
            "victor"),
    Whiskey(
            'W',
            null,
            R.string.international_maritime_signal_flag_whiskey_radio_name,
            null,
            R.string.international_maritime_signal_flag_whiskey_meaning_as_single_flag,
            null,
            null,
            null,
            "whiskey"),
    Xray(
            'X',
            null,
            R.string.international_maritime_signal_flag_xray_radio_name,
            null,
            R.string.international_maritime_signal_flag_xray_meaning_as_single_flag,
            null,
            null,
            null,
            "xray"),
    Yankee(
            'Y',
            null,
            R.string.international_maritime_signal_flag_yankee_radio_name,
            null,
            R.string.international_maritime_signal_flag_yankee_meaning_as_single_flag,
            null,
            null,
            null,
            "yankee"),
    Zulu(
            'Z',
            null,
            R.string.international_maritime_signal_flag_zulu_radio_name,
            null,
            R.string.international_maritime_signal_flag_zulu_meaning_as_single_flag,
            null,
            R.string.international_maritime_signal_flag_zulu_meaning_as_single_flag_alt,
            R.string.international_maritime_signal_flag_zulu_meaning_as_single_flag_alt_desc,
            "zulu"),
    /**
     * The three substitutes have a null letter, so the letter map skips them and getCaption shows
     * only the resource string. Callers reach them through Companion.getSubstitute(0..2).
     */
    FirstSubstitute(
            null,
            null,
            R.string.international_maritime_signal_flag_1st_substitute,
            null,
            null,
            null,
            null,
            null,
            "substitute_1st"),
    SecondSubstitute(
            null,
            null,
            R.string.international_maritime_signal_flag_2nd_substitute,
            null,
            null,
            null,
            null,
            null,
            "substitute_2nd"),
    ThirdSubstitute(
            null,
            null,
            R.string.international_maritime_signal_flag_3rd_substitute,
            null,
            null,
            null,
            null,
            null,
            "substitute_3rd"),
    /**
     * Digit flags use the digit character as their letter, so getFromChar('7') returns Seven.
     * Their name resource is a numeral string rather than a radio name.
     */
    Zero('0', null, R.string.numeral_0, null, null, null, null, null, "0"),
    One('1', null, R.string.numeral_1, null, null, null, null, null, "1"),
    Two('2', null, R.string.numeral_2, null, null, null, null, null, "2"),
    Three('3', null, R.string.numeral_3, null, null, null, null, null, "3"),
    Four('4', null, R.string.numeral_4, null, null, null, null, null, "4"),
    Five('5', null, R.string.numeral_5, null, null, null, null, null, "5"),
    Six('6', null, R.string.numeral_6, null, null, null, null, null, "6"),
    Seven('7', null, R.string.numeral_7, null, null, null, null, null, "7"),
    Eight('8', null, R.string.numeral_8, null, null, null, null, null, "8"),
    Nine('9', null, R.string.numeral_9, null, null, null, null, null, "9"),
    PointOneHalf(
            '.',
            '\u00bd',
            R.string.international_maritime_signal_flag_point_one_half_radio_name,
            null,
            R.string.international_maritime_signal_flag_point_one_half_meaning_as_single_flag_alt,
            null,
            null,
            null,
            "point_one_half");

    public static final String ASSET_FOLDER = "international_maritime_signal_flags";
    /**
     * Holds the constants in declaration order. The letter map is built by iterating this
     * collection, so that order is also the insertion order into the map.
     */
    private static final EnumEntries<InternationalMaritimeSignalFlag> $ENTRIES = EnumEntriesKt.enumEntries(values());
    public static final Companion Companion = new Companion();

    // Lazily built lookup from letter to flag; the initializer calls createLetterMap().
    private static final Lazy letterMap$delegate = new LazyValue(InternationalMaritimeSignalFlag::letterMap_delegate$lambda$0);
    /**
     * Second lookup key for the letter map, in addition to letter; only PointOneHalf sets it.
     */
    private final Character altLetter;
    private final String assetName;
    private final Integer altNameRes;
    private final Integer meaningAsSingleFlagAltDescRes;
    private final Integer meaningAsSingleFlagAltRes;
    private final Integer meaningAsSingleFlagDescRes;
    private final Integer meaningAsSingleFlagRes;
    /**
     * Every constant is declared through the nine-argument constructor, which passes false, so
     * this is false for the whole enum.
     */
    private final boolean sharedTemplates;
    private final Character letter;
    private final Integer radioNameRes;

    /**
     * Constructor used by all constants; it fixes sharedTemplates to false and forwards everything
     * else.
     */
    InternationalMaritimeSignalFlag(
            final Character letter,
            final Character altLetter,
            final Integer radioNameRes,
            final Integer altNameRes,
            final Integer meaningAsSingleFlagRes,
            final Integer meaningAsSingleFlagDescRes,
            final Integer meaningAsSingleFlagAltRes,
            final Integer meaningAsSingleFlagAltDescRes,
            final String assetName) {
        this(letter, altLetter, radioNameRes, altNameRes, meaningAsSingleFlagRes, meaningAsSingleFlagDescRes,
                meaningAsSingleFlagAltRes, meaningAsSingleFlagAltDescRes, assetName, false);
    }

    /**
     * Stores each argument as given, with no checks, so a nullable slot stays null for the
     * constant's lifetime.
     */
    InternationalMaritimeSignalFlag(
            final Character letter,
            final Character altLetter,
            final Integer radioNameRes,
            final Integer altNameRes,
            final Integer meaningAsSingleFlagRes,
            final Integer meaningAsSingleFlagDescRes,
            final Integer meaningAsSingleFlagAltRes,
            final Integer meaningAsSingleFlagAltDescRes,
            final String assetName,
            final boolean sharedTemplates) {
        this.letter = letter;
        this.altLetter = altLetter;
        this.radioNameRes = radioNameRes;
        this.altNameRes = altNameRes;
        this.meaningAsSingleFlagRes = meaningAsSingleFlagRes;
        this.meaningAsSingleFlagDescRes = meaningAsSingleFlagDescRes;
        this.meaningAsSingleFlagAltRes = meaningAsSingleFlagAltRes;
        this.meaningAsSingleFlagAltDescRes = meaningAsSingleFlagAltDescRes;
        this.assetName = assetName;
        this.sharedTemplates = sharedTemplates;
    }

    /**
     * Builds and returns a new map on every call; it does not return the cached map behind
     * getFromChar, so changing the result has no effect on later lookups.
     */
    public static HashMap<Character, InternationalMaritimeSignalFlag> createLetterMap() {
        return letterMap_delegate$lambda$0();
    }

    public static EnumEntries<InternationalMaritimeSignalFlag> getEntries() {
        return $ENTRIES;
    }

    private static HashMap<Character, InternationalMaritimeSignalFlag> letterMap_delegate$lambda$0() {
        final HashMap<Character, InternationalMaritimeSignalFlag> map = new HashMap<>();
        // A key seen twice would keep the later constant in declaration order, since put
        // overwrites; the keys declared now are all distinct, so each maps to exactly one flag.
        for (final InternationalMaritimeSignalFlag entry : (Iterable<InternationalMaritimeSignalFlag>) getEntries()) {
            // The null checks keep the substitutes out of the map, because HashMap would otherwise
            // accept a null key.
            if (entry.letter != null) {
                map.put(entry.letter, entry);
            }
            if (entry.altLetter != null) {
                map.put(entry.altLetter, entry);
            }
        }
        return map;
    }

    public Character getAltLetter() {
        return altLetter;
    }

    public Integer getAltNameRes() {
        return altNameRes;
    }

    @Override
    public String getAssetFolderOverride() {
        return CollectionItem.super.getAssetFolderOverride();
    }

    @Override
    public String getAssetName() {
        return assetName;
    }

    /**
     * Builds up to two lines: the letter, then the resolved radio-name string. Alfa gives "A", a
     * newline, then its radio name; a substitute has no letter, so its caption is only its name
     * string.
     */
    @Override
    public String getCaption() {
        final ArrayList<String> result = new ArrayList<>();
        if (letter != null) {
            result.add(letter.toString());
        }
        if (radioNameRes != null) {
            result.add(MultiTypeHelper.getStringRes(radioNameRes));
        }
        // Joins the collected parts with the newline separator, so a missing letter leaves no
        // empty first line.
        return CollectionUtils.joinToString(result, "\n", null, null, 0, null, 62);
    }

    public Character getLetter() {
        return letter;
    }

    public Integer getMeaningAsSingleFlagAltDescRes() {
        return meaningAsSingleFlagAltDescRes;
    }

    public Integer getMeaningAsSingleFlagAltRes() {
        return meaningAsSingleFlagAltRes;
    }

    public Integer getMeaningAsSingleFlagDescRes() {
        return meaningAsSingleFlagDescRes;
    }

    public Integer getMeaningAsSingleFlagRes() {
        return meaningAsSingleFlagRes;
    }

    @Override
    public boolean getMultiUseTemplate() {
        return CollectionItem.super.getMultiUseTemplate();
    }

    public Integer getRadioNameRes() {
        return radioNameRes;
    }

    @Override
    public boolean getSharedTemplates() {
        return sharedTemplates;
    }

    /**
     * For single flags the template caption is the same two-line text as getCaption.
     */
    @Override
    public String getTemplateCaption() {
        return getCaption();
    }

    @Override
    public Integer getTemplateCaptionRes() {
        return CollectionItem.super.getTemplateCaptionRes();
    }

    @Override
    public FlashScreensItem makeFlashScreensItem() {
        return CollectionItem.super.makeFlashScreensItem();
    }

    /**
     * Static access point for lookups, reached through the Companion field.
     */
    public static final class Companion {
        private Companion() {}

        /**
         * The first call makes the lazy holder build the map through letterMap_delegate$lambda$0;
         * later calls return that same map.
         */
        private Map<Character, InternationalMaritimeSignalFlag> getLetterMap() {
            return (Map<Character, InternationalMaritimeSignalFlag>) letterMap$delegate.getValue();
        }

        /**
         * Autoboxes the char and looks it up directly, so the lookup is case-sensitive: 'A' gives
         * Alfa, but 'a', a space or any unmapped character gives null.
         */
        public InternationalMaritimeSignalFlag getFromChar(final char value) {
            return getLetterMap().get(value);
        }

        /**
         * Index 0 gives FirstSubstitute, 1 gives SecondSubstitute and 2 gives ThirdSubstitute; any
         * other index, negative ones included, gives null.
         */
        public InternationalMaritimeSignalFlag getSubstitute(int index) {
            return switch (index) {
                case 0 -> FirstSubstitute;
                case 1 -> SecondSubstitute;
                case 2 -> ThirdSubstitute;
                default -> null;
            };
        }
    }
}

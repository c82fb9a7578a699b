/*
 * Lists multi-flag signals of the international maritime code, each pairing a letter/digit group
 * with a meaning string resource. Every constant goes through the two-argument constructor, which
 * chains to an empty asset name and shared templates set to true. Captions put the group on one
 * line and the resolved meaning on the next.
 */
package com.nordavik.flashlight.service.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import com.nordavik.flashlight.R;

import java.util.ArrayList;

import unnamed.CollectionUtils;
import unnamed.MultiTypeHelper;

public enum InternationalMaritimeSignalMultiFlag implements CollectionItem {
    /**
     * Only the group text and meaning resource are given here; the asset name and sharedTemplates
     * come from the constructor chain.
     */
    AC("AC", R.string.international_maritime_signal_multi_flag_ac),
    AD("AD", R.string.international_maritime_signal_multi_flag_ad),
    AN("AN", R.string.international_maritime_signal_multi_flag_an),
    AN1("AN1", R.string.international_maritime_signal_multi_flag_an1),
    AN2("AN2", R.string.international_maritime_signal_multi_flag_an2),
    EL("EL", R.string.international_maritime_signal_multi_flag_el),
    EL1("EL1", R.string.international_maritime_signal_multi_flag_el1),
    GM("GM", R.string.international_maritime_signal_multi_flag_gm),
    GN("GN", R.string.international_maritime_signal_multi_flag_gn),
    GN1("GN1", R.string.international_maritime_signal_multi_flag_gn1),
    GN2("GN2", R.string.international_maritime_signal_multi_flag_gn2),
    GN3("GN3", R.string.international_maritime_signal_multi_flag_gn3),
    IT("IT", R.string.international_maritime_signal_multi_flag_it),
    JA("JA", R.string.international_maritime_signal_multi_flag_ja),
    JA4("JA4", R.string.international_maritime_signal_multi_flag_ja4),
    MAA("MAA", R.string.international_maritime_signal_multi_flag_maa),
    MAB("MAB", R.string.international_maritime_signal_multi_flag_mab),
    MAC("MAC", R.string.international_maritime_signal_multi_flag_mac),
    MAD("MAD", R.string.international_maritime_signal_multi_flag_mad),
    MS1("MS1", R.string.international_maritime_signal_multi_flag_ms1),
    VG("VG", R.string.international_maritime_signal_multi_flag_vg),
    US4("US4", R.string.international_maritime_signal_multi_flag_us4),
    NC("NC", R.string.international_maritime_signal_multi_flag_nc),
    RY("RY", R.string.international_maritime_signal_multi_flag_ry),
    AE("AE", R.string.international_maritime_signal_multi_flag_ae),
    DX("DX", R.string.international_maritime_signal_multi_flag_dx);

    private static final EnumEntries<InternationalMaritimeSignalMultiFlag> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String letters;
    private final int meaningRes;
    private final String assetName;
    private final boolean sharedTemplates;

    /**
     * Supplies an empty asset name, so every declared constant reports "" from getAssetName.
     */
    InternationalMaritimeSignalMultiFlag(
            final String letters,
            final int meaningRes) {
        this(letters, meaningRes, "");
    }

    /**
     * Sets sharedTemplates to true, the reverse of the single-flag enum, where it is false.
     */
    InternationalMaritimeSignalMultiFlag(
            final String letters,
            final int meaningRes,
            final String assetName) {
        this(letters, meaningRes, assetName, true);
    }

    InternationalMaritimeSignalMultiFlag(
            final String letters,
            final int meaningRes,
            final String assetName,
            final boolean sharedTemplates) {
        this.letters = letters;
        this.meaningRes = meaningRes;
        this.assetName = assetName;
        this.sharedTemplates = sharedTemplates;
    }

    public static EnumEntries<InternationalMaritimeSignalMultiFlag> getEntries() {
        return $ENTRIES;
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
     * Always two parts, because letters and meaningRes are never absent: AC gives "AC", a newline,
     * then its resolved meaning string.
     */
    @Override
    public String getCaption() {
        final ArrayList<String> result = new ArrayList<>();
        result.add(letters);
        result.add(MultiTypeHelper.getStringRes(meaningRes));
        return CollectionUtils.joinToString(result, "\n", null, null, 0, null, 62);
    }

    public String getLetters() {
        return letters;
    }

    public int getMeaningRes() {
        return meaningRes;
    }

    @Override
    public boolean getMultiUseTemplate() {
        return CollectionItem.super.getMultiUseTemplate();
    }

    @Override
    public boolean getSharedTemplates() {
        return sharedTemplates;
    }

    /**
     * Unlike the single-flag enum, this uses the interface default rather than returning
     * getCaption.
     */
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
}

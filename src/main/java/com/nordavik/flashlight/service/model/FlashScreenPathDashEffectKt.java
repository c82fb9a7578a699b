/*
 * Flattens a list of dash intervals into floats in the order dash, gap, dash, gap, and into a
 * space-separated text of those numbers. getIntervalsInfo pairs the two and leaves the text null
 * when there are no floats.
 */
package com.nordavik.flashlight.service.model;

import java.util.ArrayList;
import java.util.List;

import unnamed.CollectionUtil;
import unnamed.CollectionUtils;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import unnamed.ObjectPair;

public final class FlashScreenPathDashEffectKt {

    /**
     * Each interval adds two floats in order, for example [(4,2),(1,1)] gives [4,2,1,1]. An empty
     * input gives null, not an empty list.
     */
    public static final List<Float> getIntervalsFloats(List<FlashScreenPathDashInterval> list) {
        ArrayList<Float> floats = new ArrayList<>();
        for (FlashScreenPathDashInterval interval : list) {
            floats.add(Float.valueOf(interval.getDashLength()));
            floats.add(Float.valueOf(interval.getGapLength()));
        }
        if (!floats.isEmpty()) {
            return floats;
        }
        return null;
    }

    public static final String getIntervalsText(List<Float> list) {
        ArrayList texts = new ArrayList<>(CollectionUtil.collectionSizeOrDefault(list, 10));
        for (Number number : list) {
            // No decimals for whole values and at most four otherwise, so 10f gives "10".
            texts.add(new DecimalFormat("#0.####", DecimalFormatSymbols.getInstance(Locale.US)).format(number.floatValue()));
        }
        // The separator passed is a single space.
        return CollectionUtils.joinToString(texts, " ", null, null, 0, null, 62);
    }

    /**
     * Returns a pair of the interval floats and their text representation.
     */
    public static final ObjectPair getIntervalsInfo(List<FlashScreenPathDashInterval> list) {
        List<Float> intervalsFloats = getIntervalsFloats(list);
        // The text is built only when floats exist, because getIntervalsFloats returns null for an
        // empty list.
        return new ObjectPair(intervalsFloats, intervalsFloats != null ? getIntervalsText(intervalsFloats) : null);
    }
}

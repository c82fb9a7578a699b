/*
 * Maps each analytics option to a kn0 constant with the matching name and a flag for whether it
 * concerns ads. Only AnalyticsStorage is marked not ads-related; the other three are. The entries
 * list is built once at class initialization.
 */
package com.nordavik.flashlight.service.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import unnamed.kn0;

public enum AnalyticsOption {
    AnalyticsStorage(kn0.ANALYTICS_STORAGE, false),
    AdStorage(kn0.AD_STORAGE, true),
    AdUserData(kn0.AD_USER_DATA, true),
    AdPersonalization(kn0.AD_PERSONALIZATION, true),
    ;

    private final kn0 consentType;
    /**
     * Lets callers separate ads-related options from the plain analytics-storage option.
     */
    private final boolean isAdsRelated;

    private AnalyticsOption(kn0 consentType, boolean isAdsRelated) {
        this.consentType = consentType;
        this.isAdsRelated = isAdsRelated;
    }

    public final kn0 getConsentType() {
        return consentType;
    }

    public final boolean isAdsRelated() {
        return isAdsRelated;
    }

    /**
     * Holds the four constants in declaration order.
     */
    private static final EnumEntries<AnalyticsOption> entries = EnumEntriesKt.enumEntries(AnalyticsOption.values());

    public static EnumEntries<AnalyticsOption> getEntries() {
        return entries;
    }
}

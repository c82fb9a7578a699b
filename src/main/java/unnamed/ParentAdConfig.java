/*
 * Holds one ad configuration whose fields map to JSON keys through @JsonName, and gives it value
 * semantics. The constructor takes every field except rewards, which always starts as
 * EmptyLists.EMPTY and is the only mutable field. equals, hashCode and toString each walk all
 * fourteen fields in declaration order, so a new field has to be added to all three and to the
 * constructor.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

final public class ParentAdConfig {
    @JsonName("initial_ad_unit_id")
    public final String initialAdUnitId;

    @JsonName("ad_source_name")
    public final String adSourceName;

    /**
     * The seven URL lists from here on are stored as given, compared with areEqual, and folded
     * into the hash one after another.
     */
    @JsonName("click_urls")
    public final List<String> clickUrls;

    @JsonName("imp_urls")
    public final List<String> impressionUrls;

    @JsonName("manual_tracking_urls")
    public final List<String> manualTrackingUrls;

    @JsonName("fill_urls")
    public final List<String> fillUrls;

    @JsonName("video_start_urls")
    public final List<String> videoStartUrls;

    @JsonName("video_reward_urls")
    public final List<String> videoRewardUrls;

    @JsonName("video_complete_urls")
    public final List<String> videoCompleteUrls;

    @JsonName("is_closable_area_disabled")
    public final boolean isClosableAreaDisabled;

    /**
     * Compared with areEqual; hashing goes through FlowCollectKt.hashWith rather than a direct
     * hashCode call.
     */
    @JsonName("recursive_request_parameters")
    public final JsonObject recursiveRequestParameters;

    @JsonName("is_analytics_logging_enabled")
    public final boolean isAnalyticsLoggingEnabled;

    /**
     * The only non-final field; no constructor argument feeds it, so it starts as EmptyLists.EMPTY
     * and changes only by assignment after construction.
     */
    @JsonName("rewards")
    public List<Bundle> rewards;

    /**
     * equals compares the whole object, while hashCode uses only its data field.
     */
    @JsonName("recursive_signal_collection")
    public final SignalCollectionConfig recursiveSignalCollection;

    /**
     * The lists are stored as given, not copied, so later changes to a caller's list show up in
     * equals, hashCode and toString.
     */
    public ParentAdConfig(
        String initialAdUnitId,
        String adSourceName,
        ArrayList clickUrls,
        ArrayList impressionUrls,
        ArrayList manualTrackingUrls,
        ArrayList fillUrls,
        ArrayList videoStartUrls,
        ArrayList videoRewardUrls,
        ArrayList videoCompleteUrls,
        boolean isClosableAreaDisabled,
        JsonObject recursiveRequestParameters,
        boolean isAnalyticsLoggingEnabled,
        SignalCollectionConfig recursiveSignalCollection) {
        this.initialAdUnitId = initialAdUnitId;
        this.adSourceName = adSourceName;
        this.clickUrls = clickUrls;
        this.impressionUrls = impressionUrls;
        this.manualTrackingUrls = manualTrackingUrls;
        this.fillUrls = fillUrls;
        this.videoStartUrls = videoStartUrls;
        this.videoRewardUrls = videoRewardUrls;
        this.videoCompleteUrls = videoCompleteUrls;
        this.isClosableAreaDisabled = isClosableAreaDisabled;
        this.recursiveRequestParameters = recursiveRequestParameters;
        this.isAnalyticsLoggingEnabled = isAnalyticsLoggingEnabled;
        this.rewards = EmptyLists.EMPTY;
        this.recursiveSignalCollection = recursiveSignalCollection;
    }

    @Override
    public boolean equals(Object obj) {
        // The same reference is equal without any field checks.
        if (this == obj) {
            return true;
        }
        // A null argument, or one that is not a ParentAdConfig, is never equal.
        if (!(obj instanceof ParentAdConfig)) {
            return false;
        }
        ParentAdConfig parentAdConfig = (ParentAdConfig) obj;
        // Fields are compared in declaration order, objects through Preconditions2.areEqual and
        // booleans with !=, and the first difference returns false.
        String initialAdUnitId = this.initialAdUnitId;
        if (!Preconditions2.areEqual(initialAdUnitId, parentAdConfig.initialAdUnitId)) {
            return false;
        }
        String adSourceName = this.adSourceName;
        if (!Preconditions2.areEqual(adSourceName, parentAdConfig.adSourceName)) {
            return false;
        }
        List<String> clickUrls = this.clickUrls;
        if (!Preconditions2.areEqual(clickUrls, parentAdConfig.clickUrls)) {
            return false;
        }
        List<String> impressionUrls = this.impressionUrls;
        if (!Preconditions2.areEqual(impressionUrls, parentAdConfig.impressionUrls)) {
            return false;
        }
        List<String> manualTrackingUrls = this.manualTrackingUrls;
        if (!Preconditions2.areEqual(manualTrackingUrls, parentAdConfig.manualTrackingUrls)) {
            return false;
        }
        List<String> fillUrls = this.fillUrls;
        if (!Preconditions2.areEqual(fillUrls, parentAdConfig.fillUrls)) {
            return false;
        }
        List<String> videoStartUrls = this.videoStartUrls;
        if (!Preconditions2.areEqual(videoStartUrls, parentAdConfig.videoStartUrls)) {
            return false;
        }
        List<String> videoRewardUrls = this.videoRewardUrls;
        if (!Preconditions2.areEqual(videoRewardUrls, parentAdConfig.videoRewardUrls)) {
            return false;
        }
        List<String> videoCompleteUrls = this.videoCompleteUrls;
        if (!Preconditions2.areEqual(videoCompleteUrls, parentAdConfig.videoCompleteUrls)) {
            return false;
        }
        boolean isClosableAreaDisabled = this.isClosableAreaDisabled;
        if (isClosableAreaDisabled != parentAdConfig.isClosableAreaDisabled) {
            return false;
        }
        JsonObject recursiveRequestParameters = this.recursiveRequestParameters;
        if (!Preconditions2.areEqual(recursiveRequestParameters, parentAdConfig.recursiveRequestParameters)) {
            return false;
        }
        boolean isAnalyticsLoggingEnabled = this.isAnalyticsLoggingEnabled;
        if (isAnalyticsLoggingEnabled != parentAdConfig.isAnalyticsLoggingEnabled) {
            return false;
        }
        List<Bundle> rewards = this.rewards;
        if (!Preconditions2.areEqual(rewards, parentAdConfig.rewards)) {
            return false;
        }
        SignalCollectionConfig recursiveSignalCollection = this.recursiveSignalCollection;
        if (!Preconditions2.areEqual(recursiveSignalCollection, parentAdConfig.recursiveSignalCollection)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Requires initialAdUnitId to be non-null, because its hashCode is called directly; that
        // hash times 31 seeds the mix with adSourceName.
        int hash = HashCodes.withString(this.initialAdUnitId.hashCode() * 31, this.adSourceName);
        // The seven URL lists are folded in one after another, clickUrls innermost, in the same
        // order that equals uses.
        int hashWithList = EditTextValidator.hashWithList(EditTextValidator.hashWithList(EditTextValidator.hashWithList(EditTextValidator.hashWithList(EditTextValidator.hashWithList(EditTextValidator.hashWithList(EditTextValidator.hashWithList(hash, this.clickUrls), this.impressionUrls), this.manualTrackingUrls), this.fillUrls), this.videoStartUrls), this.videoRewardUrls), this.videoCompleteUrls);
        // Each boolean adds 1 or 0 before the multiply by 31; for example, a running 10 with
        // isClosableAreaDisabled true gives (10 + 1) × 31 = 341.
        int closable = this.isClosableAreaDisabled ? 1 : 0;
        int withClosable = (hashWithList + closable) * 31;
        // recursiveRequestParameters is mixed into the running value through
        // FlowCollectKt.hashWith.
        int withParameters = FlowCollectKt.hashWith(this.recursiveRequestParameters, withClosable);
        int analytics = this.isAnalyticsLoggingEnabled ? 1 : 0;
        int withAnalytics = (withParameters + analytics) * 31;
        List<Bundle> rewards = this.rewards;
        // A null rewards list counts as 0.
        int withRewards = (withAnalytics + (rewards != null ? rewards.hashCode() : 0)) * 31;
        SignalCollectionConfig recursiveSignalCollection = this.recursiveSignalCollection;
        // The signal collection config adds the hash of its data field, or 0 when it is absent,
        // with no final multiply.
        return withRewards + (recursiveSignalCollection != null ? recursiveSignalCollection.data.hashCode() : 0);
    }

    @Override
    public String toString() {
        String initialAdUnitId = this.initialAdUnitId;
        String adSourceName = this.adSourceName;
        List<String> clickUrls = this.clickUrls;
        List<String> impressionUrls = this.impressionUrls;
        List<String> manualTrackingUrls = this.manualTrackingUrls;
        List<String> fillUrls = this.fillUrls;
        List<String> videoStartUrls = this.videoStartUrls;
        List<String> videoRewardUrls = this.videoRewardUrls;
        List<String> videoCompleteUrls = this.videoCompleteUrls;
        boolean isClosableAreaDisabled = this.isClosableAreaDisabled;
        JsonObject recursiveRequestParameters = this.recursiveRequestParameters;
        boolean isAnalyticsLoggingEnabled = this.isAnalyticsLoggingEnabled;
        List<Bundle> rewards = this.rewards;
        SignalCollectionConfig recursiveSignalCollection = this.recursiveSignalCollection;
        // Several labels differ from the field names: initialAdUnitId prints as innerAdUnitId,
        // videoRewardUrls as videoRewardsUrls, rewards as rewardsBundles and
        // recursiveSignalCollection as recursiveSignalCollectionConfig.
        StringBuilder b = StringBuilders.of("ParentAdConfig(innerAdUnitId=", initialAdUnitId, ", adSourceName=", adSourceName, ", clickUrls=");
        b.append(clickUrls);
        b.append(", impressionUrls=");
        b.append(impressionUrls);
        b.append(", manualTrackingUrls=");
        b.append(manualTrackingUrls);
        b.append(", fillUrls=");
        b.append(fillUrls);
        b.append(", videoStartUrls=");
        b.append(videoStartUrls);
        b.append(", videoRewardsUrls=");
        b.append(videoRewardUrls);
        b.append(", videoCompleteUrls=");
        b.append(videoCompleteUrls);
        b.append(", isClosableAreaDisabled=");
        b.append(isClosableAreaDisabled);
        b.append(", recursiveRequestParameters=");
        b.append(recursiveRequestParameters);
        b.append(", isAnalyticsLoggingEnabled=");
        b.append(isAnalyticsLoggingEnabled);
        b.append(", rewardsBundles=");
        b.append(rewards);
        b.append(", recursiveSignalCollectionConfig=");
        b.append(recursiveSignalCollection);
        b.append(")");
        // The output has the form ParentAdConfig(innerAdUnitId=..., ...,
        // recursiveSignalCollectionConfig=...); from clickUrls on, each value prints through its
        // own toString and null prints as null.
        return b.toString();
    }
}

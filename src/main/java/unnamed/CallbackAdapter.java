/*
 * Bundles many unrelated interface implementations in one class, and the byte kind fixed by each
 * constructor picks the branch taken in getEnumByValue and toString. The log methods pass each
 * call on to every logger in AppLog.loggers. The Strobe helpers check, compare and merge on/off
 * intervals and cycle counts. filterStackTrace collapses runs of repeated frames, and
 * parseSettings builds AppSettings from a JSON document with a default for each optional field.
 * The prefetch callbacks turn result and error codes into failure objects, and the other interface
 * methods are empty or return null.
 */
package unnamed;

import android.graphics.Path;
import android.os.Bundle;
import android.util.Log;

import com.nordavik.flashlight.service.model.Strobe;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.chromium.support_lib_boundary.PrefetchOperationCallbackBoundaryInterface;
import org.json.JSONException;
import org.json.JSONObject;

public final class CallbackAdapter implements PrefetchOperationCallbackBoundaryInterface,
    Mergeable, Validatable, StackTraceFilter, Aggregator, Sampler, SettingsParser, Reportable,
    ActionItem, AdResult, Marker {

    public static CallbackAdapter instance;

    /**
     * Final and set once by a constructor; selects the branch in getEnumByValue (23, 27, other)
     * and in toString (6, 7, 12, 20, other).
     */
    public final byte kind;

    public CallbackAdapter(byte type) {
        this.kind = type;
    }

    public CallbackAdapter(Object source, byte type) {
        this.kind = type;
    }

    /**
     * This constructor and the next two fix kind at 1, 4 and 16, and their arguments are not
     * stored; none of these values matches a case in getEnumByValue or toString, so both methods
     * take their default branches.
     */
    public CallbackAdapter(ActionHandler readable, AppUtils updatechecker) {
        this.kind = 1;
    }
    public CallbackAdapter(HostRequest response, int i) {
        this.kind = 4;
    }
    public CallbackAdapter() {
        this.kind = 16;
    }
    /**
     * Returns a new Path on each call, holding one straight segment from (x, y) to (tx, ty).
     */
    public static Path createLine(float x, float y, float tx, float ty) {
        Path path = new Path();
        path.moveTo(x, y);
        path.lineTo(tx, ty);

        return path;
    }

    @Override
    public final void flush() {}

    /**
     * Each log method here passes the call to every CallbackAdapter in AppLog.loggers in array
     * order, giving each one its own copy of the varargs array so that no logger sees another's
     * changes; an empty loggers array makes the call do nothing.
     */
    public final void logDebug(String string, Object... args) {
        CallbackAdapter[] loggers = AppLog.loggers;

        for (CallbackAdapter logger : loggers) {
            logger.logDebug(string, Arrays.copyOf(args, args.length));
        }
    }

    public final void logException(Exception exception) {
        CallbackAdapter[] loggers = AppLog.loggers;

        for (CallbackAdapter logger : loggers) {
            logger.logException(exception);
        }
    }

    public final void logInfo(String string, Object... args) {
        CallbackAdapter[] loggers = AppLog.loggers;

        for (CallbackAdapter logger : loggers) {
            logger.logInfo(string, Arrays.copyOf(args, args.length));
        }
    }

    public final void logInterrupted(InterruptedException interruptedException, String string, Object... args) {
        CallbackAdapter[] loggers = AppLog.loggers;

        for (CallbackAdapter logger : loggers) {
            logger.logInterrupted(interruptedException, string, Arrays.copyOf(args, args.length));
        }
    }

    public final void logVerbose(String string, Object... args) {
        CallbackAdapter[] loggers = AppLog.loggers;

        for (CallbackAdapter logger : loggers) {
            logger.logVerbose(string, Arrays.copyOf(args, args.length));
        }
    }

    public final void logWarning(String string, Object... args) {
        CallbackAdapter[] loggers = AppLog.loggers;

        for (CallbackAdapter logger : loggers) {
            logger.logWarning(string, Arrays.copyOf(args, args.length));
        }
    }

    public final void logThrowable(Throwable throwable) {
        CallbackAdapter[] loggers = AppLog.loggers;

        for (CallbackAdapter logger : loggers) {
            logger.logThrowable(throwable);
        }
    }

    public final void logThrowableWithMessage(Throwable throwable, String string, Object... args) {
        CallbackAdapter[] loggers = AppLog.loggers;

        for (CallbackAdapter logger : loggers) {
            logger.logThrowableWithMessage(throwable, string, Arrays.copyOf(args, args.length));
        }
    }

    @Override
    public final void logFirebaseEvent(Bundle params) {
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Skipping logging Crashlytics event to Firebase, no Firebase Analytics", null);
        }
    }

    @Override
    public final void onScrollLimit(
        int currentPosition, int maxPosition, int percentage, boolean isScrolling) {
    }

    /**
     * A non-Strobe argument fails on the cast with ClassCastException, and the getClass call makes
     * a null argument throw NullPointerException.
     */
    @Override
    public final void verify(Object analyticsEvent) {
        ((Strobe) analyticsEvent).getClass();
    }

    /**
     * Runs the same type and null check as verify, then reports every Strobe as invalid.
     */
    @Override
    public final boolean isValid(Object analyticsEvent) {
        ((Strobe) analyticsEvent).getClass();
        return false;
    }

    /**
     * Maps an int key to an enum constant chosen by kind and never returns null: each branch falls
     * back to a default constant for keys it does not recognise.
     */
    @Override
    public final Object getEnumByValue(int key) {
        switch (kind) {
            // Key 1 gives COLLECTED_BIDDING_SIGNAL; key 0 and every other key give UNKNOWN.
            case 23: {
                ads_mobile_sdk.cu unknown = ads_mobile_sdk.cu.UNKNOWN;
                ads_mobile_sdk.cu signal = null;
                switch (key) {
                    case 0: {
                        signal = unknown;
                        break;
                    }
                    case 1: {
                        signal = ads_mobile_sdk.cu.COLLECTED_BIDDING_SIGNAL;
                        break;
                    }
                }
                if (signal == null) {
                    signal = unknown;
                }

                return signal;
            }
            // Only key 0 is recognised, so a key such as 3 yields UNRECOGNIZED.
            case 27: {
                ads_mobile_sdk.a31 tag = null;
                if (key == 0) {
                    tag = ads_mobile_sdk.a31.TAG_UNKNOWN;
                }

                if (tag == null) {
                    tag = ads_mobile_sdk.a31.UNRECOGNIZED;
                }

                return tag;
            }
            default: {
                // The lookup is left to lr2.a, and a null result from it becomes
                // USER_POPULATION_UNSPECIFIED.
                ads_mobile_sdk.lr2 population = ads_mobile_sdk.lr2.a(key);
                return (Object) (population == null ? ads_mobile_sdk.lr2.USER_POPULATION_UNSPECIFIED : population);
            }
        }
    }

    /**
     * Two Strobes match when their on intervals and their off intervals are both equal under
     * Preconditions2.areEqual. first must be non-null, while a null second is compared as though
     * both its intervals were null.
     */
    @Override
    public final boolean isSameInterval(Object first, Object second) {
        Object onInterval = ((Strobe) first).getOnInterval();
        Object rhs = ((Strobe) second) != null ? ((Strobe) second).getOnInterval() : null;
        if (Preconditions2.areEqual(onInterval, rhs)) {
            CadenceInterval rhs1 = ((Strobe) second) != null ? ((Strobe) second).getOffInterval() : null;
            if (Preconditions2.areEqual(((Strobe) first).getOffInterval(), rhs1)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Adds the effective cycles of second to those of first and stores the sum with setCycles, so
     * 3 and 4 leave first with 7 cycles; both arguments must be non-null Strobes.
     */
    @Override
    public final void mergeValues(Object first, Object second) {
        Strobe target = (Strobe) first;
        ((Strobe) second).getClass();
        target.setCycles(target.getEffectiveCycles() + ((Strobe) second).getEffectiveCycles());
    }

    /**
     * Collapses a frame sequence that repeats back to back, keeping at most ten consecutive
     * occurrences. mapOfIndices holds the last index at which each frame was visited. When a frame
     * recurs, the run between its old and new positions is compared with the run of the same
     * length that starts at the new position.
     */
    @Override
    public final StackTraceElement[] filterStackTrace(StackTraceElement[] stackTrace) {
        HashMap mapOfIndices = new HashMap();
        StackTraceElement[] cleanedStackTrace = new StackTraceElement[stackTrace.length];
        int cleanedStackTraceIndex = 0;
        int repeatsCount = 1;
        int idx = 0;

        for (int length = stackTrace.length; idx < length; ++idx) {
            StackTraceElement element = stackTrace[idx];
            Integer oldIndex = (Integer) mapOfIndices.get(element);
            // the index recorded is the position of this element, before any repeated run is skipped
            mapOfIndices.put(element, idx);

            boolean skipInnerElements = false;
            // A repeat is tested only if the candidate run, of length idx - oldIndex, fits before
            // the end of the array, which keeps the element comparisons below in bounds.
            if (oldIndex != null && idx + idx - oldIndex <= length) {
                int sequenceLength = idx - oldIndex;
                int sequenceIdx = 0;

                while (true) {
                    if (sequenceIdx >= sequenceLength) {
                        // repeatsCount counts the occurrences of the current run already kept,
                        // starting at 1 for the first; copying stops once it reaches 10. For
                        // example, a two-frame run repeated 12 times and then frame C (25 frames)
                        // keeps 2 + 9 * 2 + 1 = 21 frames.
                        if (repeatsCount < 10) {
                            int repeatItemsCount = idx - oldIndex;
                            System.arraycopy(stackTrace, idx, cleanedStackTrace, cleanedStackTraceIndex, repeatItemsCount);
                            cleanedStackTraceIndex += repeatItemsCount;
                            ++repeatsCount;
                        }

                        skipInnerElements = true;
                        break;
                    }

                    // Any mismatch ends the check, and the frame at idx is then emitted on its
                    // own.
                    if (!stackTrace[oldIndex + sequenceIdx].equals(stackTrace[idx + sequenceIdx])) {
                        break;
                    }

                    ++sequenceIdx;
                }
            }

            if (!skipInnerElements) {
                cleanedStackTrace[cleanedStackTraceIndex] = stackTrace[idx];
                ++cleanedStackTraceIndex;
                // Emitting a frame on its own starts a new count of repeats.
                repeatsCount = 1;
            } else {

                // Skips the matched run, and the loop increment then moves idx to the first frame
                // after it; for example, oldIndex 0 and idx 2 continue at 4.
                idx += (idx - oldIndex) - 1;
            }
        }

        StackTraceElement[] trimmedTrace = new StackTraceElement[cleanedStackTraceIndex];
        System.arraycopy(cleanedStackTrace, 0, trimmedTrace, 0, cleanedStackTraceIndex);
        // When nothing was dropped the original array is returned, so a new array comes back only
        // if the trace shrank.
        return cleanedStackTraceIndex < stackTrace.length ? trimmedTrace : stackTrace;
    }

    @Override
    public final void onCustomEvent(int messageType, Serializable messageData) {
    }

    @Override
    public final void onFailure(int loadAdErrorCode, String errorMessage, int responseInfoCode) {
        // Error code 1 becomes a PrefetchFailure and any other code a MessageError, both built
        // from errorMessage.
        switch (loadAdErrorCode) {
            case 1: {
                new PrefetchFailure(errorMessage, (byte) 1);

                break;
            }
            default:

                new MessageError(errorMessage, (byte) 1);
        }
    }

    @Override
    public final void onSuccess() {
    }

    @Override
    public final void onResult(int adQualityInfo) {
        // Result 0 needs no action, 1 builds a PrefetchFailure for a duplicate prefetch request,
        // and any other value goes to Checks.fail.
        switch (adQualityInfo) {
            case 0: {
                break;
            }
            case 1: {
                new PrefetchFailure("Duplicate prefetch request", (byte) 1);

                break;
            }
            default:
                Checks.fail("Given type isn't defined.");
        }
    }

    @Override
    public final AppSettings parseSettings(CallbackAdapter defaultValue, JSONObject settingsJson) throws JSONException {
        settingsJson.optInt("settings_version", 0);
        int cacheDuration = settingsJson.optInt("cache_duration", 3600);
        double onDemandUploadRatePerMinute = settingsJson.optDouble("on_demand_upload_rate_per_minute", 10.0);
        double onDemandBackoffBase = settingsJson.optDouble("on_demand_backoff_base", 1.2);
        int onDemandBackoffStepDurationSeconds = settingsJson.optInt("on_demand_backoff_step_duration_seconds", 60);

        FixedResourceResolver sessionData = null;
        // Without a session object an empty JSONObject is read instead, so the same default of 8
        // applies.
        if (settingsJson.has("session")) {
            JSONObject sessionJson = settingsJson.getJSONObject("session");
            int maxCustomExceptionEvents = sessionJson.optInt("max_custom_exception_events", 8);
            sessionData = new FixedResourceResolver(maxCustomExceptionEvents);
        } else {
            JSONObject sessionJson = new JSONObject();
            int maxCustomExceptionEvents = sessionJson.optInt("max_custom_exception_events", 8);
            sessionData = new FixedResourceResolver(maxCustomExceptionEvents);
        }

        // features is required: getJSONObject throws JSONException when it is missing.
        JSONObject featureFlagData = settingsJson.getJSONObject("features");
        boolean collectReports = featureFlagData.optBoolean("collect_reports", true);
        boolean collectAnrs = featureFlagData.optBoolean("collect_anrs", false);
        boolean collectBuildIds = featureFlagData.optBoolean("collect_build_ids", false);
        FlagSet featureFlagSet = new FlagSet(collectReports, collectAnrs, collectBuildIds, (byte) 0);

        // An explicit expires_at takes precedence; otherwise expiry is the current time plus the
        // cache duration, so 3600 gives 3,600,000 ms ahead, and multiplying by 1000L keeps the
        // product in long arithmetic.
        long expiresAtMillis = settingsJson.has("expires_at") ? settingsJson.optLong("expires_at") : cacheDuration * 1000L + System.currentTimeMillis();

        FlagHolder appFeatureFlagData = null;
        // As with session, a missing profiling object is replaced by an empty one, so heap dump
        // collection defaults to false.
        if (settingsJson.has("profiling")) {
            JSONObject profilingJson = settingsJson.getJSONObject("profiling");
            boolean heapDumpCollectionEnabled = profilingJson.optBoolean("heap_dump_collection_enabled", false);
            appFeatureFlagData = new FlagHolder(heapDumpCollectionEnabled);
        } else {
            JSONObject profilingJson = new JSONObject();
            boolean heapDumpCollectionEnabled = profilingJson.optBoolean("heap_dump_collection_enabled", false);
            appFeatureFlagData = new FlagHolder(heapDumpCollectionEnabled);
        }

        AppSettings settings = new AppSettings(
            expiresAtMillis,
            sessionData,
            featureFlagSet,
            onDemandUploadRatePerMinute,
            onDemandBackoffBase,
            onDemandBackoffStepDurationSeconds,
            appFeatureFlagData
        );

        return settings;
    }

    @Override
    public final List getEntries() {
        return null;
    }

    @Override
    public final List getRecords() {
        return null;
    }

    @Override
    public final Long getMaxTimePerTaskInUiThreadMillis() {
        return null;
    }

    @Override
    public final Long getTotalTimeInUiThreadMillis() {
        return null;
    }

    @Override
    public final String[] getSupportedFeatures() {
        return new String[]{"PREFETCH_WITH_CALLBACK_RESULT_V1"};
    }

    @Override
    public final void onScrollProgress(
        int currentItemIndex, int visibleItemIndex, int totalItemCount, int totalSize) {
    }

    @Override
    public final String toString() {
        String hexCode;
        switch (kind) {
            case 6: {
                int hash = hashCode();
                RadixChecker.checkRadix(16);
                hexCode = Integer.toString(hash, 16);


                return StringFormat.format("CreationExtras.Key@", hexCode, "<", KotlinReflection.getKotlinClass(CreationKey.class).getSimpleName(), ">");
            }
            case 7: {
                int hash1 = hashCode();
                RadixChecker.checkRadix(16);
                hexCode = Integer.toString(hash1, 16);

                return StringFormat.format("CreationExtras.Key@", hexCode, "<", KotlinReflection.getKotlinClass(Bundle.class).getSimpleName(), ">");
            }
            case 12: {
                return "SharingStarted.Eagerly";
            }
            case 20: {
                int hash = hashCode();
                RadixChecker.checkRadix(16);
                hexCode = Integer.toString(hash, 16);


                return StringFormat.format("CreationExtras.Key@", hexCode, "<", KotlinReflection.getKotlinClass(String.class).getSimpleName(), ">");
            }
            default: {
                return super.toString();
            }
        }
    }
}

/*
 * Reads optional session settings from the app's manifest meta-data: a sampling rate, a restart
 * timeout in seconds and an enabled flag. The bundle is read once, in the constructor. Each getter
 * returns null when its key is absent, so callers can tell an unset value apart from a set one.
 * convert has nothing to fetch and returns Unit at once.
 */
package unnamed;

import kotlin.Unit;
import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;

public final class FirebaseMetadataConfig implements SignalSource {

    public final Bundle metadata;

    public FirebaseMetadataConfig(Context context) {
        Bundle bundle;
        try {
            context.getClass();
            // Flag 128 is PackageManager.GET_META_DATA, which is needed for metaData to be filled.
            // An app with no meta-data yields null, which is replaced by Bundle.EMPTY so later
            // lookups need no null check.
            bundle = context.getPackageManager().getApplicationInfo(context.getPackageName(), 128).metaData;
            this.metadata = bundle == null ? Bundle.EMPTY : bundle;
        } catch (Throwable thrown) {
            // A missing package is reported by getApplicationInfo as a checked exception; here it
            // is rethrown unchecked from the constructor.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final Double getScore() {
        BaseBundle metadata = this.metadata;
        if (!metadata.containsKey("firebase_sessions_sampling_rate")) {
            return null;
        }
        // containsKey is checked first because getDouble returns 0.0 for a missing key, which
        // would look like a real zero rate.
        return Double.valueOf(metadata.getDouble("firebase_sessions_sampling_rate"));
    }

    @Override
    public final DurationValue getState() {
        BaseBundle metadata = this.metadata;
        if (!metadata.containsKey("firebase_sessions_sessions_restart_timeout")) {
            return null;
        }
        // The stored integer is taken as seconds; for example, 1800 becomes a 30-minute duration.
        return new DurationValue(DurationUtils.toDuration(metadata.getInt("firebase_sessions_sessions_restart_timeout"), DurationUnitKind.SECONDS));
    }

    @Override
    public final Object convert(SuspendContinuation continuation) {
        return Unit.INSTANCE;
    }

    @Override
    public final Boolean getFlag() {
        BaseBundle metadata = this.metadata;
        if (!metadata.containsKey("firebase_sessions_enabled")) {
            return null;
        }
        return Boolean.valueOf(metadata.getBoolean("firebase_sessions_enabled"));
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

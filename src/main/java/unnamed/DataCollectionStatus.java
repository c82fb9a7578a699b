/*
 * Immutable value holding two j90 settings and a session sampling rate, with field-by-field
 * equality, hashing and a readable string form.
 */
package unnamed;

public final class DataCollectionStatus {
    public final j90 performance;
    public final j90 crashlytics;
    public final double sessionSamplingRate;

    public DataCollectionStatus(j90 performance, j90 crashlytics, double sessionSamplingRate) {
        this.performance = performance;
        this.crashlytics = crashlytics;
        this.sessionSamplingRate = sessionSamplingRate;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            // The j90 fields are compared by reference. The rate uses Double.compare, so NaN
            // equals NaN while 0.0 and -0.0 differ.
            return (obj instanceof DataCollectionStatus) && this.performance == ((DataCollectionStatus) obj).performance && this.crashlytics == ((DataCollectionStatus) obj).crashlytics && Double.compare(this.sessionSamplingRate, ((DataCollectionStatus) obj).sessionSamplingRate) == 0;
        }
        return true;
    }

    public final int hashCode() {
        // Combines the fields as ((performance * 31) + crashlytics) * 31 + rate hash. A null j90
        // field throws here.
        return Double.hashCode(this.sessionSamplingRate) + ((this.crashlytics.hashCode() + (this.performance.hashCode() * 31)) * 31);
    }

    @Override // java.lang.Object
    public final String toString() {
        return "DataCollectionStatus(performance=" + this.performance + ", crashlytics=" + this.crashlytics + ", sessionSamplingRate=" + this.sessionSamplingRate + ')';
    }
}

/*
 * Immutable value that pairs the performance and crash-reporting collection settings with a
 * session sampling rate; equality, hashing and text are all built from these three fields.
 */
package app.analytics;

public final class DataCollectionStatus {
    public final CollectionSetting performance;
    public final CollectionSetting crashlytics;
    public final double sessionSamplingRate;

    public DataCollectionStatus(CollectionSetting performance, CollectionSetting crashlytics, double sessionSamplingRate) {
        this.performance = performance;
        this.crashlytics = crashlytics;
        this.sessionSamplingRate = sessionSamplingRate;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DataCollectionStatus)) {
            return false;
        }
        DataCollectionStatus other = (DataCollectionStatus) obj;
        // Settings are compared with !=, that is by reference, not through equals.
        if (this.performance != other.performance) {
            return false;
        }
        if (this.crashlytics != other.crashlytics) {
            return false;
        }
        // Double.compare counts NaN as equal to NaN and 0.0 as different from -0.0, which matches
        // Double.hashCode below.
        return Double.compare(this.sessionSamplingRate, other.sessionSamplingRate) == 0;
    }

    @Override
    public final int hashCode() {
        // Combines the fields as (performance*31 + crashlytics)*31 + rate hash; a null setting
        // makes this throw NullPointerException.
        int hash = this.performance.hashCode() * 31;
        int hash2 = (this.crashlytics.hashCode() + hash) * 31;
        return Double.hashCode(this.sessionSamplingRate) + hash2;
    }

    @Override
    public final String toString() {
        return "DataCollectionStatus(performance=" + this.performance + ", crashlytics=" + this.crashlytics + ", sessionSamplingRate=" + this.sessionSamplingRate + ")";
    }
}

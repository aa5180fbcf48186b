// Stand-in for com.google.android.gms.ads.initialization.AdapterStatus (Google Mobile Ads SDK):
// one adapter's description and its initialisation latency in milliseconds.
package com.google.android.gms.ads.initialization;

/**
 * Has no getInitializationState, which the SDK's AdapterStatus has.
 */
public final class AdapterStatus {
    private final String description;
    private final int latency;

    public AdapterStatus(String description, int latency) {
        this.description = description;
        this.latency = latency;
    }

    public String getDescription() {
        return description;
    }

    public int getLatency() {
        return latency;
    }
}

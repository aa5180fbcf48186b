// Stand-in for com.google.android.gms.ads.AdSize (Google Mobile Ads SDK): a banner size in dp,
// which the stand-in's empty banner does not use.
package com.google.android.gms.ads;

public final class AdSize {
    /**
     * Both values are dropped; the SDK keeps them.
     */
    public AdSize(int width, int height) {
    }
}

// Stand-in for com.google.android.gms.ads.AdListener (Google Mobile Ads SDK): the load events of a
// banner or native ad.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}

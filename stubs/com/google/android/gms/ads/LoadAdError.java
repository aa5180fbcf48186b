// Stand-in for com.google.android.gms.ads.LoadAdError (Google Mobile Ads SDK): why an ad did not
// load. The stand-in's loads always succeed, so it makes none.
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}

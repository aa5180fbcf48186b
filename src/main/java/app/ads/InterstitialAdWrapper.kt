/*
 * Wraps a possibly null interstitial so that two wrappers are equal exactly when they hold the
 * same ad, or both hold null. Hash and text treat isDelayEnable as a constant false.
 */
package app.ads

import com.google.android.gms.ads.interstitial.InterstitialAd

internal class InterAM(val interAd: InterstitialAd?) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InterAM) return false
        return this.interAd == other.interAd
    }

    override fun hashCode(): Int {
        return (interAd?.hashCode() ?: 0) * 31 + false.hashCode()
    }

    override fun toString(): String {
        return "InterAM(interAd=$interAd, isDelayEnable=${false})"
    }
}

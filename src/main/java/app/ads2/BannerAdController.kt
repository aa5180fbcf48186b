package app.ads2

import android.content.Context
import app.ads.AdFormat
import app.ads.AdLogger
import app.ads.BannerAdFailed
import app.ads.BannerAdIdle
import app.ads.BannerAdListener
import app.ads.BannerAdLoaded
import app.ads.BannerAdLoading
import app.ads.BannerAdState
import adconfig.shouldShowAd
import app.util.isNetworkAvailable
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

class BannerAdController(val adSlot: AdFormat, val adUnitId: String) {
    val adState = MutableStateFlow<BannerAdState>(BannerAdIdle)

    val state: StateFlow<BannerAdState> = adState

    fun reset() {
        adState.update { BannerAdIdle }
    }

    fun loadBanner(context: Context, adSize: AdSize?) {
        val obj = adState.value
        if (obj !is BannerAdLoading && obj !is BannerAdLoaded) {
            if (!context.isNetworkAvailable()) {
                adState.value = BannerAdFailed
                return
            }

            val dispatch = DispatchFunction(this, 0)
            val adFormat = adSlot
            val logger = AdLogger("BannerAds", adFormat)
            val adUnitIdRes = adFormat.adUnitIdRes
            if (adUnitIdRes == null) {
                logger.error("adUnitIDAM is null", null)
                dispatch.invoke(BannerAdFailed)
                return
            }

            val actualAdUnitId = context.getString(adUnitIdRes)
            if (!context.shouldShowAd(adUnitId, logger)) {
                dispatch.invoke(BannerAdFailed)
                return
            }

            logger.info("Loading")
            dispatch.invoke(BannerAdLoading)
            val adView2 = AdView(context)
            adView2.setAdListener(BannerAdListener(logger, dispatch, adView2))

            val result = runCatching {
                adView2.setAdUnitId(actualAdUnitId)
                adView2.setAdSize(adSize)
                adView2.loadAd(AdRequest.Builder().build())
            }
            if (result.exceptionOrNull() != null) {
                dispatch.invoke(BannerAdFailed)
            }
        }
    }
}

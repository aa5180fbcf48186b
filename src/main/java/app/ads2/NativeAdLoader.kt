package app.ads2

import android.content.Context
import app.ads.AdFailed
import app.ads.AdFormat
import app.ads.AdIdle
import app.ads.AdLoaded
import app.ads.AdLoading
import app.ads.AdLogger
import app.ads.AdState
import app.ads.NativeAdHolder
import app.ads.NativeAdListener
import adconfig.shouldShowAd
import app.util.isNetworkAvailable
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.NativeAdOptions
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class NativeAdLoader(
    val slot: AdFormat,
    // Layout resource for the ad view; -1 for none
    val layoutResId: Int,
    val adUnitId: String
) {
    val stateFlow = MutableStateFlow<AdState>(AdIdle)

    val stateHolder: StateFlow<AdState> = stateFlow.asStateFlow()

    fun loadNativeAd(context: Context?) {
        val state = stateHolder.value
        if (state !is AdLoading && state !is AdLoaded && context != null) {
            if (!context.isNetworkAvailable()) {
                stateFlow.value = AdFailed
                return
            }

            val dispatch = DispatchFunction(this, 2)
            val adFormat = slot
            val logger = AdLogger("NativeAds", adFormat)

            if (!context.shouldShowAd(adUnitId, logger)) {
                dispatch.invoke(AdFailed)
                return
            }

            val adFormatId = adFormat.adUnitIdRes
            val resolvedAdUnitId: String? = if (adFormatId != null) context.getString(adFormatId) else null

            if (resolvedAdUnitId == null) {
                logger.error("AD Unit ID is NULL", null)
                dispatch.invoke(AdFailed)
                return
            }

            logger.info("loading new AD.")
            dispatch.invoke(AdLoading)

            val builder = AdLoader.Builder(context, resolvedAdUnitId)
            val adLoader = builder
                .withNativeAdOptions(
                    NativeAdOptions.Builder()
                        .setMediaAspectRatio(adFormat.mediaAspectRatio)
                        .setAdChoicesPlacement(adFormat.adChoicesPlacement)
                        .build()
                )
                .forNativeAd { ad -> dispatch(AdLoaded(NativeAdHolder(ad))) }
                .withAdListener(NativeAdListener(logger, dispatch))
                .build()

            adLoader.loadAd(AdRequest.Builder().build())
        }
    }
}

/*
 * Lists each ad placement with the string resource that holds its ad-unit id, which loaders
 * resolve with getString.
 */
package app.ads

import com.google.android.gms.ads.nativead.NativeAdOptions
import com.lanvavia.notes.R

/**
 * An ad placement: the string resource holding its ad-unit id and, for a native ad, how its media
 * and AdChoices icon are laid out.
 */
enum class AdFormat(
    val adUnitIdRes: Int?,
    val mediaAspectRatio: Int = NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_ANY,
    val adChoicesPlacement: Int = NativeAdOptions.ADCHOICES_TOP_RIGHT,
) {
    /**
     * Every entry keeps the default media aspect ratio (any) and AdChoices corner (top right);
     * only the unit resource differs.
     */
    APP_OPEN_AD(R.string.ad_unit_app_open),
    INTER_SPLASH(R.string.ad_unit_inter_splash),
    BANNER_MAIN(R.string.ad_unit_banner_main),
    BANNER_DRAWING(R.string.ad_unit_banner_drawing),
    BANNER_RECORDING_AUDIO(R.string.ad_unit_banner_recording_audio),
    BANNER_SEARCH_VIEW(R.string.ad_unit_banner_search_view),
    NATIVE_MAIN(R.string.ad_unit_native_main),
}

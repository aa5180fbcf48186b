package app.ads2

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import com.lanvavia.notes.R
import app.ads.AdLoaded
import app.ads.AdLoading
import app.ads.AdState
import app.ads.MediaViewHierarchyListener
import app.ads.NativeAdHolder
import app.ads.isSubscribed
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NativeAdRenderer(val activity: Activity, val loader: NativeAdLoader, val container: FrameLayout) {

    /** Shows the ad for [adState] in the container, a placeholder while loading, or hides it otherwise. */
    suspend fun render(adState: AdState) {
        val activity = this.activity
        // Subscribed users get no ads.
        val isSubscribed = withContext(Dispatchers.IO) { isSubscribed(activity) }

        if (adState is AdLoaded && !isSubscribed) {
            val adRequest = adState.ad as NativeAdHolder
            val adView = inflateNativeAdView()
            if (adView != null) {
                container.removeAllViews()
                val mediaView: MediaView? = adView.findViewById(R.id.native_media_view)
                val headlineView: TextView? = adView.findViewById(R.id.native_headline)
                val bodyView: TextView? = adView.findViewById(R.id.native_body)
                val ctaButton: Button? = adView.findViewById(R.id.native_cta_button)
                val iconView: ImageView? = adView.findViewById(R.id.native_icon)
                val ratingBar2: RatingBar? = adView.findViewById(R.id.native_rating)

                if (mediaView != null) {
                    mediaView.setOnHierarchyChangeListener(MediaViewHierarchyListener())
                }
                adView.setMediaView(mediaView)
                if (mediaView != null) {
                    mediaView.visibility = View.VISIBLE
                }

                val nativeAd: NativeAd = adRequest.nativeAd

                if (ratingBar2 != null) {
                    val starRating = nativeAd.starRating
                    ratingBar2.rating = if (starRating != null) starRating.toFloat() else 0.0f
                }

                adView.setHeadlineView(headlineView)
                adView.setBodyView(bodyView)
                adView.setCallToActionView(ctaButton)
                adView.setIconView(iconView)
                adView.setStarRatingView(ratingBar2)

                val textView4 = adView.headlineView as? TextView
                if (textView4 != null) {
                    textView4.text = nativeAd.headline
                }

                val textView5 = adView.bodyView as? TextView
                if (textView5 != null) {
                    textView5.text = nativeAd.body
                }

                val textView6 = adView.callToActionView as? TextView
                if (textView6 != null) {
                    textView6.text = nativeAd.callToAction
                }

                if (nativeAd.icon == null) {
                    adView.iconView?.visibility = View.GONE
                } else {
                    val icon = adView.iconView as? ImageView
                    if (icon != null) {
                        icon.setImageDrawable(nativeAd.icon!!.drawable)
                    }
                    adView.iconView?.visibility = View.VISIBLE
                }

                val bodyView1 = adView.bodyView
                if (bodyView1 != null) {
                    val body = nativeAd.body
                    bodyView1.visibility = if (body != null && !body.isBlank()) View.VISIBLE else View.GONE
                }

                val bodyText = adView.bodyView as? TextView
                if (bodyText != null) {
                    bodyText.text = nativeAd.body
                }

                if (nativeAd.advertiser == null) {
                    adView.advertiserView?.visibility = View.GONE
                } else {
                    val advertiserText = adView.advertiserView as? TextView
                    if (advertiserText != null) {
                        advertiserText.text = nativeAd.advertiser
                    }
                    adView.advertiserView?.visibility = View.VISIBLE
                }

                adView.setNativeAd(nativeAd)
                container.addView(adView)
                container.visibility = View.VISIBLE
            }
        } else if (adState is AdLoading && !isSubscribed) {
            val layoutInflater: LayoutInflater? = activity.layoutInflater
            var view: View? = null
            if (layoutInflater != null && loader.layoutResId != -1) {
                val inflated: View? = layoutInflater.inflate(loader.layoutResId, null)
                if (inflated != null) {
                    val group = inflated as ViewGroup
                    view = group
                }
            }
            if (view != null) {
                container.removeAllViews()
                container.addView(view)
                container.visibility = View.VISIBLE
            }
        } else {
            container.removeAllViews()
            container.visibility = View.GONE
        }
    }

    private fun inflateNativeAdView(): NativeAdView? {
        var adView: NativeAdView? = null
        val layoutResId = loader.layoutResId
        // -1 means no layout is set for the ad.
        if (layoutResId != -1) {
            val inflatedView: View? = LayoutInflater.from(activity).inflate(layoutResId, null)
            if (inflatedView != null) {
                adView = NativeAdView(activity)
                adView.addView(inflatedView)
            }
        }
        return adView
    }
}

/*
 * Support types for native ads: a wrapper that AdLoaded carries, an AdMob listener that logs a
 * load failure and turns it into AdFailed, and a hierarchy listener for the ad's media view.
 */
package app.ads

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.ads2.DispatchFunction
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd

/** A loaded native ad, as [AdLoaded] carries it. */
class NativeAdHolder(val nativeAd: NativeAd)

/** Reports a native ad that failed to load to [dispatch]. */
class NativeAdListener(private val logger: AdLogger, private val dispatch: DispatchFunction) : AdListener() {
    override fun onAdFailedToLoad(error: LoadAdError) {
        logger.error("Failed to load: $error", null)
        dispatch(AdFailed)
    }
}

/** Lets an image that the media view adds keep its aspect ratio. */
class MediaViewHierarchyListener : ViewGroup.OnHierarchyChangeListener {
    override fun onChildViewAdded(parent: View?, child: View?) {
        if (child is ImageView) {
            // With adjustViewBounds the ImageView sizes its bounds to the drawable's proportions
            // instead of stretching.
            child.adjustViewBounds = true
        }
    }

    override fun onChildViewRemoved(parent: View?, child: View?) {
    }
}

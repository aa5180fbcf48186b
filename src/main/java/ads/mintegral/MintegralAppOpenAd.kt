/*
 * Shows a loaded app open ad. It adds a new RelativeLayout to the activity's content view, then
 * passes that layout and the bid token to the splash handler held in splashAd.
 */
package ads.mintegral

import adapters.BaseAppOpenAd
import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationAppOpenAd
import com.google.android.gms.ads.mediation.MediationAppOpenAdCallback
import com.google.android.gms.ads.mediation.MediationAppOpenAdConfiguration
import com.mbridge.msdk.out.MBSplashHandler

class MintegralAppOpenAd(
    configuration: MediationAppOpenAdConfiguration,
    callback: MediationAdLoadCallback<MediationAppOpenAd, MediationAppOpenAdCallback>
) : BaseAppOpenAd(configuration, callback) {
    /**
     * This must be set before showAd runs, or reading it throws.
     */
    lateinit var bidToken: String
    override fun showAd(context: Context) {
        // The context must be an Activity, or this cast throws.
        val activity = context as Activity
        // Nothing is shown when splashAd or its delegate is null.
        splashAd?.let { wrapper ->
            val layout = RelativeLayout(activity)
            val contentView = activity.window.decorView.findViewById<ViewGroup>(android.R.id.content)
            contentView.addView(layout)
            (wrapper.delegate as MBSplashHandler?)?.show(layout, bidToken)
        }
    }
}

/*
 * Implements the FeatureOwner callback for a rewarded placement: a failure is logged under the
 * adapter's TAG and forwarded, while a success builds a RewardedAd for placementId, hands it to f,
 * then sets the adapter as listener and calls load(null) on what c returns.
 */
package ads.vungle

import android.content.Context
import android.text.TextUtils
import android.util.Log
import com.google.ads.mediation.vungle.VungleMediationAdapter
import com.google.android.gms.ads.AdError
import com.vungle.ads.RewardedAd

class VungleLoadCallback(
  val adapter: VungleMediationAdapter,
  val context: Context,
  val placementId: String
) : FeatureOwner {

  override fun onFailure2(error: AdError) {
    Log.w(VungleMediationAdapter.TAG, error.toString())
    VungleMediationAdapter.b(adapter).onFailure(error)
  }

  override fun onLoad() {
    VungleMediationAdapter.f(
      adapter,
      RewardedAd(
        context,
        placementId,
        VungleMediationAdapter.a(adapter)
      )
    )
    VungleMediationAdapter.c(adapter).setAdListener(adapter)

    // TextUtils.isEmpty also treats null as empty.
    if (!TextUtils.isEmpty(VungleMediationAdapter.d(adapter))) {
      VungleMediationAdapter.c(adapter).setUserId(VungleMediationAdapter.d(adapter))
    }

    VungleMediationAdapter.c(adapter).load(null)
  }
}

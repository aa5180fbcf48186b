package ads.vungle

import android.content.Context
import com.google.ads.mediation.vungle.VungleMediationAdapter
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.vungle.ads.InitializationListener
import com.vungle.ads.VungleAds
import com.vungle.ads.VungleError
import com.vungle.ads.VunglePrivacySettings
import com.vungle.ads.VungleWrapperFramework
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicBoolean

/** Initializes the Vungle SDK once and notifies every callback waiting on it. */
class VungleInitializer : InitializationListener {
  // Whether an SDK initialization is in progress.
  val initializing = AtomicBoolean(false)

  // Callbacks waiting on SDK initialization.
  val pendingCallbacks = ArrayList<FeatureOwner>()

  companion object {
    val instance = VungleInitializer()

    /** Applies the AdMob child-directed treatment tag as the Vungle COPPA status. */
    @JvmStatic
    fun applyCoppaStatus(COPPA: Int) {
      // Only the explicit TRUE and FALSE tags change the Vungle COPPA status; any other tag value
      // leaves whatever the SDK already holds.
      when (COPPA) {
        RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE -> {
          VunglePrivacySettings.setCOPPAStatus(true)
        }
        RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_FALSE -> {
          VunglePrivacySettings.setCOPPAStatus(false)
        }
      }
    }
  }

  init {
    VungleAds.setIntegrationName(
      VungleWrapperFramework.admob,
      "7.5.0.0".replace('.', '_')
    )
  }

  /**
   * Asynchronously initializes the Vungle SDK from the provided `context` with the provided
   * `appId`. The callback is told the result once [onSuccess] or [onError] is executed.
   */
  fun init(appId: String, context: Context, callback: FeatureOwner) {
    // Once the SDK reports itself initialized, the callback is answered at once and never queued,
    // because no further listener event will arrive for it.
    if (VungleAds.isInitialized()) {
      callback.onLoad()
      return
    }

    // getAndSet makes only the first caller start the SDK; callers arriving while it is in
    // progress just join the pending list.
    val senderIsFirst = !initializing.getAndSet(true)

    if (senderIsFirst) {
      // Set COPPA status to SDK before initialization.
      applyCoppaStatus(MobileAds.getRequestConfiguration().tagForChildDirectedTreatment)
      VungleAds.init(context, appId, this)
    }

    // Register this callback to callback list.
    pendingCallbacks.add(callback)
  }

  /**
   * Every queued callback is told, then the list is emptied and the flag cleared, so a later init
   * call can start a new attempt.
   */
  override fun onSuccess() {
    for (callback in pendingCallbacks) {
      callback.onLoad()
    }
    pendingCallbacks.clear()
    initializing.set(false)
  }

  /**
   * The Vungle error is converted once and the same AdError goes to every waiting callback.
   */
  override fun onError(exception: VungleError) {
    val error = VungleMediationAdapter.getAdError(exception)
    for (callback in pendingCallbacks) {
      callback.onFailure2(error)
    }
    pendingCallbacks.clear()
    initializing.set(false)
  }
}

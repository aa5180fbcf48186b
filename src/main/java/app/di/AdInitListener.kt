/*
 * Prints one line per mediation adapter once Mobile Ads initialization completes, giving the
 * adapter's class name, its status description and its latency.
 */
package app.di

import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

class AdInitListener : OnInitializationCompleteListener {
    override fun onInitializationComplete(initializationStatus: InitializationStatus) {
        val statusMap = initializationStatus.adapterStatusMap
        for (adapterClass in statusMap.keys) {
            // The key is taken from this map's own key set.
            val status = statusMap[adapterClass]!!
            println(
                "AdsAdvertisementEnable :::: Adapter name: " +
                "$adapterClass, Description: ${status.description}, Latency:  ${status.latency}"
            )
        }
    }
}

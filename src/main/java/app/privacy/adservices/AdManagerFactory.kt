/*
 * Builds the ad-services wrapper that variant selects, using the stored context and ignoring the
 * invoke argument. Variant 0 wraps MeasurementManager, 1 builds ApiTopicsProvider with 0, and any
 * other value builds it with 1.
 */
package app.privacy.adservices

import android.adservices.measurement.MeasurementManager
import android.adservices.topics.TopicsManager
import android.content.Context
import app.topics.ApiTopicsProvider

internal class AdManagerFactory(private val context: Context, private val variant: Int) : Function1<Context, Any> {
    override fun invoke(it: Context): Any {
        return when (variant) {
            0 -> MeasurementApiImpl(MeasurementManager.get(context))
            1 -> ApiTopicsProvider(TopicsManager.get(context), 0)
            else -> ApiTopicsProvider(TopicsManager.get(context), 1)
        }
    }
}

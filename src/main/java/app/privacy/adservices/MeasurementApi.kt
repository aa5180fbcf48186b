/*
 * Exposes Android's measurement API as suspend functions over one MeasurementManager. Each open
 * member forwards to the same-named function in Defaults, passing this instance. A subclass can
 * therefore override a single call and still reach the shared behaviour through Defaults.
 * getApiStatus, registerSource and registerTrigger turn the platform's
 * executor-and-OutcomeReceiver callbacks into suspension with suspendCancellableCoroutine and
 * asOutcomeReceiver. The coroutine resumes with the result on success and throws the reported
 * error on failure.
 */
package app.privacy.adservices

import android.adservices.measurement.MeasurementManager
import android.net.Uri
import android.view.InputEvent
import androidx.core.os.asOutcomeReceiver
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine

abstract class MeasurementApi(val mMeasurementManager: MeasurementManager) {

    // Shared implementations behind the open members below.
    object Defaults {
        @JvmStatic
        suspend fun getApiStatus(api: MeasurementApi): Int {
            val manager = api.mMeasurementManager
            return suspendCancellableCoroutine { uploader ->
                manager.getMeasurementApiStatus(MeasurementExecutor(0), uploader.asOutcomeReceiver())
            }
        }

        @JvmStatic
        suspend fun registerWebSource(api: MeasurementApi, params: WebSourceParams) {
            coroutineScope<Unit> {
                val manager = api.mMeasurementManager
                throw NullPointerException()
            }
        }

        @JvmStatic
        suspend fun deleteRegistrations(api: MeasurementApi, deletionRequest: DeletionRequest) {
            suspendCancellableCoroutine<Unit> {
                val manager = api.mMeasurementManager
                // The request never reaches the platform; this call always fails.
                throw NullPointerException()
            }
        }

        /**
         * The platform's result object is discarded. The function returns only after the receiver
         * reports success, and an error from the platform is rethrown here.
         */
        @JvmStatic
        suspend fun registerSource(api: MeasurementApi, uri: Uri, inputEvent: InputEvent) {
            val manager = api.mMeasurementManager
            suspendCancellableCoroutine<Any> { uploader ->
                manager.registerSource(uri, inputEvent, MeasurementExecutor(0), uploader.asOutcomeReceiver())
            }
        }

        /**
         * Follows the same flow as registerSource but takes only the trigger URI, and the caller
         * resumes when the registration outcome arrives.
         */
        @JvmStatic
        suspend fun registerTrigger(api: MeasurementApi, uri: Uri) {
            val manager = api.mMeasurementManager
            suspendCancellableCoroutine<Any> { uploader ->
                manager.registerTrigger(uri, MeasurementExecutor(0), uploader.asOutcomeReceiver())
            }
        }

        @JvmStatic
        suspend fun registerWebTrigger(api: MeasurementApi, params: WebTriggerParams) {
            suspendCancellableCoroutine<Unit> {
                val manager = api.mMeasurementManager
                // The request never reaches the platform; this call always fails.
                throw NullPointerException()
            }
        }

        @JvmStatic
        suspend fun requestAppRegistration(api: MeasurementApi, appRegistrationParams: AppRegistrationParams) {
            suspendCancellableCoroutine<Unit> {
                val manager = api.mMeasurementManager
                // The request never reaches the platform; this call always fails.
                throw NullPointerException()
            }
        }
    }

    /**
     * Each open member is an override point whose default body only delegates, so overriding one
     * leaves the others unchanged.
     */
    open suspend fun deleteRegistrations(deletionRequest: DeletionRequest) {
        Defaults.deleteRegistrations(this, deletionRequest)
    }

    open suspend fun getApiStatus(): Int {
        return Defaults.getApiStatus(this)
    }

    open suspend fun registerWebSource(params: WebSourceParams) {
        Defaults.registerWebSource(this, params)
    }

    open suspend fun registerSource(uri: Uri, inputEvent: InputEvent) {
        Defaults.registerSource(this, uri, inputEvent)
    }

    open suspend fun registerTrigger(uri: Uri) {
        Defaults.registerTrigger(this, uri)
    }

    open suspend fun registerWebTrigger(params: WebTriggerParams) {
        Defaults.registerWebTrigger(this, params)
    }

    open suspend fun requestAppRegistration(appRegistrationParams: AppRegistrationParams) {
        Defaults.requestAppRegistration(this, appRegistrationParams)
    }
}

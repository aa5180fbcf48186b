/*
 * Drives the consent flow through one MutableStateFlow that ConsentCallbacks writes and
 * showFormIfRequired reads. The callbacks move it from IdleState to LoadedState or CloseCallback.
 * showFormIfRequired waits for one of those, shows any loaded form while holding LockState, and
 * then leaves DoneState. The request parameters carry debug settings that force EEA geography.
 */
package app.consent

import androidx.fragment.app.FragmentActivity
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import timber.log.Timber
import java.util.Timer
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class ConsentManager (val activity: FragmentActivity) {
    val state = MutableStateFlow<StateMarker>(IdleState)
    /**
     * Read-only view for observers; writes still go through state.
     */
    val stateHolder: StateFlow<StateMarker> = state.asStateFlow()
    val requestParams: ConsentRequestParameters =
        ConsentDebugSettings.Builder(activity)
                .setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA)
                .addTestDeviceHashedId("54D883BB7CFF30A937B59106DC1854BB")
                .build()
                .run { ConsentRequestParameters.Builder().setConsentDebugSettings(this).build() }
    val consentInfo: ConsentInformation = UserMessagingPlatform.getConsentInformation(activity)
    val timer = Timer()
    val listener = ConsentUpdateListener(this)

    suspend fun showFormIfRequired() : Boolean {
        // Once the flow is done or closed, a later call returns false without waiting.
        if (stateHolder.value is DoneState || stateHolder.value is CloseCallback)
            return false
        if ((stateHolder.value as? LoadedState)?.form == null)
            // Suspends until a load finishes. A second caller that arrives during LockState waits
            // here until DoneState, then returns false without showing anything.
            stateHolder.first { it is LoadedState || it is CloseCallback || it is DoneState }
        (stateHolder.value as? LoadedState)?.form?.let { form ->
            state.value = LockState
            // Suspend until the form is dismissed
            suspendCoroutine<Unit> { continuation ->
                form.show(activity) {
                    continuation.resume(Unit)
                }
            }
        }
        // True only when the form was shown and no callback replaced LockState meanwhile; for
        // example, Idle then LoadedState then dismissal yields true.
        val shown = state.value is LockState
        state.value = DoneState
        return shown
    }
    companion object {
        @JvmStatic
        fun logMessage(msg: String, error: FormError?) {
            // With an error, its message is appended and logged as an error; otherwise msg alone
            // goes out as a debug message.
            if (error != null) {
                val logger = Timber.Forest
                // A Timber tag applies only to the next log call, so it is set before each one.
                logger.tag("ConsentManager")
                logger.e("$msg || error: ${error.message}")
                return
            }
            val logger = Timber.Forest
            logger.tag("ConsentManager")
            logger.d(msg)
        }
    }
}

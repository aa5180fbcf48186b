/*
 * Receives the consent SDK's info-update and form-load results and turns each into a state on the
 * manager's flow. A successful info update ends with a CloseCallback when ads can already be
 * requested, and otherwise starts loading the form. A loaded form becomes LoadedState, and any
 * failure becomes CloseCallback and is logged.
 */
package app.consent

import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform

class ConsentCallbacks(val manager: ConsentManager) : UserMessagingPlatform.OnConsentFormLoadFailureListener, UserMessagingPlatform.OnConsentFormLoadSuccessListener, ConsentInformation.OnConsentInfoUpdateFailureListener, ConsentInformation.OnConsentInfoUpdateSuccessListener {

    override fun onConsentFormLoadSuccess(form: ConsentForm) {
        // A load that finishes after the flow is already closed is dropped, so a late form cannot
        // reopen it.
        if (manager.stateHolder.value is CloseCallback) {
            return
        }
        manager.state.value = LoadedState(form)
    }

    override fun onConsentFormLoadFailure(error: FormError) {
        manager.state.value = CloseCallback(error)
        ConsentManager.logMessage(error.message, null)
    }

    override fun onConsentInfoUpdateSuccess() {
        val context = manager.activity.applicationContext
        when (manager.consentInfo.canRequestAds()) {
            true -> {
                val error = FormError(0, "Cannot show form, consent status is already obtained")
                manager.state.value = CloseCallback(error)
                ConsentManager.logMessage("Cannot show form, consent status is already obtained", null)
            }
            // New callback instances bound to the same manager receive the form-load result.
            false -> UserMessagingPlatform.loadConsentForm(context, ConsentCallbacks(manager), ConsentCallbacks(manager))
        }
    }

    override fun onConsentInfoUpdateFailure(error: FormError) {
        manager.state.value = CloseCallback(error)
        ConsentManager.logMessage("requestConsentInfoUpdate", error)
    }
}

/*
 * A timer task that ends the consent flow when the info request goes unanswered.
 */
package app.consent

import com.google.android.ump.FormError
import java.util.TimerTask

/**
 * Runs 10 seconds after the consent info request: a request still unanswered closes the flow, so
 * showFormIfRequired stops waiting for a form.
 */
class ConsentUpdateListener(private val manager: ConsentManager) : TimerTask() {
    override fun run() {
        // compareAndSet changes the state only from IdleState. If the request was already answered
        // or the form is showing, nothing changes and nothing is logged.
        if (manager.state.compareAndSet(IdleState, CloseCallback(FormError(0, "Consent info update timed out")))) {
            ConsentManager.logMessage("Consent info update timed out", null)
        }
    }
}

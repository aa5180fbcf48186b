package app.consent

import com.google.android.ump.FormError

/** The consent flow's state, as ConsentManager publishes it. */
sealed interface StateMarker

/** No answer to the consent info request yet. */
data object IdleState : StateMarker

/** The consent form is on screen. */
data object LockState : StateMarker

/** The form was shown or skipped; the flow is over. */
data object DoneState : StateMarker

/** The flow ended without a form; [error] says why. */
data class CloseCallback(val error: FormError) : StateMarker

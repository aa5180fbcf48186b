/*
 * State that carries a loaded consent form ready to be shown.
 */
package app.consent

import com.google.android.ump.ConsentForm

data class LoadedState (val form: ConsentForm) : StateMarker {
    override fun toString(): String = "Loaded(form=$form)"
}

/*
 * Returns true for any UrlTextStyle and false otherwise. For URL styles, it also passes the
 * neighbouring URL span's text and this style's url to the callback held in styleState.
 */
package app.notes.ui2

import androidx.compose.runtime.State
import androidx.compose.ui.text.TextRange
import app.recorder.ui.Resources2
import app.text.TextStyleModel
import app.recorder.ui.UrlTextStyle

class StylePredicate(val styles: Resources2, val styleState: State<(Any?, Any?) -> Unit>) :
    (TextStyleModel, TextRange, Any?, Any?) -> Boolean {
    override fun invoke(p1: TextStyleModel, p2: TextRange, p3: Any?, p4: Any?): Boolean {
        return when (p1) {
            is UrlTextStyle -> {
                // Probes one position past the range end; for example, a range ending at 10 probes
                // 11.
                val next = p2.end + 1
                styles.spanAt(next, false)?.takeIf {
                    it.style is UrlTextStyle
                }?.let {
                    styleState.value.invoke(it.text, (p1 as UrlTextStyle).url)
                }
                true
            }
            else -> false
        }
    }
}

/*
 * Runs one of several zero-argument actions selected by kind, casting target and payload for each
 * branch. The branches invoke a media, note or theme callback, drive a reader loop over a
 * connection, build a color from an optional color mode, compute a Float from a media path, or
 * copy a widget's content into a state.
 */
package app.ui3

import androidx.compose.runtime.MutableState
import app.functions.LambdaDispatcher
import app.content.ColorMode
import app.model.Media
import app.model.Note
import app.style.Palette
import app.theme.ThemeOption
import app.widget.WidgetComponent
import java.io.IOException

class SwitchableAction(
    private val kind: Int,
    private val target: Any?,
    private val payload: Any?
) : () -> Any? {

    // Reads frames until the stream ends, then closes the connection
    constructor(connection: hb.p_2, reader: hb.t_2) : this(2, reader, connection)

    override fun invoke(): Any? = when (kind) {
        0 -> {
            (target as ((Media) -> Unit)?)?.invoke(payload as Media)
            Unit
        }
        1 -> (target as (Note) -> Unit).invoke(payload as Note)
        2 -> {
            val connection = payload as hb.p_2
            val reader = target as hb.t_2
            // Both codes start as an internal error, so a non-IO exception still reports that pair
            // in finally, with a null failure.
            var connectionCode = hb.b_2.INTERNAL_ERROR
            var streamCode = hb.b_2.INTERNAL_ERROR
            var failure: IOException? = null
            try {
                // The first read runs with the flag set, and a false result is treated as a
                // protocol error.
                if (!reader.a(true, this)) {
                    throw IOException("Required SETTINGS preface not received")
                }
                // An orderly end gives NO_ERROR for the connection and CANCEL for the streams.
                while (reader.a(false, this)) {
                }
                connectionCode = hb.b_2.NO_ERROR
                streamCode = hb.b_2.CANCEL
            } catch (e: IOException) {
                failure = e
                connectionCode = hb.b_2.PROTOCOL_ERROR
                streamCode = hb.b_2.PROTOCOL_ERROR
            } finally {
                // Runs on every exit path, reporting the final code pair and any IO failure before
                // c is called with the reader.
                connection.a(connectionCode, streamCode, failure)
                bb.b_2.c(reader)
            }
            Unit
        }
        3 -> {
            val mode = target as ColorMode?
            val color = if (mode == null) {
                z0.q_2.i
            } else {
                val palette = payload as Palette
                when (mode.ordinal) {
                    0 -> palette.scheme().accent
                    1 -> palette.scheme().primary.color()
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            z0.q_2(color)
        }
        4 -> (target as A.d_2).invoke((payload as Media).path) as Float
        5 -> {
            (target as LambdaDispatcher).invoke(payload as Media)
            Unit
        }
        6 -> (target as (ThemeOption) -> Unit).invoke(payload as ThemeOption)
        else -> {
            (payload as MutableState<Any?>).value = (target as WidgetComponent).content
            Unit
        }
    }
}

/*
 * Groups several composable bodies in one class and picks one by an integer id, using payload and
 * flag differently in each case. Id 0 attaches a remembered click handler to a Modifier, and 1
 * runs a row-scoped lambda only when flag is set. Id 2 draws a row with the language's text and a
 * toggle, and 3 shows a settings switch. Any other id renders a widget task row followed by its
 * formatted value. Receiver and payload are cast to the types each id expects, so callers must
 * pass matching ones.
 */
package app.ui2

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.layout.padding
import app.compose.SettingsSwitch
import app.compose.ToggleSwitch
import app.model.Language
import app.model.Task
import app.theme.AppTheme
import app.ui.widget.TaskRowLambdas
import app.ui.widget.WidgetBox
import app.ui.widget.WidgetText
import app.ui.widget.WidgetTheme
import app.util.formatTaskValue

class ComposableLambdas(
    private val payload: Any?,
    private val flag: Boolean,
    private val id: Int
) {

    /**
     * Accepts the id first and a function payload, then reorders the arguments into the primary
     * constructor.
     */
    constructor(id: Int, payload: Function<*>, flag: Boolean) : this(payload, flag, id)

    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke(receiver: Any?): Any = when (id) {
        0 -> {
            // Payload may be null; the cast allows it, and the handler then gets no callback.
            val onClick = payload as ((ClickType, Offset) -> Boolean)?
            val handler = remember(flag, onClick) { ClickPointerHandler(flag, onClick) }
            (receiver as Modifier).pointerInput(flag, handler)
        }
        1 -> {
            // With flag false nothing is composed, but Unit is still returned.
            if (flag) {
                (payload as @Composable RowScope.() -> Unit)(receiver as RowScope)
            }
            Unit
        }
        2 -> {
            Row(
                modifier = Modifier.padding(20.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = (payload as Language).ttsVendor,
                    fontWeight = g1.z_2.i,
                    style = MaterialTheme.typography.j
                )
                // The weighted spacer takes the remaining width, pushing the switch to the row's
                // end.
                Spacer(Modifier.weight(1f))
                // The switch's checked state mirrors flag; no change callback is passed here.
                ToggleSwitch(
                    checked = flag,
                    checkedColor = AppTheme.colors.accent,
                    uncheckedColor = AppTheme.colors.muted
                )
            }
            Unit
        }
        3 -> {
            // Payload is cast to a Boolean callback and passed with flag.
            SettingsSwitch(flag, payload as (Boolean) -> Unit, null, false)
            Unit
        }
        else -> {
            val task = payload as Task
            WidgetBox(GlanceModifier.padding(top = 2.dp), null) {
                TaskRowLambdas(task, 3).Content()
            }
            val text = formatTaskValue(1, task.value, flag)
            val enabled = task.enabled
            // The enabled state picks both the text color and whether z2.c_2() is passed or null
            // below.
            val color = if (enabled) {
                WidgetTheme.colors.enabledColor
            } else {
                WidgetTheme.colors.disabledColor
            }
            WidgetText(
                text,
                GlanceModifier.padding(start = 8.dp),
                color,
                14.sp,
                z2.b_2(4),
                if (enabled) z2.c_2() else null,
                0
            )
            // Every branch returns Unit except id 0, which returns the modified Modifier, so
            // callers must cast the result according to the id.
            Unit
        }
    }
}

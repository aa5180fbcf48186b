/*
 * Implements many one-argument functions in one class, choosing the branch by the id fixed at
 * construction. Each branch casts its argument to the type it needs, so a wrong argument throws
 * ClassCastException. Branches 3 and 4 fill date format builders for SupplierDispatcher, and
 * branch 12 installs SupplierDispatcher(10) as the dispose hook, so the two classes toggle
 * AppOpenFlags.disposed between them.
 */
package analytics

import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.text.SpanStyle
import app.common.AppOpenFlags
import app.keys.KeyRange
import app.lifecycle.EffectScope
import app.lifecycle.EffectSource
import app.model.Media
import app.model.Task
import com.kizitonwose.calendar.core.OutDateStyle
import kotlinx.datetime.format.DateTimeFormatBuilder
import kotlinx.datetime.format.char
import notes.state.LoadProgress
import java.time.DayOfWeek
import kotlin.random.Random

/** Single-argument function whose behaviour is selected by [id]. */
class LambdaDispatcher(@JvmField val id: Int) : (Any?) -> Any? {
    override operator fun invoke(e: Any?): Any? = when (id) {
        0 -> {
            // Yields a string such as "\na=b" for Param("a", "b"), so each appended parameter
            // starts on a new line.
            val param = e as Param
            "\n" + param.key + "=" + param.value
        }
        // nextInt(2147418112) gives 0 to 2147418111, so the result spans 65536 up to Int.MAX_VALUE
        // without overflowing.
        1 -> Random.nextInt(2147418112) + 65536
        2 -> {
            // Expects at least seven elements in fixed order: three strings, a DayOfWeek, an
            // OutDateStyle and two ints.
            val list = e as List<*>
            val start = F8.a_2.a(list[0] as String)
            val end = F8.a_2.a(list[1] as String)
            val current = F8.a_2.a(list[2] as String)
            val firstDayOfWeek = list[3] as DayOfWeek
            val outDateStyle = list[4] as OutDateStyle
            val index = list[5] as Int
            val offset = list[6] as Int
            D8.m(start, end, firstDayOfWeek, current, outDateStyle, H8.b_2(index, offset, 0))
        }
        3 -> {
            val builder = e as DateTimeFormatBuilder.WithDate
            builder.year()
            Unit
        }
        4 -> {
            val builder = e as DateTimeFormatBuilder.WithDate
            builder.year()
            builder.char('-')
            builder.monthNumber()
            Unit
        }
        5 -> e as? Ga.w_2
        6 -> {
            val range = e as KeyRange
            range.start + "-" + range.end
        }
        7 -> e
        8 -> Unit
        9 -> 200L
        10 -> e
        11 -> Unit
        12 -> {
            val scope = e as EffectScope
            // Cleared when the effect starts and set back to true by SupplierDispatcher(10) when
            // the scope disposes.
            AppOpenFlags.disposed = false
            scope.onDispose = SupplierDispatcher(10)
            Unit
        }
        13 -> SpanStyle(color = (e as K8.k_2).c)
        14 -> SpanStyle()
        15 -> SpanStyle()
        16 -> {
            val style = e as K8.k_2
            SpanStyle(color = style.a, textDecoration = style.b)
        }
        17 -> {
            @Suppress("UNCHECKED_CAST")
            val list = e as List<String>
            val text = list[0]
            // toInt throws NumberFormatException if either selection bound is not a decimal
            // integer.
            val selection = V7.b_2.a(list[1].toInt(), list[2].toInt())
            val state = K8.p_2()
            state.A(text)
            state.J(state.r().copy(selection = selection))
            state
        }
        18 -> {
            val task = e as Task
            // A checked task renders as "[✔] - text", while an unchecked one gets two spaces
            // inside the brackets.
            val mark = if (task.isChecked) "\u2714" else null
            "[" + (mark ?: "  ") + "] - " + task.text
        }
        19 -> {
            val task = e as Task
            "<li>" + (if (task.isChecked) "<s>" + task.text + "</s>" else task.text) + "</li>"
        }
        20 -> "<img src=\"" + (e as Media).path + "\" />"
        21 -> EffectSource
        22 -> (e as LoadProgress).copy(completed = 0)
        23 -> {
            val progress = e as LoadProgress
            progress.copy(completed = progress.completed + 1)
        }
        24 -> e as LoadProgress
        25 -> e as LoadProgress
        26 -> e as LoadProgress
        27 -> (e as LoadProgress).copy(completed = 0)
        28 -> (e as LoadProgress).copy(percent = 100.0f)
        else -> {
            (e as FocusProperties).canFocus = false
            Unit
        }
    }
}

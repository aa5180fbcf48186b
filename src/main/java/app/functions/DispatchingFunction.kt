/*
 * Provides one Function1 whose behaviour is fixed per instance by the integer kind given at
 * construction. invoke switches on that kind, casts both the incoming value and the stored target
 * to the types that branch expects, and returns the branch's result or Unit. Some branches compute
 * a value from the target, and others write into the argument or the target and return Unit. A
 * kind paired with the wrong target or argument type fails with a ClassCastException at the first
 * cast. Every kind that has no branch of its own falls through to the variance formatter at the
 * end.
 */
package app.functions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import com.lanvavia.notes.R
import com.lanvavia.notes.database.entity.MediaEntity
import java.io.File
import java.time.DayOfWeek
import kotlin.jvm.internal.F_2
import kotlin.jvm.internal.Ref
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.minus
import kotlinx.datetime.plus
import app.ads.AdManager
import backup.BackupManager
import app.compose.util.UiHelpers
import app.compose.ComposeUtils
import app.notes.query.SyncController
import app.model.SortOrder
import app.model.ViewType
import app.preferences.UserPreferencesBuilder
import app.preferences.NoteSorting
import app.preferences.NoteViewType
import app.preferences.AppTheme
import app.progress.ProgressState
import app.theme.ThemeColors

// Several single-argument lambda bodies merged into one class; [kind] selects which one runs on [target].
class DispatchingFunction(val target: Any?, val kind: Int) : Function1<Any?, Any?> {

    /**
     * Wraps another function as kind 0, so invoke passes the month index to it and converts the a
     * field of its result through F8.a_2.c.
     */
    constructor(it: Function1<*, *>) : this(it, 0)

    override fun invoke(value: Any?): Any? {

        when(kind) {

            0 -> {
                val month = value as Int
                @Suppress("UNCHECKED_CAST")
                val monthOffset = (target as Function1<Int, E8.b_2>).invoke(month)
                return F8.a_2.c(monthOffset.a)
            }
            1 -> {
                val month = value as Int
                @Suppress("UNCHECKED_CAST")
                val monthOffset = target as D8.m
                // Kind 1 builds a month grid: leading cells from the previous month, the requested
                // month's days, trailing cells to finish the last row, and extra rows unless the
                // style is EndOfRow.
                val startMonth = monthOffset.g()
                val firstDayOfWeek = monthOffset.c.value as DayOfWeek
                val outDateStyle = monthOffset.d.value as E8.f_2
                val requestedMonth = E8.l.c(startMonth, month)
                val firstDayOfWeekOfRequestedMonth = E8.l.a(requestedMonth).dayOfWeek
                // Gives the number of leading cells before the first day. The +7 keeps the result
                // non-negative when the first day's ordinal is below the week start's. Example:
                // the month starts on Wednesday (ordinal 2) and weeks start on Monday (0), so
                // (2-0+7)%7 = 2; a Sunday start (6) with a Monday week start gives 6.
                val offset = (firstDayOfWeekOfRequestedMonth.ordinal - firstDayOfWeek.ordinal + 7) % 7

                // Counts the cells up to the month's last day. If E8.l.b gives 31 and the offset
                // is 2, this is 33.
                val lastDayOfRequestedMonth = E8.l.b(requestedMonth) + offset
                val lastDayOfWeek = (lastDayOfRequestedMonth % 7)
                val remainingDays =
                    if (lastDayOfWeek == 0) 0 else (7 - lastDayOfWeek)
                // With EndOfRow no extra rows are added. Otherwise rows are appended until there
                // are six: 35 cells is 5 rows, so (6-5)*7 = 7 more cells.
                val lastWeek =
                    if (outDateStyle == E8.f_2.EndOfRow) {
                        0
                    } else {
                        val lastDay = lastDayOfRequestedMonth + remainingDays
                        ((6 - (lastDay / 7)) * 7)
                    }

                // Continuing the example, 31 + 2 + 2 + 7 = 42 cells. Every term except the day
                // count and offset is chosen to make the sum a multiple of 7, so chunked(7) always
                // yields full weeks.
                val numberOfCells = E8.l.b(requestedMonth) + offset + remainingDays + lastWeek
                // Steps back by the offset so that cell index 0 is the first leading cell, and
                // index offset is the first of the requested month.
                val startDate = E8.l.a(requestedMonth).minus(offset, DateTimeUnit.DAY)
                val weeks = (0 until numberOfCells).chunked(7)
                // The neighbouring months are the only other months a cell may belong to. A date
                // outside these three months throws below.
                val previousMonth = E8.e_2.a(E8.l.a(requestedMonth).minus(1, DateTimeUnit.MONTH))
                val nextMonth = E8.l.c(requestedMonth, 1)
                val processedWeeks = weeks.map { week ->
                    week.map { dayIndex ->
                        val date = startDate.plus(dayIndex, DateTimeUnit.DAY)
                        val month = E8.e_2.a(date)
                        // Each cell is tagged by comparing its month with the requested, previous
                        // and next month, in that order.
                        E8.a_2(date, when (month) {
                            requestedMonth -> E8.c_2.MonthDate
                            previousMonth -> E8.c_2.InDate
                            nextMonth -> E8.c_2.OutDate
                            else -> throw IllegalArgumentException(
                                "Invalid date: $date in month: $requestedMonth",
                            )
                        })
                    }
                }
                return E8.b_2(requestedMonth, processedWeeks)
            }
            2 -> {
                val value = value as Int
                @Suppress("UNCHECKED_CAST")
                val flowHolder = target as Da.j_2
                // Forwards the integer unchanged to d on the target.
                return flowHolder.d(value)
            }
            3 -> {
                @Suppress("UNCHECKED_CAST")
                val factory = target as K9.a_2
                // Runs the factory on the activity before the title is applied, so a title set
                // there may be replaced by the manifest label.
                factory.a(value as Activity)
                val activity = value as Activity
                try {
                    val info = activity.packageManager.getActivityInfo(activity.componentName, PackageManager.GET_META_DATA)
                    val labelId = info.labelRes
                    // A labelRes of 0 means the activity entry declares no label resource, so the
                    // current title is kept.
                    if (labelId != 0) {
                        activity.setTitle(labelId)
                    }
                } catch (e: PackageManager.NameNotFoundException) {
                    // A missing activity entry is only logged, and the branch still returns Unit.
                    e.printStackTrace()
                }
                return Unit
            }
            // 4 (share the saved PDF) is PdfBuilder.onPdfSaved (app/compat/PdfBuilder.kt), in the build.
            5 -> {
                // The argument is only type-checked; the result is always the manager's current
                // value.
                value as String
                val manager = target as AdManager
                return manager.value
            }
            6 -> {
                value as Float
                @Suppress("UNCHECKED_CAST")
                val manager = target as BackupManager
                // Reports the float as progress through a ProgressState built with 2, passing 1 as
                // the second argument.
                manager.resetDownloading(ProgressState(value, 2), 1)
                return Unit
            }
            8 -> {
                value as Ta.a_2
                // Clears b on the builder argument without adding elements.
                value.b = emptyList()
                return Unit
            }
            9 -> {
                value as Ta.a_2
                // Declares two elements, "type" and "value", then clears b. The value element's
                // name embeds the target class's simple name, which becomes "null" in the string
                // when the class has none.
                value.a("type", Va.o0_2.b, false)
                val kClass = (target as Ra.f_2).a.simpleName
                val descriptor = Ta.j_2.c
                value.a("value", qb.a_2.y("kotlinx.serialization.Polymorphic<$kClass>", descriptor, arrayOf<Ta.g_2>()), false)
                value.b = emptyList()
                return Unit
            }
            10 -> {
                value as c3.a_2
                @Suppress("UNCHECKED_CAST")
                val targetHolder = target as S2.y_2
                // Stores the argument into the target's g field.
                targetHolder.g = value
                return Unit
            }
            11 -> {
                value as S2.a_2
                @Suppress("UNCHECKED_CAST")
                val targetHolder = target as S2.C_2
                return targetHolder.g(value)
            }
            // Kinds 12 to 14 (the sort order, view type and theme writes) are in
            // app.preferences.UserPreference.
            15 -> {
                @Suppress("UNCHECKED_CAST") val holder = target as S8.b_2
                value as Boolean
                // Recomputes e from a and then invalidates, so the view redraws with the new
                // value. The Boolean argument is only type-checked.
                holder.e = m5.e_2.p(holder.a)
                holder.invalidate()
                return Unit
            }
            16 -> {
                @Suppress("UNCHECKED_CAST")
                val targetHolder = target as f9.l
                val child = targetHolder.a.a as View
                // A View can have only one parent, and addView throws IllegalStateException if the
                // child is still attached. Clearing the old parent detaches it, along with any
                // sibling views in that parent.
                val parent = child.parent

                if (parent is ViewGroup) {
                    parent.removeAllViews()
                }

                val context = value as Context
                // The wrapper fills the available width and wraps the child's height.
                return FrameLayout(context).apply {
                    layoutParams = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    addView(child)
                }
            }
            17 -> {
                value as Int
                @Suppress("UNCHECKED_CAST")
                val targetHolder = target as F0.J_2
                // Returns the target itself; the integer argument is only type-checked.
                return targetHolder
            }
            18 -> {
                value as Ta.a_2
                value.b = emptyList()
                return Unit
            }
            19 -> {
                @Suppress("UNCHECKED_CAST")
                val targetHolder = target as Ta.g_2
                val index = value as Int
                // Formats one element as its g name, a colon, and the a() text of the element at
                // that index.
                return targetHolder.g(index) + ": " + targetHolder.i(index).a()
            }
            20 -> {
                @Suppress("UNCHECKED_CAST")
                val targetHolder = target as Va.p0_2
                value as Ta.a_2
                // Registers three elements named first, second and third, each using the
                // descriptor of the matching target field.
                value.a("first", targetHolder.a.getDescriptor(), false)
                value.a("second", targetHolder.b.getDescriptor(), false)
                value.a("third", targetHolder.c.getDescriptor(), false)
                return Unit
            }
            21 -> {
                value as S8.b_2
                val density = value.resources
                val particleFactoryLegacy = X9.a_2(density)
                // Sets 48 as the size value. Ordinal 4 converts it from dp to pixels, so a display
                // density of 2.0 gives 96 pixels.
                particleFactoryLegacy.b = 48
                val themedParticle = target as W9.b_2
                // Chooses the factory's settings by the theme ordinal, 0 to 4. Any other ordinal
                // throws NoWhenBranchMatchedException.
                val particleFactory: W8.a_2 = when (themedParticle.c.ordinal) {
                    0 -> particleFactoryLegacy.a(themedParticle)
                    1 -> particleFactoryLegacy.a(themedParticle).apply {
                            a = W8.c_2.q
                            b(0.0f)
                            e = 45
                        }
                    2 -> particleFactoryLegacy.a(themedParticle).apply {
                            a = W8.b_2(BitmapFactory.decodeResource(density, R.drawable.coin_bonus_animation))
                            b(0.15f)
                            f = 1.0f
                        }
                    3 -> particleFactoryLegacy.a(themedParticle).apply {
                            a = W8.c_2.q
                            b(0.0f)
                            e = 0
                        }
                    4 -> particleFactoryLegacy.a(themedParticle).apply {
                            a = W8.c_2.q
                            b(0.0f)
                            e = 0
                            g = true
                            h = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, particleFactoryLegacy.b.toFloat(), density.displayMetrics)
                        }
                    else -> throw NoWhenBranchMatchedException()
                }
                // Installs the chosen factory and a value derived from the particle's a field into
                // the view's context.
                value.getRasmContext().e = particleFactory
                value.getRasmContext().f = z0.H_2.y(themedParticle.a)
                return Unit
            }
            22 -> {
                value as Wa.m
                val queue = target as Xa.n_2
                // Passes the argument with the last element of a, cast to String. An empty list
                // makes last() throw NoSuchElementException.
                queue.N(value, queue.a.last() as String)
                return Unit
            }
            23 -> {
                value as Wa.m
                @Suppress("UNCHECKED_CAST")
                val state = target as Ref.ObjectRef<Wa.m>
                // Captures the argument in the shared reference so the enclosing code can read it
                // after the call.
                state.element = value
                return Unit
            }
            24 -> {
                @Suppress("UNCHECKED_CAST")
                val map = target as Map<LocalDate, Collection<*>?>
                value as LocalDate
                // Returns true only for a date that maps to a non-null, non-empty collection. A
                // missing key or a null value gives false.
                return !map[value].isNullOrEmpty()
            }
            25 -> {
                @Suppress("UNCHECKED_CAST")
                val collection = target as AbstractCollection<*>
                // The identity check prevents endless recursion when a collection contains itself
                // while it is being printed.
                return if (value === collection) "(this Collection)" else value.toString()
            }
            26 -> {
                value as Map.Entry<*, *>
                @Suppress("UNCHECKED_CAST")
                val map = target as AbstractMap<*, *>
                return buildString {
                    // Both key and value are checked against the map itself, for the same
                    // recursion reason.
                    append(if (value.key === map) "(this Map)" else value.key)
                    append('=')
                    append(if (value.value === map) "(this Map)" else value.value)
                }
            }
            // Kind 27 (the account picker's answer) is in app.email.EmailContent.
            28 -> {
                // With a result of 10 from l0, the packed value is 10 shl 32 = 42949672960.
                @Suppress("UNCHECKED_CAST")
                val multiply = value as p1.c_2
                @Suppress("UNCHECKED_CAST")
                val state = target as z.c_2
                val otherRect = state.c.b.value
                val otherDimension = otherRect as p1.f_2
                // Packed offset: rounded pixels in the high 32 bits, zero in the low 32 bits
                return p1.j_2(multiply.l0(otherDimension.a).toLong() shl 32)
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                value as Ba.t_2
                // A null variance means a star projection, which prints as "*".
                val variance = value.a ?: return "*"
                val type = value.b
                // Uses a(true) for F_2 types and toString for all others, then prefixes in or out
                // to match the variance. For example, OUT with String gives "out String".
                val obj = (type as? F_2)?.a(true) ?: type.toString()
                return when (variance) {
                    Ba.u_2.INVARIANT -> obj
                    Ba.u_2.IN -> "in $obj"
                    Ba.u_2.OUT -> "out $obj"
                }
            }
        }
    }
}

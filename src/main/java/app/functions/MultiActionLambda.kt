/*
 * Packs several unrelated zero-argument actions into one function class: up to five captured
 * values are stored as Any? and cast back to what each branch expects only when invoke runs, so
 * the slot order at construction must match the kind. Kind 0 builds a calendar view state. The
 * other kinds check typed text, start a logout or a date search, move focus, or pick which field
 * to show.
 */
package app.functions

import analytics.Analytics
import android.app.ActivityManager
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import android.webkit.URLUtil
import androidx.activity.result.IntentSenderRequest
import app.calendar.model.DayCellWrap
import app.calendar.model.YearMonth
import app.calendar.ui.FindNextAll
import app.common.AppOpenFlags
import app.compose.ComposeUtils
import app.dates.DateConversions
import app.image.ImageState
import app.launch.ExternalLaunchState
import app.model.NoteType
import app.notes.ui2.NoteEditorMarker
import app.notes.ui2.PermissionUtils
import app.session.SessionViewModel
import app.signin.LogoutAction
import app.signin.SettingsPreferences
import app.theme.ThemeColors
import app.ui.FieldDescriptor
import app.ui.ProgressState
import app.ui.compose4.trackEvent
import com.google.android.gms.common.Feature
import com.google.android.gms.common.GoogleApiAvailabilityLight
import com.google.android.gms.common.moduleinstall.ModuleInstall
import com.google.android.gms.common.moduleinstall.ModuleInstallRequest
import com.google.android.gms.internal.mlkit_vision_document_scanner.zzd
import com.google.android.gms.internal.mlkit_vision_document_scanner.zzmk
import com.google.android.gms.internal.mlkit_vision_document_scanner.zzml
import com.google.android.gms.internal.mlkit_vision_document_scanner.zzmm
import com.google.android.gms.internal.mlkit_vision_document_scanner.zznu
import com.google.android.gms.internal.mlkit_vision_document_scanner.zzrc
import com.google.android.gms.internal.mlkit_vision_document_scanner.zzrn
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.documentscanner.internal.GmsDocumentScanningDelegateActivity
import d0.X0_2
import d0.y4_2
import java.io.File
import java.time.DayOfWeek
import java.time.LocalTime
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toKotlinLocalTime
import kotlinx.datetime.toLocalDateTime

/**
 * Zero-argument callbacks sharing one class; [kind] selects what [invoke] does
 * with the captured arguments.
 */
class MultiActionLambda(
    val firstArg: Any?,
    val secondArg: Any?,
    val thirdArg: Any?,
    val fourthArg: Any?,
    val fifthArg: Any?,
    val kind: Int,
) : () -> Any? {

    /**
     * Storage order differs from parameter order: customTextColor goes to fourthArg and
     * selectedDay to thirdArg, and kind 0 reads them back so CalendarViewState receives them in
     * this parameter order.
     */
    constructor(
        dayClick: YearMonth,
        todayDate: YearMonth,
        customTextColor: DayOfWeek,
        selectedDay: YearMonth,
        currentDate: DayCellWrap.PresetWrapper?,
    ) : this(
        firstArg = dayClick,
        secondArg = todayDate,
        thirdArg = selectedDay,
        fourthArg = customTextColor,
        fifthArg = currentDate,
        kind = 0,
    )

    /**
     * Only kind 0 returns a value, a new CalendarViewState on every call, while every other branch
     * yields Unit.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> {
            CalendarViewState(
                firstArg as YearMonth,
                secondArg as YearMonth,
                fourthArg as DayOfWeek,
                thirdArg as YearMonth,
                fifthArg as DayCellWrap.PresetWrapper?,
                null,
            )
        }

        // Kind 1 (the reminder picker's confirm) is app.notes.ui2.pickReminder, in the build.

        2 -> {
            // The URL comes from firstArg's text, lowercased as a whole, and the label comes from
            // secondArg, falling back to that URL when empty.
            val selectedColor = (firstArg as ThemeColors).current().text.toString().lowercase()
            val label = (secondArg as ThemeColors).current().text.toString()
                .ifEmpty { selectedColor }
            // An empty value or one without an http or https scheme shows the error toast and
            // leaves the field shown. Otherwise the callback gets label then URL, and only after
            // that is the field hidden.
            if (selectedColor.isEmpty() || !(URLUtil.isHttpUrl(selectedColor) || URLUtil.isHttpsUrl(selectedColor))) {
                ComposeUtils.showToastRes(fifthArg as Context, R.string.bookmark_dialog_error_url)
            } else {
                (thirdArg as (String, String) -> Unit).invoke(label, selectedColor)
                (fourthArg as FieldDescriptor).setVisible(false)
            }
            Unit
        }

        3 -> {
            val finalText = (secondArg as ThemeColors).current().text.toString()
            // toString never yields null, so a null firstArg always takes the mismatch toast. On a
            // match, thirdArg runs before fourthArg.
            if (firstArg as String? == finalText) {
                (thirdArg as () -> Unit).invoke()
                (fourthArg as () -> Unit).invoke()
            } else {
                ComposeUtils.showToastRes(
                    fifthArg as Context,
                    R.string.hint_subscription_confirmation_mismatch_error,
                )
            }
            Unit
        }

        4 -> {
            // The action is built with no onDone callback and is handed, together with firstArg,
            // to Ga.D_2.y instead of being run here.
            val logout = LogoutAction(
                viewModel = secondArg as SessionViewModel,
                localSettingsPreference = thirdArg as SettingsPreferences,
                parent = fourthArg as Context,
                analytics = fifthArg as Analytics,
                onDone = null,
            )
            Ga.D_2.y(firstArg as Ga.A_2, null, logout, 3)
            Unit
        }

        5 -> {
            val calendarViewState = fourthArg as CalendarViewState
            val e = fifthArg as g0.X_2<*>
            val date = firstArg as LocalDate
            (secondArg as (LocalDate) -> Unit).invoke(date)
            // By this point secondArg's date callback has already run, before the search is built
            // with fifthArg as localDateFound and passed to Ga.D_2.y with thirdArg.
            val search = FindNextAll(
                calendarViewModel = calendarViewState,
                localDate = date,
                localDateFound = e,
                onHasMoreEvents = null,
            )
            Ga.D_2.y(thirdArg as Ga.A_2, null, search, 3)
            Unit
        }

        // Kind 6 (the camera: take a photo) is CameraAction, in the build.

        // Kind 7 (the document scanner) is ScanAction, in the build; what it held of ML Kit's own
        // scanner client (the memory and version checks, the module install, the start intent) is
        // the library's, whose stand-in is in stubs/.

        8 -> {
            // A TASK note with an empty list takes the early return: g1.d_2.v gets the marker,
            // fourthArg gets ha.n_2.o0 of that empty list, and focus is left alone. A null or
            // other type, or a non-empty list, falls through to the focus step.
            val type = firstArg as NoteType?
            if (type == NoteType.TASK) {
                val text = secondArg as List<*>
                if (text.isEmpty()) {
                    g1.d_2.v(thirdArg as NoteEditorMarker)
                    (fourthArg as (Int?) -> Unit)
                        .invoke(ha.n_2.o0(text))
                    return Unit
                }
            }
            val focusOwner = fifthArg as x0.j_2
            if (!focusOwner.e(6)) {
                focusOwner.b(8, true, true)
            }
            Unit
        }

        9 -> {
            val status = (firstArg as r4.b_2).status
            // Exactly one descriptor becomes visible per call: thirdArg when the status equals
            // r4.d_2.a and the exact-alarm permission is held, fourthArg when it equals a but the
            // permission is missing, and fifthArg for any other status.
            if (status == r4.d_2.a) {
                if (PermissionUtils.hasExactAlarmPermission(secondArg as Context)) {
                    (thirdArg as FieldDescriptor).setVisible(true)
                } else {
                    (fourthArg as FieldDescriptor).setVisible(true)
                }
            } else {
                (fifthArg as FieldDescriptor).setVisible(true)
            }
            Unit
        }

        else -> {
            // Any kind other than 0, 2, 3, 4, 5, 8 and 9 lands here. A true animationFinished is
            // only reset to false and ends that call, so the next call goes on to the animation or
            // filter step.
            val animationFinished = fifthArg as g0.X_2<Boolean>
            if (animationFinished.value) {
                animationFinished.value = false
            } else {
                val animState = firstArg as ProgressState
                // launchAnimation is called while isAnimating is true. Only otherwise does
                // filterVisible decide: true shows thirdArg's field and false calls fourthArg with
                // null.
                if (animState.isAnimating()) {
                    animState.launchAnimation()
                } else {
                    val showFilter = (secondArg as ImageState).filterVisible.value as Boolean
                    if (showFilter) {
                        (thirdArg as FieldDescriptor).setVisible(true)
                    } else {
                        (fourthArg as (Any?) -> Unit).invoke(null)
                    }
                }
            }
            Unit

        }

    }

}

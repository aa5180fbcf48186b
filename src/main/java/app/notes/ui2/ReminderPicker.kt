/*
 * Shows the note editor's reminder dialog in two steps and checks the choice. ReminderPicker keeps
 * a date state, a time state and a step flag. The date dialog's next button flips the flag, so the
 * time dialog replaces it. Save hands the states, the context and the view model's callback to
 * pickReminder. That function rebuilds a local date and time and shows a toast when the time is
 * not ahead of now; otherwise it resets the step flag and passes the value on. Cancel and
 * dismissal only clear the visibility flag.
 */
package app.notes.ui2

import android.content.Context
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.DatePickerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TimePicker
import androidx.compose.material3.TimePickerState
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.ads2.DispatchFunction
import app.compose.ComposeUtils
import app.util.toLocalDate
import com.lanvavia.notes.R
import java.time.LocalTime
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.toKotlinLocalTime
import kotlinx.datetime.toLocalDateTime

/**
 * The reminder's picker, shown while the view model's isDateTimePickerVisible is set: a date, then a
 * time. A time ahead becomes the note's reminder (DispatchFunction kind 6), stored and scheduled
 * with the note; a time already past is refused with a toast.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ReminderPicker(viewModel: NoteViewModel) {
    // Returning before any remember call makes the states below leave the composition whenever the
    // picker is hidden, so each opening starts again from the date step.
    if (!viewModel.isDateTimePickerVisible.value) return
    val context = LocalContext.current
    val zone = TimeZone.currentSystemDefault()
    // The starting point is the note's reminder if it has one, else now, read in the device zone.
    // A reminder at 09:30 local time opens the date picker on that day and the time picker at
    // 09:30.
    val start = (viewModel.reminderState.value ?: Clock.System.now()).toLocalDateTime(zone)
    // The date picker counts its days in UTC.
    val dateState = rememberDatePickerState(start.date.atStartOfDayIn(TimeZone.UTC).toEpochMilliseconds())
    val timeState = rememberTimePickerState(start.hour, start.minute)
    val timeStep = remember { mutableStateOf(false) }
    val onConfirm = remember(viewModel) { DispatchFunction(viewModel, 6) }
    val close = { viewModel.isDateTimePickerVisible.value = false }
    // The date state is remembered outside both branches, so the chosen day survives the switch to
    // the time dialog.
    if (!timeStep.value) {
        DatePickerDialog(
            onDismissRequest = close,
            confirmButton = { TextButton(onClick = { timeStep.value = true }) { Text(stringResource(R.string.reminder_next)) } },
            dismissButton = { TextButton(onClick = close) { Text(stringResource(R.string.cancel)) } },
        ) { DatePicker(dateState) }
    } else {
        // pickReminder takes its arguments by position and casts them, so the order must stay:
        // date state, time state, context, step flag, callback.
        AlertDialog(
            onDismissRequest = close,
            confirmButton = {
                TextButton(onClick = { pickReminder(dateState, timeState, context, timeStep, onConfirm) }) {
                    Text(stringResource(R.string.save))
                }
            },
            dismissButton = { TextButton(onClick = close) { Text(stringResource(R.string.cancel)) } },
            text = { TimePicker(timeState) },
        )
    }
}

/** The picker's confirm (MultiActionLambda kind 1): the picked date and time, unless already past. */
@OptIn(ExperimentalMaterial3Api::class)
fun pickReminder(firstArg: Any?, secondArg: Any?, thirdArg: Any?, fourthArg: Any?, fifthArg: Any?) {
    // A null value does nothing: no toast, no callback.
    val millis = (firstArg as DatePickerState).selectedDateMillis
    if (millis != null) {
        val date = toLocalDate(Instant.fromEpochMilliseconds(millis.toLong()))
        val t = secondArg as TimePickerState
        // The time has whole minutes and zero seconds. Picking today at 14:05 while the clock
        // reads 14:05:30 therefore counts as passed.
        val time = LocalTime.of(t.hour, t.minute).toKotlinLocalTime()
        // The picked time is compared with now in the device's default zone; a time equal
        // to now also counts as passed.
        if (LocalDateTime(date, time) <= Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault())) {
            ComposeUtils.showToastRes(
                thirdArg as Context,
                R.string.prompt_time_is_passed_warning,
            )
        } else {
            // Hides the field before the callback runs, and only for a future time.
            @Suppress("UNCHECKED_CAST")
            val fd = fourthArg as MutableState<Boolean>
            // If the picker is still visible on the next composition, it shows the date step
            // again.
            fd.value = false
            val result = LocalDateTime(date, time)
            @Suppress("UNCHECKED_CAST")
            (fifthArg as (LocalDateTime) -> Unit).invoke(result)
        }
    }
}

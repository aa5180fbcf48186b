/*
 * Provides the calendar screen's Compose pieces: a top bar with no title and caller-chosen colors,
 * the month label that opens a picker, a Today button, the date picker dialog and the card for one
 * note. The dialog's picker state and each card's body text are the only remembered state. Callers
 * control visibility through DialogState and handle every tap through the lambdas passed in. Dates
 * move from java.time to kotlinx.datetime as UTC epoch milliseconds, so the picked day comes back
 * unchanged in any device time zone.
 */
package app.calendar.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.runtime.remember
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.model.Note
import app.theme.AppTheme
import com.kizitonwose.calendar.core.YearMonth
import com.lanvavia.notes.R
import dialogs.DialogState
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

/** A top bar with no title: [navigationIcon] at the start, [actions] at the end. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AppTopAppBar(
    containerColor: Color,
    contentColor: Color,
    navigationIcon: @Composable () -> Unit,
    actions: @Composable RowScope.() -> Unit,
) {
    // The same contentColor tints the navigation icon, the title and the action icons. The title
    // slot is an empty lambda, so only the start and end slots show content.
    TopAppBar(
        title = {},
        navigationIcon = navigationIcon,
        actions = actions,
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = containerColor,
            navigationIconContentColor = contentColor,
            titleContentColor = contentColor,
            actionIconContentColor = contentColor,
        ),
    )
}

/** The month shown, as "December 2026" with a drop-down arrow; a tap opens the month picker. */
@Composable
fun ToolbarIconContent(onClick: () -> Unit, yearMonth: YearMonth) {
    // The button takes its content color from the surrounding LocalContentColor, so the label and
    // arrow match whatever color the enclosing slot provides.
    TextButton(onClick = onClick, colors = ButtonDefaults.textButtonColors(contentColor = LocalContentColor.current)) {
        // "LLLL" is the standalone month name in the default locale, so 2026-12 reads "December
        // 2026" in English.
        Text(
            text = yearMonth.format(DateTimeFormatter.ofPattern("LLLL yyyy", Locale.getDefault())),
            fontSize = 18.sp,
            fontWeight = FontWeight.SemiBold,
        )
        Icon(imageVector = Icons.Filled.ArrowDropDown, contentDescription = null)
    }
}

/**
 * A text button labelled with the calendar_today string in the theme's primary color. The caller's
 * onClick decides what it does.
 */
@Composable
fun TodayButton(onClick: () -> Unit) {
    TextButton(onClick = onClick, modifier = Modifier.padding(end = 4.dp)) {
        Text(text = stringResource(R.string.calendar_today), color = AppTheme.colors.primary, fontWeight = FontWeight.SemiBold)
    }
}

/**
 * A date picker opened on [initialDate] while [state] is visible, for the calendar's months
 * (1938 to 2037); OK hands the picked day to [onDateSelected].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CalendarDatePickerDialog(state: DialogState, initialDate: java.time.LocalDate, onDateSelected: (LocalDate) -> Unit) {
    // While hidden, nothing is composed, so the remembered picker state is dropped and each
    // opening starts again from initialDate.
    if (!state.isVisible) return
    // The picker counts days in UTC milliseconds.
    val pickerState = rememberDatePickerState(
        initialSelectedDateMillis = initialDate.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli(),
        yearRange = 1938..2037,
    )
    // Back, a tap outside the dialog and Cancel all just dismiss it. Only OK calls onDateSelected.
    DatePickerDialog(
        onDismissRequest = state::dismiss,
        confirmButton = {
            TextButton(onClick = {
                state.dismiss()
                pickerState.selectedDateMillis?.let {
                    // The dialog closes before the date is reported, and a null selection closes
                    // it with no callback. Reading back in UTC undoes the UTC start-of-day
                    // conversion above: 2026-12-05 becomes 1796428800000 and returns as
                    // 2026-12-05.
                    onDateSelected(Instant.fromEpochMilliseconds(it).toLocalDateTime(TimeZone.UTC).date)
                }
            }) { Text(stringResource(android.R.string.ok)) }
        },
        dismissButton = {
            TextButton(onClick = state::dismiss) { Text(stringResource(R.string.cancel)) }
        },
    ) {
        DatePicker(state = pickerState)
    }
}

/** A note of the selected day: its title and the start of its text (or tasks); a tap opens it. */
@Composable
fun NoteItem(note: Note, onClick: () -> Unit) {
    // Modifier order matters. The outer vertical padding sits outside the clip, which spaces the
    // cards apart. Clip comes before background, so the fill has rounded corners. Clickable comes
    // before the inner 16 dp padding, so the whole card, padding included, takes taps.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 4.dp)
            .clip(RoundedCornerShape(16.dp))
            .background(AppTheme.colors.itemBackground)
            .clickable(onClick = onClick)
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        if (note.title.isNotBlank()) {
            Text(
                text = note.title,
                color = AppTheme.colors.onBackground,
                fontWeight = FontWeight.SemiBold,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
            )
        }
        // This is recomputed only when note changes. A locked note shows no body. Otherwise the
        // formatted content is used, and when that is blank the task titles are joined one per
        // line, so tasks "Milk" and "Eggs" show on two lines.
        val body = remember(note) { if (note.isLocked) AnnotatedString("") else note.formattedContent.takeIf { it.isNotBlank() } ?: AnnotatedString(note.taskList.joinToString("\n") { it.title }) }
        // An empty body, as with a locked note or one with neither text nor tasks, leaves only the
        // title. If the title is blank too, the card is empty.
        if (body.isNotBlank()) {
            Text(text = body, color = AppTheme.colors.textSecondary, maxLines = 3, overflow = TextOverflow.Ellipsis)
        }
    }
}

/*
 * Builds the calendar screen: a month grid whose days can be selected, and below it the notes
 * created on the selected date. CalendarScreen groups the notes by creation date and owns the
 * calendar state, a date-picker dialog and the month shown in the header. It passes these down
 * through NotesForSelectedDate and CalendarMonthView to one CalendarDayCell per day. Selection
 * itself is not stored here: every tap calls onDateSelected, and the caller must feed the new date
 * back in as selectedDate.
 */
package app.calendar.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.model.Note
import app.theme.AppTheme
import components.rememberDialogState
import dimens.Dimens
import app.util.toLocalDate
import com.kizitonwose.calendar.compose.CalendarState
import com.kizitonwose.calendar.compose.HorizontalCalendar
import com.kizitonwose.calendar.compose.rememberCalendarState
import com.kizitonwose.calendar.core.CalendarDay
import com.kizitonwose.calendar.core.DayPosition
import com.kizitonwose.calendar.core.OutDateStyle
import com.kizitonwose.calendar.core.YearMonth
import com.kizitonwose.calendar.core.atStartOfMonth
import com.kizitonwose.calendar.core.daysOfWeek
import com.kizitonwose.calendar.core.now
import com.kizitonwose.calendar.core.yearMonth
import java.time.DayOfWeek
import java.time.format.TextStyle
import java.util.Locale
import kotlinx.coroutines.launch
import kotlinx.datetime.LocalDate
import kotlinx.datetime.toKotlinLocalDate

/** Centered placeholder image. */
@Composable
fun NotePreview(icon: Painter) {
    // The Box is 160 dp tall with 8 dp of vertical padding, and the image fills that height and is
    // centred horizontally.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp)
            .height(160.dp),
        contentAlignment = Alignment.Center,
    ) {
        Image(painter = icon, contentDescription = null, modifier = Modifier.size(180.dp, 160.dp))
    }
}

/** Scrollable list with the month calendar and the notes of the selected date. */
@Composable
fun NotesForSelectedDate(
    categorizedNotes: Map<LocalDate, List<Note>>,
    state: CalendarState,
    today: LocalDate,
    selectedDate: LocalDate,
    onDateSelected: (LocalDate) -> Unit,
    onNoteClick: (Note) -> Unit,
) {
    // This painter is shown in place of the note list whenever the selected date has no notes.
    val fallbackIcon = painterResource(2131230952)
    // The result is recomputed only when the selected date or the map changes. A date with no
    // entry gives an empty list, and the notes are ordered by dateCreated, oldest first.
    val notesForDate = remember(selectedDate, categorizedNotes) {
        categorizedNotes[selectedDate].orEmpty().sortedBy { it.dateCreated }
    }
    val listState = rememberLazyListState()

    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        state = listState,
        contentPadding = PaddingValues(
            start = 8.dp,
            end = 8.dp,
            bottom = 150.dp,
        ),
    ) {
        // The calendar is the first item of the same LazyColumn, so it scrolls off the screen
        // together with the notes instead of staying fixed.
        item {
            // A day shows its dot only when the map holds a non-empty list for that date.
            CalendarMonthView(
                state = state,
                today = today,
                selectedDate = selectedDate,
                onDateSelected = onDateSelected,
                hasNoteInDate = { date -> !categorizedNotes[date].isNullOrEmpty() },
            )
        }
        // If the date has no notes, the list holds exactly two items: the calendar and the
        // placeholder image.
        if (notesForDate.isEmpty()) {
            item { NotePreview(icon = fallbackIcon) }
        } else {
            // This adds one NoteItem per note in creation order. Each click reports the note it
            // belongs to.
            items(notesForDate) { note ->
                NoteItem(note = note, onClick = { onNoteClick(note) })
            }
        }
    }
}

/**
 * Top-level calendar screen. It keeps the header month in sync with the visible page and routes
 * the Today button and the picker dialog through selectDate so the grid scrolls. Day-cell taps go
 * straight to onDateSelected.
 */
@Composable
fun CalendarScreen(
    noteList: List<Note>,
    selectedDate: LocalDate,
    onDateSelected: (LocalDate) -> Unit,
    onNoteClick: (Note) -> Unit,
) {
    // This date is read once on first composition and then kept across recompositions.
    val today = remember { LocalDate.now() }

    // The pager spans January 1938 to December 2037 and opens on the current month. EndOfGrid pads
    // every month with trailing dates so that each grid has the same number of rows.
    val calendarState = rememberCalendarState(
        startMonth = YearMonth.of(1938, 1),
        endMonth = YearMonth.of(2037, 12),
        firstVisibleMonth = YearMonth.now(),
        outDateStyle = OutDateStyle.EndOfGrid,
    )
    val dialogState = rememberDialogState()

    // This is the month named in the header and used as the picker's start. It resets if a new
    // calendar state object is created.
    var currentMonth by remember(calendarState) { mutableStateOf(calendarState.firstVisibleMonth.yearMonth) }

    // The effect restarts each time the last visible month changes, which happens when the user
    // scrolls. It copies the first visible month into the header.
    LaunchedEffect(calendarState.lastVisibleMonth) {
        currentMonth = calendarState.firstVisibleMonth.yearMonth
    }

    // Notes are keyed by the local date of their creation time. Each list keeps the notes in the
    // order they had in noteList, and grouping reruns only when a different noteList is passed in.
    val notesByDate = remember(noteList) {
        noteList.groupBy { toLocalDate(it.dateCreated) }
    }

    val scope = rememberCoroutineScope()

    // Selects the date and scrolls the calendar to its month.
    fun selectDate(date: LocalDate) {
        // The caller learns of the new date at once. The scroll is a suspend call, so the header
        // month is set only after the scroll has finished.
        onDateSelected(date)
        scope.launch {
            calendarState.scrollToMonth(date.yearMonth)
            currentMonth = date.yearMonth
        }
    }

    // The dialog opens on the first day of the month in the header, and a date picked in it goes
    // through selectDate.
    CalendarDatePickerDialog(dialogState, currentMonth.atStartOfMonth(), ::selectDate)

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppTheme.colors.background)
            .statusBarsPadding()
            .padding(bottom = Dimens.spacing / 2),
    ) {
        // The header shows the current month. Today selects and scrolls to the date captured at
        // startup, and the adjust icon opens the picker.
        CalendarHeader(
            yearMonth = currentMonth,
            onTodayClick = { selectDate(today) },
            onAdjustClick = dialogState::show,
        )
        // Day taps inside the grid use onDateSelected directly, so they neither scroll the grid
        // nor change currentMonth.
        NotesForSelectedDate(
            categorizedNotes = notesByDate,
            state = calendarState,
            today = today,
            selectedDate = selectedDate,
            onDateSelected = onDateSelected,
            onNoteClick = onNoteClick,
        )
    }
}

/**
 * Top bar with the themed background and content colours. The month control sits in the navigation
 * slot and the Today button in the actions slot.
 */
@Composable
fun CalendarHeader(
    yearMonth: YearMonth,
    onTodayClick: () -> Unit,
    onAdjustClick: () -> Unit,
) {
    val containerColor = AppTheme.colors.background
    val contentColor = AppTheme.colors.onBackground

    AppTopAppBar(
        containerColor = containerColor,
        contentColor = contentColor,
        navigationIcon = { ToolbarIconContent(onAdjustClick, yearMonth) },
        actions = { TodayButton(onClick = onTodayClick) },
    )
}

/**
 * One circular day cell of the grid. Dates that belong to a neighbouring month are drawn empty and
 * cannot be clicked.
 */
@Composable
fun CalendarDayCell(
    day: CalendarDay,
    isSelected: Boolean,
    isToday: Boolean,
    isHighlighted: Boolean,
    onClick: (CalendarDay) -> Unit,
) {
    // Only days of the shown month get a fill. Selected takes precedence over today, so a selected
    // today gets the full primary colour and not the 25% alpha tint.
    val dayBackground = when {
        day.position != DayPosition.MonthDate -> Modifier
        isSelected -> Modifier.background(AppTheme.colors.primary)
        isToday -> Modifier.background(AppTheme.colors.primary.copy(alpha = 0.25f))
        else -> Modifier
    }

    // Clipping before clickable keeps the ripple inside the circle. Padding comes before the clip,
    // so the 6 dp border around each cell is not clickable.
    Box(
        modifier = Modifier
            .size(Dimens.cell)
            .padding(6.dp)
            .clip(CircleShape)
            .clickable(
                interactionSource = null,
                indication = ripple(),
                enabled = day.position == DayPosition.MonthDate,
                role = Role.Button,
                onClick = { onClick(day) },
            )
            .then(dayBackground),
        contentAlignment = Alignment.Center,
    ) {
        // For in-dates and out-dates the clipped, click-disabled Box stays blank but still takes
        // up its cell size.
        if (day.position == DayPosition.MonthDate) {
            // Only a selected day changes the text colour, to onPrimary, so that it reads against
            // the primary fill.
            val textColor = when {
                isSelected -> AppTheme.colors.onPrimary
                isToday -> AppTheme.colors.onSurface
                else -> AppTheme.colors.onSurface
            }
            val dotColor = when {
                isSelected -> AppTheme.colors.onPrimary
                isToday -> AppTheme.colors.primary
                else -> AppTheme.colors.primary
            }

            // The day number is always two digits, so 5 shows as "05". Locale.ENGLISH fixes the
            // digit formatting whatever the device locale is. Sundays are bold, matching the
            // weekday header.
            Text(
                text = String.format(Locale.ENGLISH, "%02d", day.date.dayOfMonth),
                color = textColor,
                fontSize = 16.sp,
                fontWeight = if (day.date.dayOfWeek == DayOfWeek.SUNDAY) FontWeight.Bold else FontWeight.Normal,
            )

            // Dot below the day number, filled when the day is highlighted.
            Box(
                modifier = Modifier
                    .padding(bottom = 3.dp)
                    .size(5.dp)
                    .clip(CircleShape)
                    .then(if (isHighlighted) Modifier.background(dotColor) else Modifier)
                    .align(Alignment.BottomCenter),
            )
        }
    }
}

/**
 * The weekday header sits above the horizontally scrolling month grid. Each day's java.time date
 * is converted to a kotlinx LocalDate before it is compared with selectedDate, today and the note
 * lookup.
 */
@Composable
fun CalendarMonthView(
    state: CalendarState,
    today: LocalDate,
    selectedDate: LocalDate,
    onDateSelected: (LocalDate) -> Unit,
    hasNoteInDate: (LocalDate) -> Boolean,
    modifier: Modifier = Modifier,
) {
    // The weekday order is computed once and reused on every recomposition.
    val daysOfWeek = remember { daysOfWeek() }

    Column(modifier = modifier) {
        DaysOfWeekRow(daysOfWeek = daysOfWeek)

        HorizontalCalendar(
            modifier = Modifier
                .padding(vertical = 8.dp)
                .background(AppTheme.colors.surface, RoundedCornerShape(20.dp))
                .padding(6.dp),
            state = state,
            // Calendar 2.5.0's paged scrolling links against Compose 1.6's snapping API, which the
            // build's Compose 1.7 no longer has: the months scroll freely.
            calendarScrollPaged = false,
            dayContent = { day ->
                CalendarDayCell(
                    day = day,
                    isSelected = day.date.toKotlinLocalDate() == selectedDate,
                    isToday = day.date.toKotlinLocalDate() == today,
                    isHighlighted = hasNoteInDate(day.date.toKotlinLocalDate()),
                    onClick = { onDateSelected(it.date.toKotlinLocalDate()) },
                )
            },
        )
    }
}

/**
 * One row of short weekday names in the device's default locale, with Sunday in bold. Each label
 * has weight 1, so the columns are equal in width, and a name too long for its column is cut with
 * an ellipsis on a single line.
 */
@Composable
fun DaysOfWeekRow(daysOfWeek: List<DayOfWeek>) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppTheme.colors.surface, RoundedCornerShape(percent = 100))
            .padding(horizontal = 12.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.SpaceEvenly,
    ) {
        daysOfWeek.forEach { day ->
            Text(
                modifier = Modifier.weight(1f),
                text = day.getDisplayName(TextStyle.SHORT, Locale.getDefault()),
                color = AppTheme.colors.onSurface,
                fontSize = 12.sp,
                fontWeight = if (day == DayOfWeek.SUNDAY) FontWeight.Bold else FontWeight.Normal,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
    }
}

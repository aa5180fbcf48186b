/*
 * Draws the note editor in Compose. NoteScreen stacks the top bar, an optional colour bar, the
 * title field, the media, the reminder chip and picker, then either the checklist or the rich text
 * editor, with a trash bar below for a trashed note. Every widget reads and writes the
 * NoteViewModel and the text states passed in. The screen itself keeps only passing UI state:
 * whether the colour bar, menu or link dialog is open, and each checklist row's drag and focus
 * state. readOnly is passed down everywhere and hides or disables each editing control, while
 * actions that leave the note hand the view model's Job to onLeave.
 */
package app.notes.ui2

import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.input.TextFieldLineLimits
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Create
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Checkbox
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.LocalLifecycleOwner
import analytics.Analytics
import analytics.AnalyticsHolder
import android.net.Uri
import app.model.Media
import app.model.MediaType
import app.model.Task
import app.model.UserPreference
import com.mohamedrejeb.richeditor.model.RichTextState
import dialogs.DialogState
import app.model.ColorCategory
import app.theme.LocalAppColors
import components.AppButton
import app.ui.formatTimestamp
import app.model.NoteType
import com.lanvavia.notes.R
import com.mohamedrejeb.richeditor.ui.material3.RichTextEditor
import kotlinx.coroutines.Job
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant

/**
 * The note editor (EditorScreenContent, the editor's body, calls it): the top bar (back, undo and
 * redo for a text note, colour, drawing, pin, the menu), the colour bar, the title, then the rich
 * text of a text note with its formatting panel, or the items of a checklist. Back saves the note
 * and leaves (onBack); archive, delete, restore and delete for good leave once their job ends
 * (onLeave). Kept for the first commit's order, unread here: the recorder's state (its
 * decompiled type stood for one the tree doesn't name), the pending media, the UI state, the
 * modified date, the recording flag, the unsaved flag, the preferences and the media deletion
 * callback; images and recordings are added through [onAddMedia].
 */
@Composable
fun NoteScreen(
    recorderState: Any?,
    titleState: TextFieldState,
    textState: RichTextState,
    items: List<Task>,
    mediaItems: List<Media>,
    pendingMediaItems: List<Media>,
    dateCreated: Instant,
    noteType: NoteType,
    uiState: UiState,
    readOnly: Boolean,
    color: ColorCategory,
    dateModified: Instant,
    isTrashed: Boolean,
    isStored: Boolean,
    isRecording: Boolean,
    hasUnsavedChanges: Boolean,
    isLocked: Boolean,
    isArchived: Boolean,
    preference: UserPreference,
    viewModel: NoteViewModel,
    editor: NoteViewModel,
    onLeave: (Job) -> Unit,
    onAddMedia: (List<Uri>, MediaType) -> Unit,
    onDeleteMedia: ((Media) -> Unit)?,
    onNotificationDenied: (() -> Unit)?,
    onDrawing: () -> Unit,
    onLock: () -> Unit,
    onPdf: (Boolean?) -> Unit,
    onClearReminder: () -> Unit,
    onShowReminder: (Boolean) -> Unit,
    onBack: () -> Unit,
) {
    // Registered on the activity's lifecycle, after the navigator's handler, also when the note is
    // on the stack from the start.
    CompositionLocalProvider(LocalLifecycleOwner provides LocalContext.current as ComponentActivity) {
        // This works only when LocalContext is the ComponentActivity itself; any other context
        // makes the cast just above throw ClassCastException.
        BackHandler(onBack = onBack)
    }
    // A trashed note is only read; its bar restores it or deletes it for good.
    var showColors by remember { mutableStateOf(false) }
    // The menu's print and PDF items: PdfExportAction logs the item and hands onPdf its print flag.
    val analytics = AnalyticsHolder.logger.current as Analytics
    // One DialogState is remembered for this composition, so every PdfExportAction built on a menu
    // click gets the same instance.
    val menu = remember { DialogState() }
    // The status bar and keyboard insets are padded here, so the weighted editor or checklist
    // shrinks when the keyboard opens instead of being covered by it.
    Column(Modifier.fillMaxSize().statusBarsPadding().imePadding()) {
        // The colour button only flips showColors. The menu's print and PDF choice arrives as an
        // Int kind and builds a fresh PdfExportAction on each click. The reminder item always
        // calls onShowReminder with true.
        NoteTopBar(
            viewModel, noteType, readOnly, isStored, isArchived, isLocked, onBack, onLeave,
            { showColors = !showColors }, onDrawing, onLock,
            { kind -> PdfExportAction(menu, onPdf, analytics, kind).invoke() }, { onShowReminder(true) },
        )
        // Picking a colour calls viewModel.setColor but leaves the bar open; only the top bar's
        // colour button closes it again.
        if (showColors) ColorBar(color, viewModel::setColor)
        // The same hint string serves both as the placeholder and as the field's accessibility
        // description.
        val title = stringResource(R.string.note_title_hint)
        // The title edits titleState in place and is held to one line; the decorator draws the
        // grey hint behind the field while the title is empty.
        BasicTextField(
            state = titleState,
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)
                .semantics { contentDescription = title },
            readOnly = readOnly,
            textStyle = MaterialTheme.typography.titleLarge.copy(color = LocalContentColor.current),
            lineLimits = TextFieldLineLimits.SingleLine,
            decorator = { field -> Placeholder(titleState, title) { field() } },
        )
        // The media section always sits between the title and the body, and gets readOnly and
        // onAddMedia.
        NoteMedia(viewModel, readOnly, onAddMedia)
        val reminder = viewModel.reminderState.value
        // The chip appears only while the view model holds a reminder. isPassed compares the
        // reminder with the clock at composition time, so a reminder that runs out while the
        // screen is idle is struck through only on the next recomposition.
        if (reminder != null) {
            ReminderChip(
                reminder, reminder < Clock.System.now(), Modifier.padding(horizontal = 16.dp),
                onClearReminder, !readOnly,
                MaterialTheme.colorScheme.secondaryContainer, MaterialTheme.colorScheme.onSecondaryContainer,
            )
        }
        // The picker is composed on every pass, whether or not a reminder is set, and it receives
        // only the view model.
        ReminderPicker(viewModel)
        // A TASK note shows the checklist and every other type gets the rich text editor. Both
        // take weight 1f, so the body fills what the bars leave and the trash bar stays at the
        // bottom.
        if (noteType == NoteType.TASK) {
            TaskReorderList(viewModel, readOnly, Modifier.fillMaxWidth().weight(1f))
        } else {
            // The formatting row exists only while the note can be edited; a read-only note shows
            // its rich text without it.
            if (!readOnly) FormattingPanel(viewModel)
            // The editor binds textState directly, so typing and the formatting panel's toggles
            // change one shared state.
            RichTextEditor(
                state = textState,
                modifier = Modifier.fillMaxWidth().weight(1f),
                readOnly = readOnly,
                textStyle = MaterialTheme.typography.bodyLarge.copy(color = LocalContentColor.current),
                placeholder = { Text(stringResource(R.string.note_text_hint)) },
            )
        }
        // This bar shows for a trashed note even when it is read-only. Each button hands onLeave
        // the Job that restoreNote or deleteNoteForever returns.
        if (isTrashed) TrashActions({ onLeave(viewModel.restoreNote()) }, { onLeave(viewModel.deleteNoteForever()) })
    }
}

/** A trashed note's bar (DualActionContent is its restart lambda): restore, and delete for good. */
@Composable
fun TrashActions(onRestore: () -> Unit, onDelete: () -> Unit) {
    // Both buttons take weight 1f, so they split the row into equal halves with 8 dp between them.
    Row(Modifier.fillMaxWidth().padding(8.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        AppButton(text = stringResource(R.string.restore), modifier = Modifier.weight(1f), onClick = onRestore)
        // Delete uses the theme's secondary button colours, which sets it apart from restore.
        AppButton(
            text = stringResource(R.string.delete),
            modifier = Modifier.weight(1f),
            containerColor = LocalAppColors.current.secondaryButton,
            contentColor = LocalAppColors.current.onSecondaryButton,
            onClick = onDelete,
        )
    }
}

/**
 * The note's reminder under its title (EditorSectionContent is its restart lambda): its date and
 * time, crossed out once passed, with a button that clears it while the note is editable.
 */
@Composable
@JvmName("ReminderChip")
fun ReminderChip(
    reminder: Instant,
    isPassed: Boolean,
    modifier: Modifier,
    onClear: () -> Unit,
    isEditable: Boolean,
    containerColor: Color,
    contentColor: Color,
) {
    // The pill background is drawn before the start padding, so the padding lies inside the shape.
    // No end padding is added: the clear button, or the row's edge when there is no button, closes
    // the pill.
    Row(
        modifier.background(containerColor, CircleShape).padding(start = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The text follows contentColor and takes a strike-through when the reminder has passed;
        // the date string itself comes from formatTimestamp.
        Text(
            formatTimestamp(reminder),
            color = contentColor,
            textDecoration = if (isPassed) TextDecoration.LineThrough else null,
        )
        // On a note that can't be edited, the clear button is left out entirely rather than shown
        // disabled.
        if (isEditable) {
            IconButton(onClick = onClear) {
                Icon(Icons.Filled.Close, contentDescription = stringResource(R.string.reminder_clear), tint = contentColor)
            }
        }
    }
}

/**
 * Stacks the hint and the field in one Box. The hint is drawn only while the state's text is
 * empty, and the field is drawn after it, so the field lies on top.
 */
@Composable
private fun Placeholder(state: TextFieldState, hint: String, field: @Composable () -> Unit) {
    Box {
        if (state.text.isEmpty()) Text(hint, style = MaterialTheme.typography.titleLarge, color = Color.Gray)
        field()
    }
}

/** Back, undo and redo (a text note with a history), colour, drawing, pin and the menu. */
@Composable
private fun NoteTopBar(
    viewModel: NoteViewModel,
    noteType: NoteType,
    readOnly: Boolean,
    isStored: Boolean,
    isArchived: Boolean,
    isLocked: Boolean,
    onBack: () -> Unit,
    onLeave: (Job) -> Unit,
    onColorClick: () -> Unit,
    onDrawing: () -> Unit,
    onLock: () -> Unit,
    onPdf: (Int) -> Unit,
    onReminder: () -> Unit,
) {
    // The history's stacks are read during composition, so the undo and redo buttons show, hide
    // and enable from the stack contents on each pass.
    val history = viewModel.history
    Row(verticalAlignment = Alignment.CenterVertically) {
        IconButton(onClick = onBack) {
            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.note_back))
        }
        // The weighted spacer pushes every later button to the end of the row.
        Spacer(Modifier.weight(1f))
        // Undo/redo shows only for editable text notes that have something to undo or redo.
        if (noteType == NoteType.TEXT && (history.undoStack.isNotEmpty() || history.redoStack.isNotEmpty()) && !readOnly) {
            // When only redo is possible, undo stays visible but disabled; redo behaves the same
            // way when only undo is possible.
            TextButton(onClick = { history.undo() }, enabled = history.undoStack.isNotEmpty()) {
                Text(stringResource(R.string.note_undo))
            }
            TextButton(onClick = { history.redo() }, enabled = history.redoStack.isNotEmpty()) {
                Text(stringResource(R.string.note_redo))
            }
        }
        // Colour, drawing, pin and the menu only on a note that can be edited.
        if (!readOnly) {
            // This button only toggles the colour bar in NoteScreen; it changes nothing in the
            // view model.
            TextButton(onClick = onColorClick) { Text(stringResource(R.string.note_color)) }
            // The drawing: the first commit opens it from the editor's toolbar (NavigationAction mode 0).
            IconButton(onClick = onDrawing) {
                Icon(Icons.Filled.Create, contentDescription = stringResource(R.string.drawing))
            }
            // The pinned flag sets both the star's tint and its spoken label. The same flag goes
            // on to the menu, whose pin item calls the same togglePin.
            val pinned = viewModel.isPinnedState.value
            IconButton(onClick = viewModel::togglePin) {
                Icon(
                    Icons.Filled.Star,
                    contentDescription = stringResource(if (pinned) R.string.note_unpin else R.string.note_pin),
                    tint = if (pinned) MaterialTheme.colorScheme.primary else Color.LightGray,
                )
            }
            // Every callback passed here is non-null, so only the flags hide items. Trash and
            // archive go through onLeave with the Job from trashNote or toggleArchive, and share
            // is the remembered action built from the view model.
            NoteMoreMenu(
                noteType == NoteType.TASK, pinned, isStored, isArchived,
                isLocked, viewModel::togglePin, onPdf, { onLeave(viewModel.trashNote()) },
                rememberShareAction(viewModel), onReminder, onLock,
                { onLeave(viewModel.toggleArchive()) },
            )
        }
    }
}

/**
 * The menu (EditorFooterContent is its restart lambda): pin (not on a checklist), delete and archive
 * (a stored note), share, print and PDF, reminder (not on an archived note) and lock. An item whose
 * callback is null is left out.
 */
@Composable
fun NoteMoreMenu(
    isTaskNote: Boolean,
    isPinned: Boolean,
    isStored: Boolean,
    isArchived: Boolean,
    isLocked: Boolean,
    onPin: () -> Unit,
    onPdf: ((Int) -> Unit)?,
    onDelete: () -> Unit,
    onShare: (() -> Unit)?,
    onReminder: (() -> Unit)?,
    onLock: (() -> Unit)?,
    onArchive: () -> Unit,
) {
    // The open state lives only in this composition and starts closed. The icon button opens the
    // menu and a tap outside dismisses it.
    var expanded by remember { mutableStateOf(false) }
    // This local helper composes nothing for a null callback. On a click it sets expanded to false
    // first, so the menu is closed before the callback runs.
    @Composable
    fun item(label: Int, onClick: (() -> Unit)?) {
        if (onClick != null) DropdownMenuItem(text = { Text(stringResource(label)) }, onClick = { expanded = false; onClick() })
    }
    Box {
        IconButton(onClick = { expanded = true }) {
            Icon(Icons.Filled.MoreVert, contentDescription = stringResource(R.string.note_more))
        }
        // Labels are raw string resource ids handed to stringResource. Where an item depends on a
        // flag, that flag picks one of two ids, so the item's text follows the pinned, locked or
        // archived state.
        DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
            if (!isTaskNote) item(if (isPinned) 2131820737 else 2131821072, onPin)
            if (isStored) item(2131820710, onDelete)
            item(2131821112, onShare)
            // Both document items reuse onPdf with a fixed kind, 0 here and 1 on the next item; a
            // null onPdf removes both of them.
            item(2131821113, onPdf?.let { { it(0) } })
            item(2131821066, onPdf?.let { { it(1) } })
            // The reminder item is hidden on an archived note even when onReminder is given.
            if (!isArchived) item(2131821078, onReminder)
            item(if (isLocked) 2131821274 else 2131820801, onLock)
            if (isStored) item(if (isArchived) 2131821272 else 2131820616, onArchive)
        }
    }
}

/** The note colours, the chosen one ringed. */
@Composable
private fun ColorBar(selected: ColorCategory, onSelect: (ColorCategory) -> Unit) {
    // Swatches appear in noteColors order; a category missing from that list can't be picked here.
    Row(Modifier.padding(horizontal = 16.dp, vertical = 4.dp)) {
        noteColors.forEach { (category, color) ->
            val name = category.name.lowercase()
            // Padding comes first, so each 32 dp swatch keeps a 4 dp gap. The chosen swatch gets a
            // 3 dp black ring and the others a 1 dp grey one, and a tap hands that swatch's
            // category to onSelect.
            Box(
                Modifier.padding(4.dp).size(32.dp).background(color, CircleShape)
                    .border(if (category == selected) 3.dp else 1.dp, if (category == selected) Color.Black else Color.Gray, CircleShape)
                    .semantics { contentDescription = name }
                    .clickable { onSelect(category) }
            )
        }
    }
}

/**
 * Pairs each category with its swatch colour; NONE is shown as white.
 */
private val noteColors = listOf(
    ColorCategory.NONE to Color.White,
    ColorCategory.RED to Color(0xFFEF9A9A),
    ColorCategory.ORANGE to Color(0xFFFFCC80),
    ColorCategory.YELLOW to Color(0xFFFFF59D),
    ColorCategory.BLUE to Color(0xFF90CAF9),
    ColorCategory.CYAN to Color(0xFF80DEEA),
    ColorCategory.BLACK to Color(0xFF616161),
)

/** Headings, paragraph, bold, italic, underline, strike-through and link for the rich text. */
@Composable
private fun FormattingPanel(viewModel: NoteViewModel) {
    // currentSpanStyle is the style at the cursor or selection, so each toggle lights up while its
    // style applies there.
    val state = viewModel.textState
    val current = state.currentSpanStyle
    var linkDialog by remember { mutableStateOf(false) }
    Row(Modifier.padding(horizontal = 8.dp).horizontalScroll(rememberScrollState())) {
        // Headings are plain font sizes. H1 is active when the size is exactly 24 sp and H2 when
        // it is 20 sp, and each button toggles a SpanStyle that carries only that size.
        FormatButton("H1", current.fontSize == 24.sp) { state.toggleSpanStyle(SpanStyle(fontSize = 24.sp)) }
        FormatButton("H2", current.fontSize == 20.sp) { state.toggleSpanStyle(SpanStyle(fontSize = 20.sp)) }
        FormatButton("B", current.fontWeight == FontWeight.Bold) { state.toggleSpanStyle(SpanStyle(fontWeight = FontWeight.Bold)) }
        FormatButton("I", current.fontStyle == FontStyle.Italic) { state.toggleSpanStyle(SpanStyle(fontStyle = FontStyle.Italic)) }
        // Decorations can be combined, so underline and strike-through are tested with contains
        // rather than equality; a null decoration counts as off.
        FormatButton("U", current.textDecoration?.contains(TextDecoration.Underline) == true) {
            state.toggleSpanStyle(SpanStyle(textDecoration = TextDecoration.Underline))
        }
        FormatButton("S", current.textDecoration?.contains(TextDecoration.LineThrough) == true) {
            state.toggleSpanStyle(SpanStyle(textDecoration = TextDecoration.LineThrough))
        }
        // The link button logs note_hyperlink_click (kind 1), then opens the dialog.
        val analytics = AnalyticsHolder.logger.current as Analytics
        // The action is remembered per analytics instance, so it is rebuilt only if the logger
        // changes; its first lambda does nothing.
        val onLink = remember(analytics) { ChecklistClickAction({}, { linkDialog = true }, analytics, 1) }
        // The link button lights up while the cursor is inside a link.
        FormatButton(stringResource(R.string.note_link), state.isLink) { onLink() }
    }
    // The dialog is composed outside the scrolling row. Confirming closes it before addLink
    // receives the RichUrl.
    if (linkDialog) LinkDialog(onDismiss = { linkDialog = false }, onConfirm = { linkDialog = false; viewModel.addLink(it) })
}

/** A format toggle: its word, on a filled background while the style is on. */
@Composable
private fun FormatButton(label: String, active: Boolean, onClick: () -> Unit) {
    // The highlight is a background on the TextButton itself, and the label switches to the
    // matching on-container colour while the style is active.
    TextButton(
        onClick = onClick,
        modifier = Modifier.background(if (active) MaterialTheme.colorScheme.primaryContainer else Color.Transparent),
    ) {
        Text(label, color = if (active) MaterialTheme.colorScheme.onPrimaryContainer else LocalContentColor.current)
    }
}

/** Asks for a link's text and url. */
@Composable
private fun LinkDialog(onDismiss: () -> Unit, onConfirm: (RichUrl) -> Unit) {
    // Both fields start empty each time the dialog opens, because they are remembered inside
    // LinkDialog and the dialog leaves composition when it closes.
    var text by remember { mutableStateOf("") }
    var url by remember { mutableStateOf("") }
    val focus = remember { FocusRequester() }
    // Confirm passes the text and url exactly as typed, with no check for blanks. Dismissing or
    // pressing cancel only calls onDismiss.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.note_link)) },
        text = {
            Column {
                TextField(text, { text = it }, Modifier.focusRequester(focus), label = { Text(stringResource(R.string.note_link_text)) })
                TextField(url, { url = it }, label = { Text(stringResource(R.string.note_link_url)) })
            }
        },
        confirmButton = { TextButton(onClick = { onConfirm(RichUrl(text, url)) }) { Text(stringResource(android.R.string.ok)) } },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(android.R.string.cancel)) } },
    )
    // Runs once after the first composition and moves focus to the text field.
    LaunchedEffect(Unit) { focus.requestFocus() }
}

/**
 * The checklist: each item with its check box, text, drag handle (drag it up or down to move the
 * item) and delete button, then the add-item row. A new item takes the focus.
 */
@Composable
fun TaskReorderList(viewModel: NoteViewModel, readOnly: Boolean, modifier: Modifier) {
    // items is the view model's own list. Checking, editing and deleting replace or remove the
    // entry at the row's index in that list.
    val items = viewModel.items
    val textStyle = MaterialTheme.typography.bodyLarge.copy(color = LocalContentColor.current)
    val itemHint = stringResource(R.string.note_item_hint)
    // A value of -1 means no row is waiting for focus.
    var focusIndex by remember { mutableStateOf(-1) }
    // The whole list scrolls within the modifier's bounds, the add-item row included.
    Column(modifier.verticalScroll(rememberScrollState())) {
        items.forEachIndexed { index, task ->
            key(task.id) {
                val focus = remember { FocusRequester() }
                var dragged by remember { mutableFloatStateOf(0f) }
                // This starts at 1 so the division never sees zero; the pointer block replaces it
                // with 48 dp in pixels before any drag is detected.
                var rowHeight by remember { mutableFloatStateOf(1f) }
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    if (!readOnly) {
                        Icon(
                            Icons.Filled.Menu,
                            contentDescription = stringResource(R.string.note_move_item),
                            modifier = Modifier.padding(8.dp).pointerInput(task.id) {
                                // Drag distance is counted in 48 dp steps, not in the row's
                                // measured height. At density 2 a step is 96 px: a drag of 150 px
                                // gives round(1.56) = 2 and moves the item two places down, while
                                // a drag of -40 px rounds to 0 and moves nothing.
                                rowHeight = 48.dp.toPx()
                                // onDragEnd looks the item up again by id, because the list may
                                // have changed during the drag. It then clamps the target to the
                                // list's bounds and resets the distance; a cancelled drag only
                                // resets the distance. Each move event is consumed, so the
                                // enclosing column does not scroll as well.
                                detectDragGestures(
                                    onDragEnd = {
                                        val from = viewModel.items.indexOfFirst { it.id == task.id }
                                        val to = (from + Math.round(dragged / rowHeight)).coerceIn(0, viewModel.items.lastIndex)
                                        dragged = 0f
                                        if (from >= 0 && to != from) viewModel.moveTask(from, to)
                                    },
                                    onDragCancel = { dragged = 0f },
                                ) { change, amount -> change.consume(); dragged += amount.y }
                            },
                        )
                    }
                    // Checking writes a copy of the task with the new flag back at this index; on
                    // a read-only note the box is disabled.
                    Checkbox(
                        checked = task.isChecked,
                        onCheckedChange = { items[index] = task.copy(isChecked = it) },
                        enabled = !readOnly,
                    )
                    // Typing writes a copy of the task with the new title at this index, and a
                    // checked item is drawn struck through.
                    BasicTextField(
                        value = task.title,
                        onValueChange = { items[index] = task.copy(title = it) },
                        modifier = Modifier.weight(1f).focusRequester(focus),
                        readOnly = readOnly,
                        textStyle = textStyle.copy(
                            textDecoration = if (task.isChecked) TextDecoration.LineThrough else null
                        ),
                        decorationBox = { field ->
                            Box {
                                // The grey hint shows under the field while the item has no title.
                                if (task.title.isEmpty()) Text(itemHint, style = textStyle, color = Color.Gray)
                                field()
                            }
                        },
                    )
                    if (!readOnly) {
                        // Deletes by the index captured in this composition.
                        IconButton(onClick = { items.removeAt(index) }) {
                            Icon(Icons.Filled.Close, contentDescription = stringResource(R.string.note_delete_item))
                        }
                    }
                }
                // Only the row whose index matches focusIndex runs this effect. It asks for focus
                // and then resets focusIndex, which removes the effect again.
                if (index == focusIndex) LaunchedEffect(Unit) { focus.requestFocus(); focusIndex = -1 }
            }
        }
        if (!readOnly) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.fillMaxWidth().clickable {
                    // Adds an empty item, then marks the list's last index for focus; on the next
                    // composition the row at that index runs the focus effect.
                    viewModel.addTextItem("")
                    focusIndex = viewModel.items.lastIndex
                }.padding(8.dp),
            ) {
                // The icon has no description, because the label text beside it names the row.
                Icon(Icons.Filled.Add, contentDescription = null)
                Text(stringResource(R.string.note_add_item), style = textStyle)
            }
        }
    }
}

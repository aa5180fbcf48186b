/*
 * Collects unrelated helpers: Compose wrappers for dialogs, captioned text fields, an overflow
 * menu, top app bars, back handling, animated navigation hosts and staggered grids; edit and
 * handwriting-gesture helpers for text fields; a coroutine channel factory; pointer velocity
 * sampling and a polynomial least-squares fit; and string, number and ISO duration parsing.
 * Duration values live in a single Long whose low bit tells the form: durationOfNanos stores
 * nanoseconds shifted left with bit 0, and encodeInfinite stores milliseconds shifted left with
 * bit 1. parseIsoDuration drives that chain, passing each component through parseLongSaturated and
 * durationOfLong or durationOfDouble before adding it. MenuIconButton keeps its built icon in
 * IconCache across calls.
 */
package app.compose

import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.inputmethod.HandwritingGesture
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.ContentTransform
import androidx.compose.foundation.OverscrollEffect
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridScope
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridSlotCache
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.foundation.lazy.staggeredgrid.rememberLazyStaggeredGridState
import androidx.compose.foundation.rememberOverscrollEffect
import androidx.compose.foundation.text.input.TextFieldCharSequence
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.input.TextHighlightType
import androidx.compose.foundation.text.input.internal.TransformedTextFieldState
import androidx.compose.foundation.text.input.internal.undo.TextFieldEditUndoBehavior
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MenuDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.changedToDownIgnoreConsumed
import androidx.compose.ui.input.pointer.changedToUpIgnoreConsumed
import androidx.compose.ui.input.pointer.util.VelocityTracker
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.CommitTextCommand
import androidx.compose.ui.text.input.DeleteSurroundingTextCommand
import androidx.compose.ui.text.input.EditCommand
import androidx.compose.ui.text.input.SetSelectionCommand
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.room.PooledConnection
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.Navigator
import color.ColorSource
import com.lanvavia.notes.database.entity.MediaEntity
import components.AddLinkForm
import components.AppDialog
import components.AppIconButton
import components.ConfirmDialog
import components.EditorTextField
import components.InputStyle
import components.NavigationButton
import dagger.hilt.EntryPoints
import app.viewmodel.HiltViewModelFactory
import di.FragmentComponentImpl
import di.ViewModelComponentBuilderImpl
import di.ViewModelFactoryEntryPoint
import grid.GridLayout
import icons.AppIcons
import icons.IconCache
import java.util.Locale
import java.util.Objects
import java.util.UUID
import java.util.logging.Level
import java.util.logging.Logger
import kotlin.math.roundToLong
import kotlin.math.sqrt
import kotlin.time.DurationUnit
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.BufferedChannel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ConflatedBufferedChannel
import app.model.Media
import app.model.MediaType
import result.ResultData
import richtext.RichSpan
import selection.RangeSelection
import textinput.CompoundEditCommand
import theme.AppTheme
import uistate.VisibilityState
import widget.BackgroundModifier
import widget.ColorTint
import widget.ResourceImage
import widget.TintFilter
import widget.WidgetModifier

/**
 * Shows AddLinkForm inside an AppDialog with 16 dp padding; the same VisibilityState object goes
 * to both the dialog and the form, and onAddLink is handed to the form unchanged.
 */
@Composable
fun AddLinkDialog(
    state: VisibilityState,
    title: String?,
    text: String?,
    onAddLink: (String, String) -> Unit,
) {
    AppDialog(state = state, contentPadding = PaddingValues(16.dp)) {
        AddLinkForm(onAddLink, state, title, text)
    }
}

/**
 * Confirmation dialog for trashing: title, message and confirm label come from string resources,
 * "trash_note" is passed as the tag, the title uses 18 sp, and onDelete runs on confirm.
 */
@Composable
fun TrashDialog(
    state: VisibilityState,
    onDelete: () -> Unit,
) {
    ConfirmDialog(
        state = state,
        title = stringResource(2131820553),
        message = stringResource(2131820557),
        confirmText = stringResource(2131820710),
        tag = "trash_note",
        onConfirm = onDelete,
        titleFontSize = 18.sp,
    )
}

/**
 * Column with a 12 sp caption above an EditorTextField drawn on the theme's input background with
 * 14 dp inner padding. The focus requester is attached only when one is given; otherwise a plain
 * Modifier is used. The keyboard action hides the soft keyboard through the current context, and
 * maxLength is passed as 0.
 */
@Composable
fun TitledTextField(
    title: String,
    state: TextFieldState,
    modifier: Modifier,
    focusRequester: FocusRequester? = null,
    maxLines: Int = 7,
    minLines: Int = 0,
) {
    val fieldModifier = if (focusRequester != null) Modifier.focusRequester(focusRequester) else Modifier
    val context = LocalContext.current
    Column(modifier = modifier.fillMaxWidth()) {
        Text(title, Modifier.padding(bottom = 8.dp), fontSize = 12.sp)
        EditorTextField(
            state = state,
            modifier = fieldModifier
                .background(AppTheme.colors.inputBackground, MaterialTheme.shapes.small)
                .padding(14.dp),
            onAction = { hideKeyboard(context) },
            maxLines = maxLines,
            maxLength = 0,
            minLines = minLines,
            inputStyle = InputStyle.Default,
        )
    }
}

/**
 * Sets or clears the highlight on the field's main buffer and commits that as a user edit with
 * MergeIfPossible undo behavior. The change tracker is cleared first, so the commit records only
 * this edit.
 */
fun setTextRange(state: TransformedTextFieldState, range: TextRange, type: TextHighlightType) {
    // A collapsed range removes any highlight; the transformed state is synced with the buffer
    // before the commit.
    if (range.collapsed) {
        val textFieldState = state.textFieldState
        val inputTransformation = state.inputTransformation
        val undoBehavior = TextFieldEditUndoBehavior.MergeIfPossible
        textFieldState.mainBuffer.changeTracker.clearChanges()
        val buffer = textFieldState.mainBuffer
        buffer.highlight = null
        state.syncWithBuffer(buffer)
        textFieldState.commitEditAsUser(inputTransformation, true, undoBehavior)
        return
    }
    // The range arrives in transformed, displayed coordinates and is mapped back to the underlying
    // text before use.
    val untransformedRange = state.mapFromTransformed(range)
    val inputTransformation = state.inputTransformation
    val undoBehavior = TextFieldEditUndoBehavior.MergeIfPossible
    val textFieldState = state.textFieldState
    textFieldState.mainBuffer.changeTracker.clearChanges()
    val buffer = textFieldState.mainBuffer
    val start = untransformedRange.start
    val end = untransformedRange.end
    // The check runs on the mapped range before clamping, so a mapping that collapses or reverses
    // the range throws IllegalArgumentException.
    if (start >= end) {
        throw IllegalArgumentException("Do not set reversed or empty range: $start > $end")
    }
    val text = buffer.text
    // Clamping keeps the highlight inside the buffer: with text length 10, a mapped range 8..14
    // becomes 8..10.
    val clampedStart = start.coerceIn(0, text.length)
    val clampedEnd = end.coerceIn(0, text.length)
    buffer.highlight = Pair(type, TextRange(clampedStart, clampedEnd))
    textFieldState.commitEditAsUser(inputTransformation, true, undoBehavior)
}

/**
 * Horizontally scrolling staggered grid: rows fixes the slots across the height and items flow
 * left to right. Slot sizes come from a cache that calls calculateRowSlots with the incoming
 * constraints and density. horizontalItemSpacing goes where ScrollableColumn passes its
 * verticalItemSpacing, and the vertical arrangement's spacing where it passes the horizontal one.
 */
@Composable
fun ScrollableRow(
    rows: StaggeredGridCells,
    modifier: Modifier,
    state: LazyStaggeredGridState = rememberLazyStaggeredGridState(),
    contentPadding: PaddingValues = PaddingValues(0.dp),
    verticalArrangement: Arrangement.Vertical = Arrangement.spacedBy(0.dp),
    horizontalItemSpacing: Dp = 0.dp,
    flingBehavior: FlingBehavior = ScrollableDefaults.flingBehavior(),
    userScrollEnabled: Boolean = true,
    overscrollEffect: OverscrollEffect? = rememberOverscrollEffect(),
    content: LazyStaggeredGridScope.() -> Unit,
) {
    // Keyed on rows, contentPadding and verticalArrangement, so the cache is rebuilt when any of
    // them changes.
    val slots = remember(rows, contentPadding, verticalArrangement) {
        LazyStaggeredGridSlotCache { constraints, density ->
            calculateRowSlots(contentPadding, rows, verticalArrangement, constraints, density)
        }
    }
    StaggeredGridLayout(
        state,
        Orientation.Horizontal,
        slots,
        modifier,
        contentPadding,
        flingBehavior,
        userScrollEnabled,
        overscrollEffect,
        horizontalItemSpacing,
        verticalArrangement.spacing,
        content,
    )
}

/**
 * Vertical counterpart of ScrollableRow: columns fix the slots across the width and
 * calculateColumnSlots sizes them. Unlike the row version, state and contentPadding have no
 * defaults and must be supplied.
 */
@Composable
fun ScrollableColumn(
    columns: StaggeredGridCells,
    modifier: Modifier,
    state: LazyStaggeredGridState,
    contentPadding: PaddingValues,
    verticalItemSpacing: Dp = 0.dp,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.spacedBy(0.dp),
    flingBehavior: FlingBehavior = ScrollableDefaults.flingBehavior(),
    userScrollEnabled: Boolean = true,
    overscrollEffect: OverscrollEffect? = rememberOverscrollEffect(),
    content: LazyStaggeredGridScope.() -> Unit,
) {
    // Keyed on columns, contentPadding and horizontalArrangement, so the cache is rebuilt when any
    // of them changes.
    val slots = remember(columns, contentPadding, horizontalArrangement) {
        LazyStaggeredGridSlotCache { constraints, density ->
            calculateColumnSlots(contentPadding, columns, horizontalArrangement, constraints, density)
        }
    }
    StaggeredGridLayout(
        state,
        Orientation.Vertical,
        slots,
        modifier,
        contentPadding,
        flingBehavior,
        userScrollEnabled,
        overscrollEffect,
        verticalItemSpacing,
        horizontalArrangement.spacing,
        content,
    )
}

/**
 * Vertical-dots icon button that opens a DropdownMenu. A click calls state.show(), a dismiss calls
 * state.hide(), and expanded reads state.isVisible, so the VisibilityState alone decides whether
 * the menu is open. The Box anchors the menu at the button's top start, and the offset shifts it
 * 12 dp left and 4 dp down; content fills the menu's column.
 */
@Composable
fun MenuIconButton(
    state: VisibilityState,
    content: @Composable ColumnScope.() -> Unit,
) {
    Box(modifier = Modifier.wrapContentSize(Alignment.TopStart)) {
        val onOpen = { state.show() }
        // Built once and cached for later compositions
        val menuIcon = IconCache.menuVertical ?: ImageVector.Builder(
            name = "MenuVertical",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
        ).apply {
            // Three closed subpaths, one per dot, filled with the even-odd rule in a 24-unit
            // viewport.
            path(fill = SolidColor(Color(0xFF000000)), pathFillType = PathFillType.EvenOdd) {
                moveTo(12.0f, 6.75f)
                curveTo(11.7702f, 6.75f, 11.5426f, 6.7047f, 11.3303f, 6.6168f)
                curveTo(11.118f, 6.5288f, 10.9251f, 6.3999f, 10.7626f, 6.2374f)
                curveTo(10.6001f, 6.0749f, 10.4712f, 5.882f, 10.3832f, 5.6697f)
                curveTo(10.2953f, 5.4574f, 10.25f, 5.2298f, 10.25f, 5.0f)
                curveTo(10.25f, 4.7702f, 10.2953f, 4.5426f, 10.3832f, 4.3303f)
                curveTo(10.4712f, 4.118f, 10.6001f, 3.9251f, 10.7626f, 3.7626f)
                curveTo(10.9251f, 3.6001f, 11.118f, 3.4712f, 11.3303f, 3.3832f)
                curveTo(11.5426f, 3.2953f, 11.7702f, 3.25f, 12.0f, 3.25f)
                curveTo(12.4641f, 3.25f, 12.9092f, 3.4344f, 13.2374f, 3.7626f)
                curveTo(13.5656f, 4.0908f, 13.75f, 4.5359f, 13.75f, 5.0f)
                curveTo(13.75f, 5.4641f, 13.5656f, 5.9092f, 13.2374f, 6.2374f)
                curveTo(12.9092f, 6.5656f, 12.4641f, 6.75f, 12.0f, 6.75f)
                close()
                moveTo(13.75f, 12.0f)
                curveTo(13.75f, 12.4641f, 13.5656f, 12.9092f, 13.2374f, 13.2374f)
                curveTo(12.9092f, 13.5656f, 12.4641f, 13.75f, 12.0f, 13.75f)
                curveTo(11.5359f, 13.75f, 11.0908f, 13.5656f, 10.7626f, 13.2374f)
                curveTo(10.4344f, 12.9092f, 10.25f, 12.4641f, 10.25f, 12.0f)
                curveTo(10.25f, 11.5359f, 10.4344f, 11.0908f, 10.7626f, 10.7626f)
                curveTo(11.0908f, 10.4344f, 11.5359f, 10.25f, 12.0f, 10.25f)
                curveTo(12.4641f, 10.25f, 12.9092f, 10.4344f, 13.2374f, 10.7626f)
                curveTo(13.5656f, 11.0908f, 13.75f, 11.5359f, 13.75f, 12.0f)
                close()
                moveTo(13.75f, 19.0f)
                curveTo(13.75f, 19.4641f, 13.5656f, 19.9092f, 13.2374f, 20.2374f)
                curveTo(12.9092f, 20.5656f, 12.4641f, 20.75f, 12.0f, 20.75f)
                curveTo(11.5359f, 20.75f, 11.0908f, 20.5656f, 10.7626f, 20.2374f)
                curveTo(10.4344f, 19.9092f, 10.25f, 19.4641f, 10.25f, 19.0f)
                curveTo(10.25f, 18.5359f, 10.4344f, 18.0908f, 10.7626f, 17.7626f)
                curveTo(11.0908f, 17.4344f, 11.5359f, 17.25f, 12.0f, 17.25f)
                curveTo(12.4641f, 17.25f, 12.9092f, 17.4344f, 13.2374f, 17.7626f)
                curveTo(13.5656f, 18.0908f, 13.75f, 18.5359f, 13.75f, 19.0f)
                close()
            }
        }.build().also { IconCache.menuVertical = it }
        AppIconButton(
            onClick = onOpen,
            icon = menuIcon,
            contentDescription = stringResource(2131820549),
        )
        // widthIn keeps the menu at least 160 dp wide; shape and colors come from the theme, with
        // a 4 dp shadow.
        DropdownMenu(
            expanded = state.isVisible,
            onDismissRequest = { state.hide() },
            modifier = Modifier.widthIn(min = 160.dp),
            offset = DpOffset((-12).dp, 4.dp),
            shape = MaterialTheme.shapes.large,
            containerColor = AppTheme.colors.menuBackground,
            tonalElevation = 0.dp,
            shadowElevation = 4.dp,
            content = content,
        )
    }
}

/**
 * Installs a system back handler only when onBackPressed is given. It is enabled while this
 * navigator or its parent can pop; onBackPressed receives the top screen and returns true to let
 * the pop happen or false to swallow the back press.
 */
@Composable
fun NavigatorBackHandler(
    navigator: Navigator,
    onBackPressed: ((Screen) -> Boolean)?,
) {
    if (onBackPressed != null) {
        val parent = navigator.parent
        val enabled = navigator.canPop || (parent != null && parent.canPop)
        BackHandler(enabled) {
            if (onBackPressed(navigator.lastItem)) {
                // The own stack is popped first; the parent is popped only when this navigator has
                // nothing left to pop.
                if (navigator.canPop) navigator.pop() else parent?.pop()
            }
        }
    }
}

/**
 * Top app bar with a single text title in contentColor. showActions false leaves the actions slot
 * empty; layout and coloring all go through ItemSurface.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SelectableItem(
    modifier: Modifier = Modifier,
    title: String = "",
    containerColor: Color = AppTheme.colors.surface,
    contentColor: Color = AppTheme.colors.onSurface,
    titleStyle: TextStyle = MaterialTheme.typography.titleLarge,
    windowInsets: WindowInsets = TopAppBarDefaults.windowInsets,
    showActions: Boolean = true,
    onNavigationClick: (() -> Unit)? = null,
    actions: @Composable RowScope.() -> Unit = {},
) {
    ItemSurface(
        modifier = modifier,
        title = { Text(title, color = contentColor, style = titleStyle) },
        containerColor = containerColor,
        contentColor = contentColor,
        windowInsets = windowInsets,
        onNavigationClick = onNavigationClick,
        actions = { if (showActions) actions() },
    )
}

/**
 * Maps a single-bit flag to its bit position: 1 gives 0, 16 gives 4, 512 gives 9. Zero, combined
 * bits such as 3, and values above 512 throw IllegalArgumentException.
 */
fun gestureTypeToIndex(type: Int): Int {
    return when (type) {
        1 -> 0
        2 -> 1
        4 -> 2
        8 -> 3
        16 -> 4
        32 -> 5
        64 -> 6
        128 -> 7
        256 -> 8
        512 -> 9
        else -> throw IllegalArgumentException("type needs to be >= FIRST and <= LAST, type=$type")
    }
}

/**
 * Prepares sql on the pooled connection and steps it once; the Boolean from step is discarded, so
 * only the statement's effect counts.
 */
suspend fun runSuspendAction(connection: PooledConnection, sql: String) {
    connection.usePrepared(sql) { it.step() }
}

/**
 * TopAppBar whose five color slots are filled positionally from two colors: containerColor for the
 * container and scrolled container, contentColor for the navigation icon, title and actions.
 * NavigationButton receives onNavigationClick even when it is null.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ItemSurface(
    modifier: Modifier = Modifier,
    title: @Composable () -> Unit,
    containerColor: Color,
    contentColor: Color,
    windowInsets: WindowInsets = TopAppBarDefaults.windowInsets,
    onNavigationClick: (() -> Unit)? = null,
    actions: @Composable RowScope.() -> Unit,
) {
    TopAppBar(
        title = title,
        modifier = modifier,
        navigationIcon = { NavigationButton(onNavigationClick) },
        actions = actions,
        windowInsets = windowInsets,
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor,
            containerColor,
            contentColor,
            contentColor,
            contentColor,
        ),
    )
}

/**
 * First clears any highlight and commits that as a user edit, as setTextRange does for a collapsed
 * range. Then, when the gesture carries fallback text, it replaces the current selection with that
 * text and returns 5.
 */
fun applyHandwritingDelete(state: TransformedTextFieldState, gesture: HandwritingGesture): Int {
    val textFieldState = state.textFieldState
    val inputTransformation = state.inputTransformation
    val undoBehavior = TextFieldEditUndoBehavior.MergeIfPossible
    textFieldState.mainBuffer.changeTracker.clearChanges()
    val buffer = textFieldState.mainBuffer
    buffer.highlight = null
    state.syncWithBuffer(buffer)
    textFieldState.commitEditAsUser(inputTransformation, true, undoBehavior)
    // Returning 3 here keeps the committed highlight removal; only the text replacement is
    // skipped.
    val text = gesture.fallbackText ?: return 3
    state.replaceSelectedText(text, false)
    return 5
}

/**
 * Sends the gesture's fallback text as one CommitTextCommand with new cursor position 1, which
 * puts the cursor right after the inserted text, and returns 5. Without fallback text nothing is
 * sent and 3 is returned.
 */
fun insertFallbackText(gesture: HandwritingGesture, editCommandConsumer: (EditCommand) -> Unit): Int {
    val text = gesture.fallbackText ?: return 3
    editCommandConsumer(CommitTextCommand(text, 1))
    return 5
}

/**
 * Animates between the navigator's top screens with AnimatedContent, and contentKey decides when
 * two screens count as the same content. The set of strings awaiting disposal is saved through the
 * Saver as a list, so it survives recreation. When disposal after transitions is on,
 * markScreensForDisposal runs each time the item list changes; TransitionContent receives the same
 * set and flag.
 */
@Composable
fun NavigationHost(
    navigator: Navigator,
    transition: AnimatedContentTransitionScope<Screen>.(Navigator) -> ContentTransform,
    disposeScreenAfterTransitionEnd: Boolean,
    contentKey: (Screen) -> Any,
    content: @Composable AnimatedVisibilityScope.(Screen) -> Unit,
) {
    val screensToDispose = rememberSaveable(
        saver = Saver<MutableState<Set<String>>, List<String>>(
            save = { it.value.toList() },
            restore = { mutableStateOf(it.toSet()) },
        ),
    ) { mutableStateOf(emptySet()) }
    val items = navigator.items
    if (disposeScreenAfterTransitionEnd) {
        DisposableEffect(items) {
            markScreensForDisposal(navigator, screensToDispose, items)
            // Nothing to undo: the work happens when the effect starts, and keying on items makes
            // it run again for each new stack.
            onDispose { }
        }
    }
    AnimatedContent(
        targetState = navigator.lastItem,
        modifier = Modifier,
        transitionSpec = { transition(navigator) },
        contentAlignment = Alignment.TopStart,
        contentKey = contentKey,
    ) { screen ->
        TransitionContent(this, screen, navigator, screensToDispose, disposeScreenAfterTransitionEnd, content)
    }
}

/**
 * Wraps NavigationHost in a Box that applies modifier and contentAlignment; the ScreenTransition
 * is called with the animation scope and navigator for each transition. contentKey defaults to the
 * screen's key.
 */
@Composable
fun NavigationRoot(
    navigator: Navigator,
    screenTransition: ScreenTransition,
    modifier: Modifier = Modifier,
    contentAlignment: Alignment = Alignment.TopStart,
    disposeScreenAfterTransitionEnd: Boolean,
    contentKey: (Screen) -> Any = { it.key },
    content: @Composable AnimatedVisibilityScope.(Screen) -> Unit,
) {
    Box(modifier = modifier, contentAlignment = contentAlignment) {
        NavigationHost(
            navigator,
            { screenTransition.transition(this, navigator) },
            disposeScreenAfterTransitionEnd,
            contentKey,
            content,
        )
    }
}

/**
 * Picks a channel implementation from capacity and overflow policy, following the Channel
 * constants of kotlinx.coroutines. The defaults, capacity 0 and SUSPEND, match RENDEZVOUS and give
 * BufferedChannel(0).
 */
fun <E> createChannel(
    capacity: Int = 0,
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND,
): BufferedChannel<E> {
    return when (capacity) {
        // BUFFERED with suspension uses the library's default capacity; with a dropping policy it
        // uses a one-slot buffer.
        Channel.BUFFERED -> {
            if (onBufferOverflow == BufferOverflow.SUSPEND) {
                BufferedChannel(Channel.CHANNEL_DEFAULT_CAPACITY)
            } else {
                ConflatedBufferedChannel(1, onBufferOverflow)
            }
        }
        // CONFLATED accepts only the default SUSPEND and keeps the newest value in a one-slot
        // buffer that drops the oldest.
        Channel.CONFLATED -> {
            if (onBufferOverflow != BufferOverflow.SUSPEND) {
                throw IllegalArgumentException("CONFLATED capacity cannot be used with non-default onBufferOverflow")
            }
            ConflatedBufferedChannel(1, BufferOverflow.DROP_OLDEST)
        }
        // A rendezvous channel has no buffer, so a dropping policy gets one slot to have something
        // to drop.
        Channel.RENDEZVOUS -> {
            if (onBufferOverflow == BufferOverflow.SUSPEND) {
                BufferedChannel(0)
            } else {
                ConflatedBufferedChannel(1, onBufferOverflow)
            }
        }
        // UNLIMITED ignores onBufferOverflow, as an unbounded buffer never fills.
        Channel.UNLIMITED -> BufferedChannel(Int.MAX_VALUE)
        else -> {
            // Any other capacity is used as the buffer size as given: 8 with DROP_OLDEST gives an
            // 8-slot channel that discards its oldest element when full.
            if (onBufferOverflow == BufferOverflow.SUSPEND) {
                BufferedChannel(capacity)
            } else {
                ConflatedBufferedChannel(capacity, onBufferOverflow)
            }
        }
    }
}

/**
 * Deletes range from the text as one compound edit: the cursor moves to the range end, then
 * range.length characters before it are removed. For range 3..7 the cursor goes to 7, four
 * characters are removed, and the cursor ends at 3. With adjustRange, adjustDeletionRange may
 * change the range first, based on text.
 */
fun emitPointerCoordinates(
    range: TextRange,
    text: AnnotatedString,
    adjustRange: Boolean,
    editCommandConsumer: (EditCommand) -> Unit,
) {
    val finalRange = if (adjustRange) adjustDeletionRange(range, text) else range
    val commands = arrayOf<EditCommand>(
        SetSelectionCommand(finalRange.end, finalRange.end),
        DeleteSurroundingTextCommand(finalRange.length, 0),
    )
    editCommandConsumer(CompoundEditCommand(commands))
}

/**
 * Feeds a pointer change into the velocity tracker. Tracking restarts on a new down, each non-up
 * change adds its batched historical samples and then its own position, and an up adds no sample.
 * lastMoveEventTimeStamp is written on every change, so the 40 ms test on up measures the gap
 * since the previous change: last move at 1000 ms and up at 1050 ms gives 50 > 40, so tracking is
 * reset.
 */
fun recordTextChange(tracker: VelocityTracker, event: PointerInputChange) {
    if (event.changedToDownIgnoreConsumed()) {
        tracker.resetTracking()
    }
    val isUp = event.changedToUpIgnoreConsumed()
    val uptime = event.uptimeMillis
    if (!isUp) {
        val historical = event.historical
        for (i in historical.indices) {
            val change = historical[i]
            tracker.addPosition(change.uptimeMillis, change.position)
        }
        tracker.addPosition(uptime, event.originalEventPosition)
    }
    // A long pause before lifting the pointer means there is no fling
    if (isUp && uptime - tracker.lastMoveEventTimeStamp > 40L) {
        tracker.resetTracking()
    }
    tracker.lastMoveEventTimeStamp = uptime
}

/**
 * Builds a HiltViewModelFactory for a fragment from its entry point, cast to
 * FragmentComponentImpl; any other component type throws ClassCastException. A null
 * delegateFactory makes Objects.requireNonNull throw NullPointerException. The view model
 * component builder takes the singleton and activity-retained components of that same component.
 */
fun createViewModel(fragment: Fragment, delegateFactory: ViewModelProvider.Factory?): HiltViewModelFactory {
    val component = EntryPoints.get(fragment, ViewModelFactoryEntryPoint::class.java) as FragmentComponentImpl
    val keys = component.viewModelKeys()
    val builder = ViewModelComponentBuilderImpl(component.singletonComponent, component.activityRetainedComponent)
    return HiltViewModelFactory(keys, Objects.requireNonNull(delegateFactory), builder)
}

/**
 * Returns the row of the item at position for vertical grids and its column otherwise; position
 * must be a valid index into layout.items.
 */
fun selectItemValue(vertical: Boolean, layout: GridLayout, position: Int): Int {
    return if (vertical) {
        layout.items[position].row
    } else {
        layout.items[position].column
    }
}

/**
 * Row of a 28 dp accent-tinted icon and a title, 8 dp apart and vertically centred; the icon has
 * no content description. The bold SpanStyle covers the whole string, so it overrides the Medium
 * weight passed to Text.
 */
@Composable
fun imageContent() {
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            AppIcons.EmptyState,
            null,
            Modifier.size(28.dp),
            tint = AppTheme.colors.accent,
        )
        Text(
            buildAnnotatedString {
                withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                    append(stringResource(2131820613))
                }
            },
            color = AppTheme.colors.onSurface,
            fontWeight = FontWeight.Medium,
            style = MaterialTheme.typography.titleLarge,
        )
    }
}

/**
 * Appends a background that draws the drawable resId after the existing modifiers; a tint, when
 * given, is wrapped in a tint filter, and otherwise no filter is set.
 */
fun WidgetModifier.applyLayoutModifier(resId: Int, tint: ColorSource?): WidgetModifier {
    val image = ResourceImage(resId)
    val filter = if (tint != null) TintFilter(ColorTint(tint)) else null
    return then(BackgroundModifier(image, filter))
}

/**
 * Fits result[0] + result[1]·x + result[2]·x² to the points (dataSize[i], dataCount[i]) by least
 * squares through a QR decomposition. Gram-Schmidt turns the rows of powers into orthonormal rows
 * in dot with upper-triangular factors in rp, then back substitution solves for the coefficients.
 * Only the first maxOrder + 1 entries of result are written; dataSize and dataCount need at least
 * times entries.
 */
fun solveLeastSquares(dataSize: FloatArray, dataCount: FloatArray, times: Int, result: FloatArray) {
    if (times == 0) {
        throw IllegalArgumentException("At least one point must be provided")
    }
    // The degree is capped at 2 and at times - 1: five points give a quadratic, two a line, one a
    // constant.
    val maxOrder = minOf(2, times - 1)
    val w = Array(maxOrder + 1) { FloatArray(times) }
    // w[n][d] holds dataSize[d] to the power n; for x = 3 the column is 1, 3, 9.
    for (d in 0 until times) {
        w[0][d] = 1f
        for (n in 1..maxOrder) {
            w[n][d] = w[n - 1][d] * dataSize[d]
        }
    }
    val dot = Array(maxOrder + 1) { FloatArray(times) }
    val rp = Array(maxOrder + 1) { FloatArray(maxOrder + 1) }
    for (order in 0..maxOrder) {
        val prevArray = dot[order]
        System.arraycopy(w[order], 0, prevArray, 0, times)
        // Subtracting the projections onto earlier orthonormal rows makes this row orthogonal to
        // them.
        for (d in 0 until order) {
            val wCrossProd = dot[d].dotProduct(w = prevArray)
            for (i in 0 until times) {
                prevArray[i] -= wCrossProd * dot[d][i]
            }
        }
        val wLength = sqrt(prevArray.dotProduct(w = prevArray))
        for (i in 0 until times) {
            // The 0.000001 floor avoids division by zero when repeated x values make the row
            // vanish.
            prevArray[i] *= 1f / maxOf(wLength, 0.000001f)
        }
        val rpRow = rp[order]
        for (degree in 0..maxOrder) {
            // Entries left of the diagonal are zero, which makes rp upper triangular.
            rpRow[degree] = if (degree < order) 0f else prevArray.dotProduct(w = w[degree])
        }
    }
    // Back substitution runs from the highest degree down, so result[order] for every order above
    // degree is already set when used. With one point, dot is [1], rp is [[1]] and result[0]
    // equals dataCount[0].
    for (degree in maxOrder downTo 0) {
        var count = dot[degree].dotProduct(w = dataCount)
        val rpRow = rp[degree]
        for (order in maxOrder downTo degree + 1) {
            count -= rpRow[order] * result[order]
        }
        result[degree] = count / rpRow[degree]
    }
}

/**
 * Sums products over the receiver's indices, so w must be at least as long as the receiver; extra
 * entries of w are ignored, and an empty receiver gives 0.
 */
fun FloatArray.dotProduct(w: FloatArray): Float {
    var sum = 0f
    for (i in indices) {
        val value = this[i]
        sum += value * w[i]
    }
    return sum
}

/**
 * Copies source[startIndex until endIndex] into destination from destinationOffset: start 2, end 5
 * and offset 10 fill destination[10..12]. A TextFieldCharSequence is unwrapped to its text and
 * copied the same way.
 */
fun copyChars(source: CharSequence, destination: CharArray, destinationOffset: Int, startIndex: Int, endIndex: Int) {
    if (source is TextFieldCharSequence) {
        copyChars(source.text, destination, destinationOffset, startIndex, endIndex)
        return
    }
    for (i in startIndex until endIndex) {
        destination[destinationOffset + i - startIndex] = source[i]
    }
}

/**
 * Parses a decimal string into a Long, returning Long.MIN_VALUE or Long.MAX_VALUE instead of
 * failing when an all-digit string has more than 16 significant digits. Only strings with more
 * than 16 characters after the sign are scanned. Leading zeros do not count, so a long run of
 * zeros before 12 still parses to 12. Any other character stops the scan and leaves the outcome to
 * toLong.
 */
fun parseLongSaturated(value: String): Long {
    val length = value.length
    val startIndex = if (length > 0 && "+-".contains(value[0])) 1 else 0

    if (length - startIndex > 16) {
        // zeroCutIndex advances only while every digit so far is 0, so it stops at the first
        // significant digit.
        var zeroCutIndex = startIndex
        var onlyDigits = true
        for (i in startIndex until length) {
            val c = value[i]
            if (c == '0') {
                if (zeroCutIndex == i) zeroCutIndex++
            } else if (c !in '1'..'9') {
                onlyDigits = false
                break
            }
        }
        // More significant digits than a Long can hold: saturate
        if (onlyDigits && length - zeroCutIndex > 16) {
            // value[0] is the sign position: '-' saturates to MIN_VALUE, while '+' or a digit
            // gives MAX_VALUE.
            return if (value[0] == '-') Long.MIN_VALUE else Long.MAX_VALUE
        }
    }

    // A plus sign followed by a digit is dropped before parsing; other strings starting with '+'
    // fall through to toLong unchanged.
    if (value.startsWith("+") && length > 1) {
        val c = value[1]
        if (c in '0'..'9') {
            return value.drop(1).toLong()
        }
    }

    return value.toLong()
}

/**
 * Reads a ResultData parcelable under key: on API 34 and later through the typed getParcelable,
 * before that through the deprecated untyped call. On the older path a value of any other type
 * yields null.
 */
@Suppress("DEPRECATION")
fun getParcelableCompat(bundle: Bundle, key: String): Any? {
    if (Build.VERSION.SDK_INT >= 34) {
        return bundle.getParcelable(key, ResultData::class.java)
    }
    val parcelable = bundle.getParcelable<Parcelable>(key)
    return if (parcelable is ResultData) parcelable else null
}

/**
 * Divides expectedSize by 0.75 and adds one: 12 gives 12 / 0.75 + 1 = 17. Sizes below 3 pass
 * through checkNonnegative and get one extra slot, and from 2^30 upward the result is
 * Int.MAX_VALUE.
 */
fun calculateHashCapacity(expectedSize: Int): Int {
    if (expectedSize < 3) {
        checkNonnegative(expectedSize, "expectedSize")
        return expectedSize + 1
    }
    if (expectedSize < 1 shl 30) {
        return (expectedSize / 0.75f + 1.0f).toInt()
    }
    return Int.MAX_VALUE
}

/**
 * Substitutes args for each "%s" in template from left to right. Args beyond the placeholders are
 * appended as " [a, b]", and placeholders beyond the args stay literal: ("x=%s", 1, 2) gives "x=1
 * [2]", and ("%s and %s", 1) gives "1 and %s". Other format specifiers are not interpreted.
 */
fun lenientFormat(template: String, vararg args: Any?): String {
    @Suppress("UNCHECKED_CAST")
    val values = args as Array<Any?>
    for (i in values.indices) {
        val arg = values[i]
        values[i] = if (arg == null) {
            "null"
        } else {
            try {
                arg.toString()
            } catch (e: Exception) {
                val objectToString = arg.javaClass.name + "@" + Integer.toHexString(System.identityHashCode(arg))
                Logger.getLogger("com.google.common.base.Strings")
                    .log(Level.WARNING, "Exception during lenientFormat for $objectToString", e)
                "<" + objectToString + " threw " + e.javaClass.name + ">"
            }
        }
    }
    // Reserves 16 characters per argument; the builder grows if that is not enough.
    val builder = StringBuilder(template.length + 16 * values.size)
    var templateStart = 0
    var i = 0
    while (i < values.size) {
        val placeholderStart = template.indexOf("%s", templateStart)
        if (placeholderStart == -1) {
            break
        }
        builder.append(template, templateStart, placeholderStart)
        builder.append(values[i++])
        // Skips the two characters of the placeholder.
        templateStart = placeholderStart + 2
    }
    builder.append(template, templateStart, template.length)
    if (i < values.size) {
        builder.append(" [")
        builder.append(values[i++])
        while (i < values.size) {
            builder.append(", ")
            builder.append(values[i++])
        }
        builder.append(']')
    }
    return builder.toString()
}

/**
 * Parses an ISO-8601 style duration such as "PT1H30M" or "-P2DT5.5S" into the Long encoding. Only
 * days are allowed before T; hours, minutes and seconds only after it. Each component is encoded
 * and added with plusDuration, and a leading minus negates the sum. For "PT1H30M", index 1 is T,
 * so time mode starts at 2; "1" with H and then "30" with M pass the order check, giving one hour
 * plus thirty minutes. Malformed input throws IllegalArgumentException.
 */
fun parseIsoDuration(text: String): Long {
    val length = text.length
    if (length == 0) {
        throw IllegalArgumentException("The string is empty")
    }
    val firstChar = text[0]
    // A leading sign is skipped; only '-' makes the result negative.
    val startIndex = if (firstChar == '+' || firstChar == '-') 1 else 0
    val isNegative = startIndex > 0 && text.startsWith('-')
    if (length <= startIndex) {
        throw IllegalArgumentException("No components")
    }
    if (text[startIndex] != 'P') {
        throw IllegalArgumentException()
    }
    var index = startIndex + 1
    if (index == length) {
        throw IllegalArgumentException()
    }
    var prevUnit: DurationUnit? = null
    var result = 0L
    var isTimeComponent = false
    while (index < length) {
        // T may appear once and must be followed by a component: "P1DT" and "PTT1H" both throw.
        if (text[index] == 'T') {
            if (isTimeComponent || ++index == length) {
                throw IllegalArgumentException()
            }
            isTimeComponent = true
            continue
        }
        var componentEnd = index
        // Digits, signs and dots all count as the number, so a signed component like "-5" is
        // accepted; the first other character ends it and must be the unit.
        while (componentEnd < text.length) {
            val c = text[componentEnd]
            if (c !in '0'..'9' && !"+-.".contains(c)) {
                break
            }
            componentEnd++
        }
        val component = text.substring(index, componentEnd)
        if (component.isEmpty()) {
            throw IllegalArgumentException()
        }
        // unitIndex equals the scan's end; reaching the end of text means no unit letter, as in
        // "PT5".
        val unitIndex = component.length + index
        if (unitIndex < 0 || unitIndex >= text.length) {
            throw IllegalArgumentException("Missing unit for value $component")
        }
        val unitChar = text[unitIndex]
        index = unitIndex + 1
        val unit = if (!isTimeComponent) {
            if (unitChar != 'D') {
                throw IllegalArgumentException("Invalid or unsupported duration ISO non-time unit: $unitChar")
            }
            DurationUnit.DAYS
        } else {
            when (unitChar) {
                'H' -> DurationUnit.HOURS
                'M' -> DurationUnit.MINUTES
                'S' -> DurationUnit.SECONDS
                else -> throw IllegalArgumentException("Invalid duration ISO time unit: $unitChar")
            }
        }
        // Units must strictly shrink, since DurationUnit is ordered from NANOSECONDS up to DAYS:
        // "PT1M1H" and "PT1H1H" both throw.
        if (prevUnit != null && prevUnit <= unit) {
            throw IllegalArgumentException("Unexpected order of duration components")
        }
        val dotIndex = component.indexOf('.')
        // Seconds with a fraction are split: "1.5" adds one whole second on the Long path and ".5"
        // on the Double path. A component that starts with the dot, like ".5", has dotIndex 0,
        // takes the whole-number path and fails to parse.
        if (unit == DurationUnit.SECONDS && dotIndex > 0) {
            val wholePart = component.substring(0, dotIndex)
            val withWhole = plusDuration(result, durationOfLong(parseLongSaturated(wholePart), unit))
            val fractionPart = component.substring(dotIndex)
            result = plusDuration(withWhole, durationOfDouble(fractionPart.toDouble(), unit))
        } else {
            result = plusDuration(result, durationOfLong(parseLongSaturated(component), unit))
        }
        prevUnit = unit
    }
    if (isNegative) {
        return negateDuration(result)
    }
    return result
}

/**
 * Appends each span's text before its children's text, recursing depth-first, so a parent always
 * precedes its descendants.
 */
fun appendRichSpanText(builder: StringBuilder, richSpanList: List<RichSpan>) {
    for (i in richSpanList.indices) {
        val span = richSpanList[i]
        builder.append(span.text)
        val children = span.children
        if (children.isNotEmpty()) {
            appendRichSpanText(builder, children)
        }
    }
}

/**
 * Wraps start..end as an inclusive IntRange in a RangeSelection: 2 and 5 cover 2, 3, 4 and 5, and
 * a start above end gives an empty IntRange.
 */
fun createCircularBuffer(start: Int, end: Int): RangeSelection {
    return RangeSelection(IntRange(start, end))
}

/**
 * Converts milliseconds to the Long encoding. Inside the checked bounds the value becomes
 * nanoseconds through durationOfNanos: 1500 ms is 1,500,000,000 ns, stored as 3,000,000,000.
 * Outside them the millisecond value itself is clamped and stored through encodeInfinite.
 */
fun encodeNanos(millis: Long): Long {
    if (millis >= -4611686018426L && millis < 4611686018427L) {
        return durationOfNanos(millis * 1000000)
    }
    return encodeInfinite(millis.coerceIn(-4611686018427387903L, 4611686018427387903L))
}

/**
 * Stores a millisecond value shifted left by one with low bit 1, so 5 becomes 11; durationOfNanos
 * results are always even, which keeps the two forms apart.
 */
fun encodeInfinite(millis: Long): Long {
    return (millis shl 1) + 1L
}

/**
 * Converts value to nanoseconds as a Double and rejects NaN. A rounded result inside the
 * nanosecond bounds is stored as nanoseconds, so 0.5 SECONDS gives 500,000,000 ns, stored as
 * 1,000,000,000. Larger values are converted again to milliseconds and passed to encodeNanos.
 */
fun durationOfDouble(value: Double, unit: DurationUnit): Long {
    val valueInNanos = convertDoubleDurationUnit(value, unit, DurationUnit.NANOSECONDS)
    if (valueInNanos.isNaN()) {
        throw IllegalArgumentException("Duration value cannot be NaN.")
    }
    val nanos = valueInNanos.roundToLong()
    if (nanos >= -4611686018426999999L && nanos < 4611686018427000000L) {
        return durationOfNanos(nanos)
    }
    return encodeNanos(convertDoubleDurationUnit(value, unit, DurationUnit.MILLISECONDS).roundToLong())
}

/**
 * Int values in units up to SECONDS go straight to nanoseconds, skipping the bound check in
 * durationOfLong: an Int of seconds is at most about 2.1e9 s, about 2.1e18 ns. Larger units go
 * through durationOfLong.
 */
fun durationOfInt(value: Int, unit: DurationUnit): Long {
    if (unit <= DurationUnit.SECONDS) {
        return durationOfNanos(convertDurationUnitOverflow(value.toLong(), unit, DurationUnit.NANOSECONDS))
    }
    return durationOfLong(value.toLong(), unit)
}

/**
 * maxNanosInUnit is the nanosecond bound expressed in unit. Values within plus or minus it are
 * stored as nanoseconds: 90 MINUTES is 5.4e12 ns, encoded as 1.08e13. Values beyond it are
 * converted to milliseconds, clamped and stored through encodeInfinite.
 */
fun durationOfLong(value: Long, unit: DurationUnit): Long {
    val maxNanosInUnit = convertDurationUnitOverflow(4611686018426999999L, DurationUnit.NANOSECONDS, unit)
    if (-maxNanosInUnit <= value && value <= maxNanosInUnit) {
        return durationOfNanos(convertDurationUnitOverflow(value, unit, DurationUnit.NANOSECONDS))
    }
    return encodeInfinite(
        convertDurationUnit(value, unit, DurationUnit.MILLISECONDS)
            .coerceIn(-4611686018427387903L, 4611686018427387903L),
    )
}

/**
 * Shifts nanoseconds left by one, leaving the low bit 0 for this form; 7 ns becomes 14.
 */
fun durationOfNanos(nanos: Long): Long {
    return nanos shl 1
}

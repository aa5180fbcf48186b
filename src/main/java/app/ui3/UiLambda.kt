/*
 * Holds one of several Compose UI bodies behind a single callable object. An integer kind picks
 * the body, and three untyped captured values supply its data, state and handler. Invoking the
 * object casts those values to whatever the selected branch expects, so the creator must pass
 * values that match the kind, or the cast throws ClassCastException during composition. Handler
 * objects built from the captured values are wrapped in remember and keyed on those values, so
 * they survive recomposition and are rebuilt only when a key changes. Only the padding branch
 * reads the argument given to invoke.
 */
package app.ui3

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.IntState
import androidx.compose.runtime.State
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.CoroutineScope
import kotlinx.datetime.LocalDate
import app.R
import app.model.Media
import app.model.ColorCategory
import app.ui.AdPolicy
import app.ui.AdController
import app.ads.BannerAd
import app.actions.ClickAction
import app.actions.SelectAction
import app.pager.PagerAction
import app.pages.Page
import analytics.Analytics
import app.tracking.AnalyticsHelper
import app.theme.LocalThemeColors
import app.theme.ThemeMode
import app.notes.ui.Image
import app.notes.ui.Thumbnail
import app.notes.ui.MediaGrid
import app.notes.ui.navigationIcon
import app.notes.ui2.ClickTracker
import app.notes.edit.EditAction
import app.notes.actions.NoteActionButton
import app.ui.compose2.ColorChoice
import app.ui.compose2.DatePicker
import app.ui.compose2.TextFieldRow
import app.ui.compose3.PermissionRationaleDialog
import app.ui.compose3.ShowViewModeSwitch
import app.ui.compose3.ThemeList
import app.ui.buttons.showIconButton
import app.ui.buttons.showTextButton
import app.dialogs.ConfirmDismiss
import app.email.EmailContent
import app.email.pickAccount
import app.email.pickAccountButtonContent
import app.ui.util.BannerAdContainer

// One composable body per kind; the three captured values are interpreted by the selected kind.
class UiLambda {
    /**
     * Selects the branch in invoke; any value without an explicit branch falls through to the
     * permission-rationale body at the end.
     */
    @JvmField val kind: Int
    /**
     * content, state and callback have no fixed meaning, and each branch casts them to its own
     * types; for example, kind 9 reads its title from callback and its trailing slot from state.
     */
    @JvmField val content: Any?
    @JvmField val state: Any?
    @JvmField val callback: Any?

    constructor(content: Comparable<*>?, state: Any?, callback: Function1<*, *>?, kind: Int) { this.kind = kind; this.content = content; this.state = state; this.callback = callback }
    /**
     * Unlike the Comparable-typed overload above, this one takes callback before state, so the
     * same three arguments fill the fields differently depending on which overload they resolve
     * to.
     */
    constructor(content: Any?, callback: Any?, state: Any?, kind: Int) { this.kind = kind; this.content = content; this.callback = callback; this.state = state }

    /**
     * Emits the body for kind into the caller's composition; scope is cast only by kind 12, which
     * treats it as padding to apply.
     */
    @Composable
    operator fun invoke(scope: Any?) { when (kind) {
        0 -> {
            // The fixed 140 dp height keeps the slot the same size whether it shows nothing, one
            // image or a grid.
            Column(Modifier.height(140.dp).fillMaxWidth()) {
                val count = state as IntState
                // A zero count leaves the column empty.
                if (count.intValue > 0) {
                    val attachments = content as ListState
                    val items = attachments.items
                    val isLoading = callback as (Media) -> Boolean
                    // A single attachment is drawn on its own, as a transparent placeholder while
                    // isLoading returns true for it and otherwise as the thumbnail at its path.
                    // Any other size goes to the grid with the same 140 height and the current
                    // count. For example, one item that is still loading shows only the
                    // placeholder.
                    if (items.size == 1) {
                        val media = items[0] as Media
                        if (isLoading(media))
                            Image(null, Color.Transparent)
                        else
                            Thumbnail(media.path, null, null)
                    }
                    else
                        MediaGrid(
                            items,
                            isLoading = isLoading,
                            count = count.intValue,
                            height = 140,
                            multiSelect = false
                        )
                }
            }
        }
        1 -> {
            val date = content as LocalDate
            val dialogState = state as AdPolicy
            val onDateSelected = callback as Function1<*, *>
            // Only the month and year of date reach the picker, so the day is dropped. The select
            // handler is remembered on the dialog state and callback, so it is not recreated on
            // each recomposition.
            DatePicker(
                date.monthNumber,
                date.year,
                remember(dialogState, onDateSelected) { SelectAction(12, dialogState, onDateSelected) }
            )
        }
        2 -> {
            Column(
                Modifier.padding(horizontal = 16.dp, vertical = 24.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                Text(
                    stringResource(R.string.note_color),
                    color = LocalThemeColors.current.primary,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium
                )
                Row(
                    Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()),
                    horizontalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    // One chip is drawn per category, each keyed by its name so Compose keeps a
                    // chip's identity when the list is reordered.
                    for (item in content as List<ColorCategory>) {
                        key(item.name) {
                            val selectedColor = state as State<*>
                            val onColorSelected = callback as Function1<*, *>
                            // A chip shows as selected when its category equals the state's
                            // current value; its click handler is remembered per item and
                            // callback.
                            ColorChoice(
                                item == selectedColor.value,
                                item,
                                remember(item, onColorSelected) { ClickAction(item, onColorSelected, selectedColor, 2) },
                                null
                            )
                        }
                    }
                }
            }
        }
        3 -> {
            val dialogState = callback as AdPolicy
            // The bound dismiss reference is remembered so ConfirmDismiss gets the same lambda
            // across recompositions.
            val onDismiss = remember(dialogState) { dialogState::dismiss }
            // content is passed as the text and state as a no-argument action, alongside the
            // dismiss handler.
            ConfirmDismiss(
                content as String,
                onDismiss,
                state as () -> Unit
            )
        }
        // Kind 4 (the email screen's body) is in app.email.EmailContent.
        // currentPage indexes pages directly, so pages must be non-empty and longer than the
        // pager's page count. Reading currentPage here recomposes this body on every page change.
        5 -> {
            val pagerState = callback as PagerState
            val pages = content as List<PageItem>
            val page = pages[pagerState.currentPage]
            val coroutineScope = state as CoroutineScope
            // The pager handler is remembered on the scope, the pager state and the page list, so
            // passing a new list instance creates a new handler.
            Page(
                page,
                remember(coroutineScope, pagerState, pages) { PagerAction(coroutineScope, pagerState, pages, 7) },
                null, null
            )
        }
        6 -> {
            Column(
                Modifier.padding(horizontal = 4.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // A null tint falls back to the theme's secondary colour for both the icon and the
                // label, so the two always share one colour.
                val tint = content as Color?
                val icon = callback as ImageVector
                val label = state as String
                TextFieldRow(
                    icon,
                    label,
                    Modifier.size(32.dp),
                    colorFilter = ColorFilter.tint(tint ?: LocalThemeColors.current.secondary)
                )
                // The label is limited to one 9 sp line and is ellipsised when it is too long.
                Text(
                    label,
                    Modifier.padding(top = 3.dp),
                    color = tint ?: LocalThemeColors.current.secondary,
                    fontSize = 9.sp,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.labelMedium.copy(lineHeight = 12.sp)
                )
            }
        }
        7 -> {
            // The edit button appears only when both flags are true. Its remember has no keys, so
            // the EditAction keeps the state captured at first composition for as long as this
            // call site stays in the composition.
            if ((
                    content as State<Boolean>
                ).value && (callback as State<Boolean>).value)
                NoteActionButton(
                    Modifier.padding(end = 16.dp),
                    remember { EditAction(state, 1) }
                )
        }
        8 -> {
            // This uses the same two-flag gate as kind 7 but reads callback and state. The
            // switch's handler is the dialog state's show, remembered on that state.
            if ((
                    callback as State<Boolean>
                ).value && (state as State<Boolean>).value) {
                val dialogState = content as AdPolicy
                ShowViewModeSwitch(
                    Modifier.padding(end = 16.dp),
                    false,
                    remember(dialogState) { dialogState::show }
                )
            }
        }
        9 -> {
            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(18.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The icon has no content description, so accessibility services announce only the
                // title.
                Icon(content as ImageVector, null, tint = LocalThemeColors.current.iconTint)
                // weight(1f) gives the title whatever width is left after the icon and the
                // trailing row, so a long title ellipsises instead of pushing them off screen.
                Text(
                    callback as String,
                    Modifier.weight(1f),
                    color = LocalThemeColors.current.secondary,
                    fontWeight = FontWeight.SemiBold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.titleMedium
                )
                Row(
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // state supplies caller-defined content that runs inside this inner row's
                    // scope, centred both ways.
                    val trailing = state as @Composable RowScope.() -> Unit
                    trailing()
                }
            }
        }
        10 -> {
            // The back button is hidden while the flag is true. Its clicks go through a remembered
            // tracker built from onBack and the analytics object.
            if (!(state as State<Boolean>).value) {
                val onBack = content as () -> Unit
                val analytics = callback as Analytics
                showIconButton(
                    remember(onBack, analytics) { ClickTracker(onBack, analytics, 8) },
                    navigationIcon,
                    tint = LocalThemeColors.current.accent
                )
            }
        }
        11 -> {
            // The banner, the controller and this helper are passed straight through to the
            // container.
            val helper = state as AnalyticsHelper
            BannerAdContainer(
                content as BannerAd,
                callback as AdController,
                helper,
                null, null
            )
        }
        12 -> {
            // scope is cast to the padding from the enclosing layout and applied to a full-size
            // box, so the list stays inside it.
            val padding = scope as PaddingValues
            Box(Modifier.fillMaxSize().padding(padding)) {
                // content is the current mode, state is the list of choices, and callback receives
                // the mode the user picks.
                ThemeList(
                    content as ThemeMode,
                    state as List<ThemeMode>,
                    callback as (ThemeMode) -> Unit,
                    null
                )
            }
        }
        else -> {
            // Every kind without its own branch lands here. Its handler is remembered on the
            // coroutine scope, the sheet state and the dialog state.
            val coroutineScope = content as CoroutineScope
            val sheetState = callback as SheetState
            val dialogState = state as AdPolicy
            PermissionRationaleDialog(
                remember(coroutineScope, sheetState, dialogState) { ClickAction(coroutineScope, sheetState, dialogState, 18) },
                null
            )
        }
    } }
}

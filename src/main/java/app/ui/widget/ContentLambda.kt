/*
 * Packs many different calls into one Function2 object. caseIndex picks which composable or
 * extension function invoke runs, and receiver and extra are cast to the types that call expects.
 * The two arguments passed to invoke are never read, so every input must be captured at
 * construction. If a caseIndex is paired with values of the wrong types, the cast throws a
 * ClassCastException when invoke runs, not when the object is built.
 */
package app.ui.widget

import app.ui.AdPolicy
import analytics.Analytics
import android.net.Uri
import androidx.compose.runtime.Composable
import app.compose.ComposeHelpers
import app.email.EmailTextField
import app.model.ColorCategory
import app.model.Media
import app.model.MediaType
import app.model.Note
import app.notes.home.NoteListViewModel
import app.notes.ui.NoteComposables
import app.notes.ui2.NoteScreen
import app.splash2.SplashUiState
import app.ui.compose4.ActionButton
import app.ui.compose4.trackEvent
import app.ui.util.BrushSizeRow
import app.ui.util.PageIndicatorTabs
import app.ui4.SettingRow
import app.ui4.TermsScreen
import app.ui4.zoomableImage
import app.util.ClickableText
import app.util.NoteFeedContent
import app.util.ObservePermission
import app.util.Param
import app.widget2.NoteListWidget
import app.widget2.TaskNoteWidget
import audio.AudioPlayer
import brush.BrushSize
import dialog.PermissionRationaleDialog
import icons.IconFactory
import permission.PermissionRequester
import style.ThemeColors

/**
 * Shared two-argument callback: [caseIndex] selects the call, [receiver] and [extra] are the captured values.
 */
class ContentLambda(
    val caseIndex: Int,
    val receiver: Any?,
    val extra: Any?
) : Function2<Any?, Any?, Unit> {

    /**
     * Takes the same values in a different order, with receiver first and caseIndex third, and
     * accepts changed without storing it.
     */
    constructor(receiver: Any?, changed: Int, caseIndex: Int, extra: Any?) : this(caseIndex, receiver, extra)

    /**
     * p1 and p2 are ignored, and the only result is the side effect of the selected call.
     */
    override fun invoke(p1: Any?, p2: Any?) {
        when (caseIndex) {
            0 -> {
                // Example: ContentLambda(0, ColorCategory.BLUE_YELLOW, content) runs ColorPicker,
                // so content sees the BLUE_YELLOW set.
                ColorPicker(receiver as ColorCategory, extra as @Composable () -> Unit)
            }

            1 -> {
                // Case 1 needs a WidgetColors receiver, not a category, so swapping the indices of
                // cases 0 and 1 would fail the cast.
                NoteListWidgetColors(receiver as WidgetColors, extra as @Composable () -> Unit)
            }

            2 -> {
                (receiver as String).ActionButton(extra as Analytics)
            }

            3 -> {
                // Here receiver becomes the icon argument and extra the text content, so the two
                // cannot be swapped.
                ComposeHelpers.MenuIconButton(
                    icon = receiver as AdPolicy,
                    text = extra as @Composable () -> Unit
                )
            }

            4 -> {
                (receiver as ThemeColors).EmailTextField(extra as s0.r_2)
            }

            5 -> {
                // receiver supplies onNoteClick and extra the view model, both passed by name.
                NoteFeedContent(
                    onNoteClick = receiver as (Note) -> Unit, viewModel = extra as NoteListViewModel
                )
            }

            6 -> {
                (receiver as NoteScreen).ScreenContent(extra as () -> Unit)
            }

            // Kind 7 (a recording's answer: its words as text, else the recording itself) is in
            // app/ui/widget/AudioActions.kt.

            // Kind 8 (play or pause a note's recording) is in app/ui/widget/AudioActions.kt.

            9 -> {
                NoteComposables.NoteActionButton(receiver as s0.r_2, extra as () -> Unit)
            }

            10 -> {
                (receiver as String).ClickableText(extra as (String) -> Unit)
            }

            11 -> {
                (receiver as IconFactory).SettingRow(title = extra as String)
            }

            12 -> {
                (receiver as PermissionRequester).ObservePermission(extra as androidx.lifecycle.o_2)
            }

            13 -> {
                (receiver as BrushSize).BrushSizeRow(extra as s0.o_2)
            }

            14 -> {
                (receiver as BrushSize).PageIndicatorTabs(extra as () -> Unit)
            }

            15 -> {
                (receiver as SplashUiState).TermsScreen(extra as () -> Unit)
            }

            16 -> {
                (receiver as String).zoomableImage(extra as () -> Unit)
            }

            17 -> {
                // Unlike most cases, the lambda here is the receiver and is passed first, with
                // extra as the second argument.
                PermissionRationaleDialog(receiver as () -> Unit, extra as s0.o_2)
            }

            18 -> {
                (receiver as NoteListWidget).drawNoteItem(extra as Note)
            }

            else -> {
                (receiver as TaskNoteWidget).drawNoteTitle(extra as Note)
            }
        }
    }
}

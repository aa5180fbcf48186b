/*
 * Runs no-argument click and confirm actions chosen by an integer kind. Three untyped slots are
 * cast, per kind, to callbacks, states, contexts or controllers. Most kinds do a side step and
 * then call a passed callback: hiding an ad policy, storing a selection, opening a link, checking
 * connectivity or an email pattern, or cancelling a pending job. Two branches launch coroutines on
 * a supplied scope, so their work finishes after invoke returns. Any factor not handled, 10 and 11
 * included, falls into the final branch, which hides a sheet.
 */
package app.drawing

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.fragment.app.G_2
import app.ads.AdManager
import analytics.Analytics
import billing.PaywallScreen
import app.common.AppHelpers2
import app.compose.ComposeUtils
import app.extensions.openUrl
import app.extensions.popIfSameKey
import app.images.ImageState
import app.lifecycle.SavedStateHandle
import app.media.MediaSelection
import app.model.ColorCategory
import app.model.Media
import app.model.MenuOption
import app.model.SortOrder
import app.model.ViewType
import cafe.adriel.voyager.navigator.Navigator
import notes.state.FilterState
import app.notes.ui.NoteComposables
import app.notes.ui2.NoteEditorMarker
import app.notes.ui2.NoteLink
import app.ui.AdPolicy
import app.ui.AppContextHolder
import app.ui.UrlHandler
import app.ui.compose4.trackEvent
import app.ui4.CommonUtils
import app.util.list.firstOrNullInt
import java.io.File
import java.util.regex.Pattern
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class DeferredAction(
    val context: Any?,
    val dialog: Any?,
    val viewModel: Any?,
    val factor: Int
) : Function0<Unit> {

    /**
     * The secondary constructors only reorder arguments so the callback lands in the slot its
     * kinds read: this one and the third put the Function1 into context, and the second puts the
     * Function0 into viewModel.
     */
    constructor(dialog: Any?, viewModel: Any?, callback: Function1<*, *>, factor: Int) :
        this(callback, dialog, viewModel, factor)

    constructor(context: Any?, callback: Function0<*>, dialog: Any?, factor: Int) :
        this(context, dialog, callback, factor)

    constructor(dialog: Any?, callback: Function1<*, *>, viewModel: Any?, factor: Int) :
        this(callback, dialog, viewModel, factor)

    @OptIn(ExperimentalMaterial3Api::class)
    override fun invoke() {
        when (factor) {
            0 -> {
                // Reports true first, then cancels and forgets any pending job, and only after
                // that runs the follow-up, which may be null and is then skipped.
                val cb1 = context as (Boolean) -> Unit
                val ref = dialog as Ref.ObjectRef<Job?>
                val debounce_job = viewModel as (() -> Unit)?
                cb1(true)
                ref.element?.cancel(null)
                ref.element = null
                debounce_job?.invoke()
            }
            1 -> {
                val account = viewModel as MenuOption
                val controller = dialog as AdPolicy
                val learn_more_button = context as (MenuOption) -> Unit
                // The ad policy is hidden before the menu option is handed on, the same order that
                // kinds 5 and 8 use.
                controller.setVisible(false)
                learn_more_button(account)
            }
            2 -> {
                val category = dialog as ColorCategory
                val selectedCategory = viewModel as MutableState<ColorCategory?>
                val cb2 = context as (ColorCategory) -> Unit
                // The selection state is updated before the callback, so a callback that reads
                // that state already sees the new category.
                selectedCategory.value = category
                cb2(category)
            }
            3 -> {
                val index = context as UrlHandler
                val note = dialog as NoteLink
                val on_dismiss = viewModel as () -> Unit
                // The URL opens before dismissal; if openUrl throws, the dismiss callback is never
                // reached.
                index.openUrl(note.url)
                on_dismiss()
            }
            4 -> {
                val pendingSpan = dialog as NoteLink
                val cb2 = context as (NoteLink) -> Unit
                // The link callback runs first, then the second callback held in viewModel.
                cb2(pendingSpan)
                (viewModel as () -> Unit)()
            }
            5 -> {
                val order = viewModel as SortOrder
                val controller = dialog as AdPolicy
                val learn_more_button = context as (SortOrder) -> Unit
                controller.setVisible(false)
                learn_more_button(order)
            }
            6 -> {
                val analytics = context as Analytics
                // The click is tracked whether or not the device is online; when offline, a toast
                // is shown instead of running the callback.
                trackEvent(analytics, "sync_settings_sync_click")
                val banner = dialog as Context
                val callback = viewModel as () -> Unit
                if (NoteComposables.isOnline(banner)) {
                    callback()
                } else {
                    ComposeUtils.showToastRes(banner, 2131821031)
                }
            }
            7 -> {
                val s = dialog as TextFieldState
                val cb1 = context as (String) -> Unit
                val ctx = viewModel as Context
                val value = s.text
                val pattern = Pattern.compile("^\\S+@\\S+\\.\\S+$")
                if (pattern.matcher(value).matches()) {
                    // The matched text is passed on as a String; on failure only a toast is shown
                    // and the callback is not called.
                    cb1(s.text.toString())
                } else {
                    ComposeUtils.showToastRes(ctx, 2131820791)
                }
            }
            8 -> {
                val current = viewModel as ViewType
                val controller = dialog as AdPolicy
                val learn_more_button = context as (ViewType) -> Unit

                controller.setVisible(false)

                // Passes the opposite view type, so LINEAR asks for GRID and GRID asks for LINEAR.
                when (current) {
                    ViewType.LINEAR -> learn_more_button(ViewType.GRID)
                    ViewType.GRID -> learn_more_button(ViewType.LINEAR)
                }
            }
            9 -> {
                val marker = dialog as NoteEditorMarker
                val items = viewModel as List<*>
                val cb = context as (Int?) -> Unit
                // The query is cleared before the index is computed, and the index passed to the
                // callback may be null.
                CommonUtils.clearQuery(marker)
                val inx = firstOrNullInt(items)
                cb(inx)
            }
            // 10: the editor menu's share item is rememberShareAction (app/notes/ui2/NotePrint.kt).
            // 11: the verified pattern's result is VerifyPasswordScreen's onVerified.
            12 -> {
                val screen = context as PaywallScreen
                val back = viewModel as Navigator
                // A full-screen ad is shown only while the screen is locked, with the dialog slot
                // as its argument; either way, the lock is then disabled and the navigator pops.
                if (screen.locked) {
                    AdManager.getInstance().fullScreenAds().show(dialog as G_2)
                }
                PaywallScreen.setLockEnabled(false)
                back.pop()
            }

            13 -> {
                val scope = dialog as CoroutineScope
                val callback = context as Function1<Boolean?, Unit?>
                val navigationHandler = viewModel as ImageState
                // Saving runs in a coroutine, so invoke returns at once and the callback gets
                // saveSnapshot's result later, on the scope's dispatcher.
                scope.launch {
                    callback(navigationHandler.saveSnapshot())
                }
            }

            14 -> {
                val navigationHandler = context

                // A flagged filter state runs the viewModel callback and anything else runs the
                // dialog callback, so exactly one of the two is called.
                if (AppHelpers2.isFlagged(navigationHandler as FilterState)) {
                    val onSelectNo = viewModel as () -> Unit
                    onSelectNo()
                } else {
                    val onSelectYes = dialog as () -> Unit
                    onSelectYes()
                }
            }

            else -> {
                val scope = context as CoroutineScope
                val sheetState = dialog as SheetState
                val pref_manager = viewModel as AdPolicy
                // hide suspends until the sheet is hidden, so the ad policy turns invisible only
                // afterwards; if the scope is cancelled first, setVisible is skipped.
                scope.launch {
                    sheetState.hide()
                    pref_manager.setVisible(false)
                }
            }
        }
    }
}

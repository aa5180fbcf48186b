/*
 * Runs one of several callback bodies chosen by kind, each casting its captured receiver, first
 * and second values to the types that body needs. A caller builds an instance with those values
 * and a kind, then passes it wherever a one-argument function is expected, and invoke casts p1 to
 * that body's argument type. The bodies fill lazy lists and grids, register a lifecycle observer,
 * swap image painter states, measure list markers from a text layout, create and load native ad
 * views, scroll to a month, and apply task edits, media picks and a boolean result. Any unmatched
 * kind goes to PickWidgetNote with the same three values. A value of the wrong type for the chosen
 * kind throws ClassCastException.
 */
package app.functions

import analytics.Analytics
import android.content.Context
import android.content.res.Configuration
import android.widget.FrameLayout
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Density
import androidx.fragment.app.G_2
import androidx.lifecycle.LifecycleOwner
import app.ui.AdPolicy
import app.ads2.NativeAdLoader
import app.blocktypes.ListBlockType
import app.common.AppOpenFlags
import app.drive.DriveManager
import app.effects.DialogController
import app.effects.LifecycleEventHandler
import app.effects.LifecycleObserverLambda
import app.effects.ObserverDisposer
import app.keys.KeyFunction
import app.language.ListItemContentLambda
import app.listkeys.KeyLambda
import app.listtypes.ItemTypeLookup
import app.mainscreen.MonthScrollCoroutine
import app.misc.ActionDispatcher
import app.misc.MediaAddReference
import app.model.Language
import app.model.Media
import app.model.Note
import app.model.Task
import app.navigation.ScreenNavigator
import app.notes.ui2.MappingFunction
import app.notes.ui2.SwitchLambda
import app.recorder.ui.Resources2
import app.scroll.ListState
import app.settings.SelectionConfig
import app.signin.SignInServices
import app.store.ItemStore
import app.toast.showToast
import app.ui.compose4.trackEvent
import app.ui3.CalendarMode
import app.ui3.IndexedItemLookup
import app.ui3.NoteAttachCoroutine
import app.widget.ScheduleCoroutine
import backup.BackupSyncer
import coil.compose.AsyncImagePainter
import coil.request.NullRequestDataException
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import logging.Logger2

/**
 * Several lambda bodies merged into one class; [kind] picks the body that [invoke] runs.
 */
class LambdaDispatcher(
    @JvmField val receiver: Any?,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val kind: Int,
) : Function1<Any?, Any?> {

    /**
     * Most bodies return Unit, but kind 1 returns an ObserverDisposer, kind 2 returns the possibly
     * replaced painter state and kind 4 returns the new FrameLayout.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val lazyRow = p1 as LazyListScope
        val hostState = receiver as CalendarRowState
        // The item count is read once, when this body runs, from the current value of
        // hostState.info.
        val totalItems = hostState.info.value.itemCount
        // The two ActionDispatcher wrappers pass the store's get and the placement tracker's
        // onItemPlaced as function references. This lets calendarItems fetch each item by index
        // and report where it was placed.
        calendarItems(
            lazyRow,
            totalItems,
            ActionDispatcher(1, hostState.store, ItemStore::class.java, "get", "get(I)Ljava/lang/Object;", 0, 1),
            first as CalendarContent,
            second as ComposableLambda,
            ActionDispatcher(1, hostState.placementInfo, PlacementTracker::class.java, "onItemPlaced", "onItemPlaced(Lcom/kizitonwose/calendar/compose/ItemCoordinates;)V", 0, 2),
        )
        return Unit
            }
            1 -> {
                val en = second as MutableState<Any?>
        val handler = first as LifecycleEventHandler
        val ob = LifecycleObserverLambda(0, handler, en)
        val lo = receiver as LifecycleOwner
        // The ObserverDisposer returned below gets the same handler, owner and observer instance
        // that is registered here.
        lo.lifecycle.a(ob)
        return ObserverDisposer(handler, lo, ob, 0)
            }
            2 -> {
                // A null state matches neither branch and is returned as null.
                var u = p1 as AsyncImagePainter.State?
        if (u is AsyncImagePainter.State.Loading) {
            val n = receiver as Painter?
            if (n != null) {
                u = u.copy(painter = n)
            }
        } else if (u is AsyncImagePainter.State.Error) {
            // A request with no data uses the painter in first, and any other error uses the one
            // in second. For example, a NullRequestDataException with first set gets first's
            // painter. A null painter leaves the state unchanged.
            u = if (u.result.throwable is NullRequestDataException) {
                val n = first as Painter?
                if (n != null) u.copy(painter = n) else u
            } else {
                val n2 = second as Painter?
                if (n2 != null) u.copy(painter = n2) else u
            }
        }
        return u
            }
            3 -> {
                val event = p1 as TextLayoutResult
        val resources = receiver as Resources2
        val density = first as Density
        // The new layout is stored before it is read back, so value is that layout or null.
        resources.textLayoutState.value = event
        val value = resources.textLayoutState.value
        var layoutChanged = false
        if (value != null) {
            resources.blocks.forEachIndexed { index, block ->
                val blockType = block.blockType
                if (index + 1 <= Int.MAX_VALUE && blockType is ListBlockType) {
                    // The span must be non-empty and must end inside the laid-out text, so both
                    // offsets passed to getHorizontalPosition are valid.
                    if (blockType.leadingSpan.text.length > 0 && blockType.leadingSpan.textRange.end <= value.layoutInput.text.text.length) {
                        val startPosition = value.getHorizontalPosition(blockType.leadingSpan.textRange.start, true)
                        val endPosition = value.getHorizontalPosition(blockType.leadingSpan.textRange.end, true)
                        // Converts the pixel distance between the span's edges to sp. For example,
                        // edges at 0px and 24px with density 2 and font scale 1 give 12.sp.
                        val markerWidth = with(density) { (endPosition - startPosition).toSp() }
                        if (blockType.markerWidth != markerWidth) {
                            blockType.markerWidth = markerWidth
                            layoutChanged = true
                        }
                    }
                }
            }
        }
        // The value is rebuilt at most once, after every list block has been checked, and only if
        // some marker width changed.
        if (layoutChanged) {
            resources.updateValue(resources.buildValue())
        }
        (second as Function1<Any?, Any?>).invoke(event)
        return Unit
            }
            4 -> {
                val withNativeAd = FrameLayout(p1 as Context)
        // -1 is MATCH_PARENT for the width and -2 is WRAP_CONTENT for the height.
        withNativeAd.layoutParams = FrameLayout.LayoutParams(-1, -2)
        val basis = first as NativeAdLoader
        (receiver as CoroutineScope).launch(block = NoteAttachCoroutine(basis, second as G_2, withNativeAd, null))
        return withNativeAd
            }
            6 -> {
                val orientation = (receiver as Configuration).orientation
        val flags = AppOpenFlags
        // The shared loadStarted flag is set before loadNativeAd is called.
        flags.loadStarted = true
        (first as NativeAdLoader).loadNativeAd(second as Context)
        return Unit
            }
            7 -> {
                val newMonth = p1 as CalendarMode
        val lazyListState = first as ListState
        val scrollTargetIndex = second as List<*>
        (receiver as CoroutineScope).launch(block = MonthScrollCoroutine(lazyListState, scrollTargetIndex, newMonth, null))
        return Unit
            }
            8 -> {
                val lazyList = p1 as LazyListScope
        val keyFunction = KeyFunction(27)
        val items = receiver as SnapshotStateList<Any?>
        val listSize = items.size
        val itemKey = KeyLambda(29, keyFunction, items)
        val contentType = ItemTypeLookup(items, 14)
        val selectedIds = first as Language
        val onToggle = second as Function1<Any?, Any?>
        val itemContent = ListItemContentLambda(items, selectedIds, onToggle, 0)
        // The item count, keys and content types all come from the same items list. Keys come from
        // KeyLambda and content types from ItemTypeLookup.
        lazyList.items(listSize, key = itemKey, contentType = contentType, itemContent = composableLambdaInstance(-632812321, true, itemContent))
        return Unit
            }
            9 -> {
                val it = p1 as TextFieldValue
        val updatedRange = it.annotatedString
        val originalOccurrenceDate = updatedRange.text
        val expandEvent = receiver as Task
        // The edit is reported only when the text itself differs, so a change to the cursor or
        // selection alone reaches only the state update below. For example, typing "a" after "buy"
        // reports a copy with text "buya".
        if (originalOccurrenceDate != expandEvent.text) {
            val modifiedEvent = expandEvent.copy(text = updatedRange.text)
            (first as MediaAddReference).invoke(expandEvent, modifiedEvent)
        }
        (second as MutableState<Any?>).value = it
        return Unit
            }
            10 -> {
                // The picked media is stored in second, then the ad policy is paused and the
                // dialog is dismissed.
                val selected = p1 as Media
        (second as MutableState<Any?>).value = selected
        (receiver as AdPolicy).setPaused(true)
        (first as DialogController).dismiss()
        return Unit
            }
            // 11: a drawn pattern, kept or checked, is PatternSaveScreen's onPattern.
            // 12: a pattern reset from the verify screen is VerifyPasswordScreen's reset result.
            13 -> {
                // True runs the callback in receiver. False sets second to whether first holds a
                // non-null string, so "abc" gives true and null gives false.
                if (p1 as Boolean) {
                    (receiver as Function0<Any?>).invoke()
                    return Unit
                } else {
                    val shouldHide = ((first as MutableState<*>).value as String?) != null
                    (second as MutableState<Any?>).value = shouldHide
                    return Unit
                }
            }
            14 -> {
                val lazyGrid = p1 as LazyGridScope
        val mappingFunction = MappingFunction(11)
        val allLanguages = receiver as List<*>
        val listSize = allLanguages.size
        val itemKey = SwitchLambda(7, mappingFunction, allLanguages)
        val contentType = IndexedItemLookup(allLanguages, 5)
        val itemContent = ListItemContentLambda(allLanguages, first as SelectionConfig, second as Function1<Any?, Any?>, 1)
        // Works like kind 8 but for a grid. Keys come from SwitchLambda, content types from
        // IndexedItemLookup, and each cell gets the SelectionConfig and callback.
        lazyGrid.items(listSize, key = itemKey, contentType = contentType, itemContent = composableLambdaInstance(699646206, true, itemContent))
        return Unit
            }
            else -> {
                // The widget picker's tap: app.functions.PickWidgetNote.
                return PickWidgetNote(receiver, first, second).invoke(p1)
            }
        }
    }
}

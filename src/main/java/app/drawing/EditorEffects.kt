/*
 * Packs many small callbacks into one Function1. The kind fixed at construction picks a branch of
 * invoke, and target and context carry whatever that branch captured. Those values are cast to the
 * expected types on every call, so a mismatched kind and captured values fails with
 * ClassCastException only when invoked. Branches cover locale refresh, database writes, size
 * conversion, permission and toast feedback, lifecycle observer registration, navigation, a
 * double-tap detector and download progress. Registration branches return a handle object; most
 * others return Unit.
 */
package app.drawing

import android.content.Context
import android.content.IntentSender
import android.content.SharedPreferences
import android.content.res.Configuration
import android.view.MotionEvent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.actions.PendingAction
import app.compose.util.UiHelpers
import app.config.ConfigurationUtils
import app.editor.LifecycleCallbacks
import app.editor.LifecycleDisposer
import app.effects.DisposeHandle
import app.gestures.DoubleTapDetector
import app.keys.MediaNavigation
import app.lifecycle.BackStackObserver
import app.locale.LocaleHolder
import app.model.ColorCategory
import app.model.Media
import app.notes.query.NoteRelationDao
import app.notes.query.SyncController
import app.notes.query.TagSyncController
import app.notes.ui2.FieldType
import app.notes.ui.NoteViewModel
import app.setpassword.ResetKind
import app.ui.AdPolicy
import app.ui.compose.BackStack
import app.ui.compose.CalendarDay
import app.ui.compose.ItemContentLambda
import app.ui.compose2.ComposeHelpers
import app.ui.compose4.ComposeSupportKt
import app.ui3.IndexedItemLookup
import com.lanvavia.notes.NoteApp
import com.lanvavia.notes.database.entity.MediaEntity
import com.lanvavia.notes.database.entity.NoteEntity
import com.lanvavia.notes.ui.MainActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.sync.Mutex

class EditorEffects(
    val kind: Int,
    val target: Any?,
    val context: Any?,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        // Each branch returns on its own. Any kind without its own branch, including 0 and 4
        // through 7, runs the final progress branch.
        when (kind) {
            // 0 (the pattern's touch-down) is DotTapAction (app/drawing/DotTapAction.kt), in the build.
            1 -> {
                (target as Ha.d_2).c.removeCallbacks(context as Runnable)
                return Unit
            }

            2 -> {
                // The ref's element is read at call time rather than at construction, so later
                // writes to it are seen. A null or non-Float element throws.
                val startValue = (context as Ref.ObjectRef<*>).element as Float
                (target as (Float) -> Any?).invoke(startValue)
                return Unit
            }

            3 -> {
                val configuration = p1 as Configuration
                val holder = target as LocaleHolder
                // The new locale is stored whether or not it is applied. The preference defaults
                // to false when absent, so the default locale is applied unless it is set.
                holder.locale = ConfigurationUtils.firstLocale(configuration)
                val followSystem = (holder.prefs.sharedPreferences as SharedPreferences).getBoolean("follow_system_locale_key", false)
                val app = context as NoteApp
                if (followSystem) {
                    holder.applyLocale(app, holder.locale)
                } else {
                    holder.applyDefault(app)
                }
                return Unit
            }

            // 4: delivering a screen's result once is app.navigation.rememberLaunchHandle.

            8 -> {
                val entity = context as NoteEntity
                val connection = p1 as SQLiteConnection
                val upsertAdapter = (target as NoteRelationDao).instantConverter
                // Returns the adapter's result rather than Unit, so the caller receives what
                // upsertAndReturnId produces on the passed connection.
                return upsertAdapter.upsertAndReturnId(connection, entity)
            }

            9 -> {
                val connection = p1 as SQLiteConnection
                (target as TagSyncController).repository.insert(connection, context as List<Nothing>)
                return Unit
            }

            // Mutex.unlock throws IllegalStateException if the mutex is not locked, so this must
            // follow a matching lock.
            10 -> {
                (target as Mutex).unlock(null)
                return Unit
            }

            11 -> {
                // Converts a measured pixel width to dp and truncates it: 1080 px at density 2.625
                // gives 411.43 dp, stored as 411.
                val width = (p1 as IntSize).width
                val widthDp = with(target as Density) { width.toDp() }
                (context as MutableIntState).intValue = widthDp.value.toInt()
                return Unit
            }

            // show(false) runs before p1 is forwarded to the callback. Kind 23 is the counterpart:
            // it stores p1 first and then calls show(true).
            12 -> {
                (target as AdPolicy).show(false)
                (context as (Any?) -> Any?).invoke(p1)
                return Unit
            }

            13 -> {
                val granted = ComposeSupportKt.hasNotificationPermission(context as Context)
                (target as (Any?) -> Any?).invoke(granted)
                return Unit
            }

            // p1 must be a non-null Int; 5 selects target, and any other value selects context.
            14 -> return if ((p1 as Int) == 5) target else context

            15 -> {
                P0.Y_2.k(p1 as P0.Y_2, target as P0.Z_2, 0, 0, Za.x_2(context as Za.G_2, 0), 4)
                return Unit
            }

            // Registers a BackStackObserver on the activity's lifecycle and returns a
            // DisposeHandle holding both the activity and the observer.
            16 -> {
                val isActive = MainActivity.isActive
                val backStack = context as BackStack
                val observer = BackStackObserver(backStack, 1)
                val activity = target as MainActivity
                activity.lifecycle.addObserver(observer)
                return DisposeHandle(7, activity, observer)
            }

            17 -> {
                (target as (Any?) -> Any?).invoke((context as CalendarDay).date)
                return Unit
            }

            18 -> {
                // A null ResetKind changes nothing. Otherwise the lock flag is flipped from the
                // isLocked() value read just before. RESET always shows 2131820662; other kinds
                // show 2131820803 when isLocked() was false and 2131821276 when it was true.
                val resetKind = p1 as ResetKind?
                if (resetKind != null) {
                    val viewModel = target as NoteViewModel
                    val locked = viewModel.isLocked()
                    viewModel.lockedState.value = !locked
                    val context = this.context as Context
                    if (resetKind == ResetKind.RESET) {
                        UiHelpers.showToastRes(context, 2131820662)
                    } else {
                        UiHelpers.showToastRes(context, if (!locked) 2131820803 else 2131821276)
                    }
                }
                return Unit
            }

            19 -> {
                // The note id, media path, current color and toggle become a MediaNavigation
                // pushed through the captured back stack. The state casts fail if those values are
                // unset or of another type.
                val image = p1 as Media
                val viewModel = target as NoteViewModel
                val noteId = viewModel.noteId()
                val color = viewModel.colorState.value as ColorCategory
                val toggle = viewModel.toggleState.value as Boolean
                val destination = MediaNavigation(noteId, image.path, color, toggle)
                ComposeHelpers.writeNotes(context as BackStack, destination)
                return Unit
            }

            20 -> {
                val launcher = target as ActivityResultLauncher<IntentSenderRequest>
                val sender = p1 as IntentSender?
                val result = runCatching {
                    launcher.launch(IntentSenderRequest(sender!!, null, 0, 0))
                }
                if (result.exceptionOrNull() != null) {
                    UiHelpers.showToastRes(context as Context, 2131821028)
                }
                return Unit
            }

            21 -> {
                // Works like kind 16 but for any LifecycleOwner, returning a LifecycleDisposer
                // that carries the callbacks, the owner and the observer.
                val callbacks = context as LifecycleCallbacks
                val observer = BackStackObserver(callbacks, 3)
                val owner = target as LifecycleOwner
                owner.lifecycle.addObserver(observer)
                return LifecycleDisposer(callbacks, owner, observer, 3)
            }

            22 -> {
                // Returns true only for an ACTION_DOWN that starts a new gesture below the last
                // visible item. Every other event returns false.
                val event = p1 as MotionEvent
                var handled = false
                val lastItem = (target as LazyListState).layoutInfo.visibleItemsInfo.lastOrNull()
                if (lastItem != null) {
                    val bottom = lastItem.offset + lastItem.size
                    val key = lastItem.key
                    // Only touches below the last text or task item are handled
                    if ((key == FieldType.CONTENT_FIELD || key == FieldType.ADD_TASK_BTN || key == FieldType.TASK_LIST) && event.y > bottom) {
                        val detector = context as DoubleTapDetector
                        val action = event.action
                        val handler = detector.handler
                        val singleTap = detector.singleTapRunnable
                        val touchSlopSquare = detector.touchSlopSquare
                        // Action 0 is ACTION_DOWN and 1 is ACTION_UP; other actions, such as
                        // moves, are ignored.
                        if (action != 0) {
                            if (action == 1) {
                                // Only the first up of a gesture can schedule a single tap. For
                                // example, a down at 1000 ms and an up at 1120 ms give a 120 ms
                                // press, inside 30 to 300. If the finger stayed within the slop,
                                // the single tap is posted 200 ms later.
                                if (detector.lastUpTime == null && detector.downTime != null) {
                                    val eventTime = event.eventTime
                                    val downTime = detector.downTime!!
                                    val pressDuration = eventTime - downTime
                                    if (30L <= pressDuration && pressDuration < 301L) {
                                        val dx = detector.downPosition!!.x - event.x.toInt()
                                        val dy = detector.downPosition!!.y - event.y.toInt()
                                        // Squared distances are compared with touchSlopSquare,
                                        // which avoids a square root; coordinates are truncated to
                                        // whole pixels.
                                        if (dy * dy + dx * dx < touchSlopSquare) {
                                            handler.postDelayed(singleTap, 200L)
                                        }
                                    }
                                }
                                detector.lastUpTime = event.eventTime
                            }
                        } else {
                            // Every down cancels the pending single tap, so a second tap arriving
                            // in time keeps the single tap from firing.
                            handler.removeCallbacks(singleTap)
                            if (detector.lastUpTime != null && detector.downPosition != null) {
                                val eventTime = event.eventTime
                                val lastUpTime = detector.lastUpTime!!
                                // Continuing the example, a second down at 1250 ms comes 130 ms
                                // after the up, which is within 200 ms. onDoubleTap then runs if
                                // the touch lands within the slop of the first down.
                                if (eventTime - lastUpTime <= 200L) {
                                    val dx = detector.downPosition!!.x - event.x.toInt()
                                    val dy = detector.downPosition!!.y - event.y.toInt()
                                    if (dy * dy + dx * dx < touchSlopSquare) {
                                        detector.onDoubleTap?.invoke()
                                    }
                                }
                                // All three fields are reset after a second down, whether or not
                                // it counted, so the next down starts a fresh gesture.
                                detector.lastUpTime = null
                                detector.downTime = null
                                detector.downPosition = null
                            } else {
                                // On the first down of a gesture, the position and time are
                                // recorded and the event is claimed.
                                detector.downPosition = IntOffset(event.x.toInt(), event.y.toInt())
                                detector.downTime = event.downTime
                                handled = true
                            }
                        }
                    }
                }
                return handled
            }

            23 -> {
                (context as MutableState<Any?>).value = p1
                (target as AdPolicy).show(true)
                return Unit
            }

            24 -> {
                val granted = p1 as Boolean
                val permissionState = target as r4.a_2
                permissionState.d.value = permissionState.b()
                (context as (Any?) -> Any?).invoke(granted)
                return Unit
            }

            25 -> {
                val permissionState = target as r4.a_2
                permissionState.e = context as f.g_2
                return M.H_2(permissionState, 9)
            }

            26 -> {
                val lifecycle = target as Lifecycle
                val observer = context as LifecycleObserver
                lifecycle.addObserver(observer)
                return DisposeHandle(9, lifecycle, observer)
            }

            27 -> {
                p1 as Boolean
                val action = target as PendingAction
                // enabled must hold a non-null Boolean. When it is false, the action is skipped
                // and the string 2131820564 is shown as a toast.
                if (action.enabled.value as Boolean) {
                    action.run()
                } else {
                    val context = this.context as Context
                    UiHelpers.showToast(context, context.getString(2131820564))
                }
                return Unit
            }

            28 -> {
                val gridScope = p1 as L.l
                // The item count, key lookup, type lookup and item content are all built over the
                // same list, so each index maps to one element of it.
                val list = target as List<*>
                val size = list.size
                val keyLookup = IndexedItemLookup(list, 3)
                val typeLookup = IndexedItemLookup(list, 4)
                val content = ItemContentLambda(4, list, context)
                gridScope.p(size, keyLookup, typeLookup, o0.c_2(699646206, content, true))
                return Unit
            }

            else -> {
                // Progress reaches the optional callback before the cancel check, so the last
                // value is delivered even when the thrown IllegalStateException then aborts the
                // download.
                val progress = p1 as Float
                (target as ((Float) -> Unit)?)?.invoke(progress)
                if ((context as () -> Boolean).invoke()) {
                    throw IllegalStateException("Download cancelled")
                }
                return Unit
            }
        }
    }
}

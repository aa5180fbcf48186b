/*
 * A composable function object with four untyped slots, which are cast according to mode. Mode 0
 * shows a SelectableItem. Mode 1 shows a focused SimpleTextField. Mode 2 calls g3.a_2.d with
 * fade-and-slide transitions. Any other mode fills a ThemedContainer with changes since a stored
 * timestamp. The secondary constructors put the slots in the order that branch 2 or 1 expects.
 */
package app.setpassword

import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.datastore.preferences.core.Preferences
import app.common.AppHelpers2
import app.compose.SelectableItem
import app.compose.support.rememberComposableLambdaImpl
import app.data.ChangeTracker
import app.datastore.LocalPreferences
import app.image.ImageState
import app.ink.toolbar.InkToolbarContent
import app.store.LazyListHolder
import app.store.PreferenceStore
import app.theme.ThemedContainer
import app.ui.compose4.SimpleTextField
import app.ui3.ComposeLambda
import app.ui3.UiLambda
import backup.BackupController
import g0.Q0_2
import g0.X_2
import q0.r_2

// Composable body shared by several screens; mode picks which one runs.
class ScreenLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val mode: Int,
) : (Composer, Int) -> Unit {

    /**
     * The click callback goes into the first slot, ahead of the image, because branch 2 reads
     * first as the callback and second as the ImageState.
     */
    constructor(image: ImageState, visible: X_2, onClick: () -> Unit, onChange: Function1<*, *>) :
        this(onClick, image, visible, onChange, 2)

    /**
     * The action goes into the first slot and the focus requester into the second, which is the
     * order branch 1 casts them in.
     */
    constructor(focusRequester: FocusRequester, text: String, onValueChange: Function1<*, *>, onAction: () -> Unit) :
        this(onAction, focusRequester, text, onValueChange, 1)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        when (mode) {
            0 -> {
                // When the low two bits of changed are 2 and the composer can skip, nothing is
                // emitted. For example, changed 6 (binary 110) skips, while changed 7 recomposes.
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val title = AppHelpers2.getStringResource(2131821110, composer)
                    // The fixed key keeps one ComposeLambda instance across recompositions,
                    // refreshed each time with the current second, third and fourth slots.
                    val content = rememberComposableLambdaImpl(
                        1118335360,
                        ComposeLambda(second as Q0_2, third as X_2, fourth as r_2, 7),
                        composer,
                    )
                    SelectableItem(
                        null, title, 0L, 0L, null, null, false, first as () -> Unit, content,
                        composer, 805306368, 253,
                    )
                }
            }
            1 -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The field gets the caller's FocusRequester, so the caller can move focus
                    // into it.
                    val modifier = Modifier.focusRequester(second as FocusRequester)
                    SimpleTextField(
                        third as String, fourth as (String) -> Unit, modifier, null, false, null,
                        first as () -> Unit, composer, 0,
                    )
                }
            }
            2 -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // third must hold a Boolean value. The first argument below is its negation,
                    // so a true value passes false.
                    val visible = third as X_2
                    // Enter and exit both combine a fade with a vertical slide, each on a 250 ms
                    // tween.
                    g3.a_2.d(
                        !(visible.value as Boolean), null,
                        fadeIn(tween(250)) + slideInVertically(tween(250)),
                        fadeOut(tween(250)) + slideOutVertically(tween(250)), null,
                        rememberComposableLambdaImpl(
                            -263198546,
                            UiLambda(second as ImageState, visible, first as () -> Unit, fourth as Function1<*, *>),
                            composer,
                        ),
                        composer, 200064, 18,
                    )
                }
            }
            else -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // LocalPreferences is read inside its own replaceable group. A null value
                    // throws the NullPointerException below instead of failing at the cast.
                    composer.startReplaceableGroup(-534706435)
                    val current = composer.consume(LocalPreferences)
                        ?: throw NullPointerException("null cannot be cast to non-null type androidx.datastore.preferences.core.Preferences")
                    val preferences = current as Preferences
                    composer.endReplaceableGroup()
                    // A missing timestamp becomes -1, so changesSince gets -1.
                    val stored = preferences[BackupController.timestampKey] as Long?
                    val since = stored ?: -1L
                    // The tracked changes are passed into InkToolbarContent together with the list
                    // holder, store and controller from the other slots.
                    val changes = g0.b_2.k((first as ChangeTracker).changesSince(since), null, null, composer, 48, 2)
                    ThemedContainer(
                        null,
                        rememberComposableLambdaImpl(
                            -222689711,
                            InkToolbarContent(second as LazyListHolder, third as PreferenceStore, fourth as BackupController, changes),
                            composer,
                        ),
                        composer, 48,
                    )
                }
            }
        }
    }
}

/*
 * Dispatches one-argument callbacks by an integer kind. The four values held by the constructor
 * are cast to whatever that kind needs, and the argument passed to invoke supplies the changing
 * input. Kind 0 picks theme colours, kind 1 appends collapsed text to a builder and to a list
 * block's rich spans, kind 2 starts Google sign-in, and kind 3 stores an email and leaves a
 * screen. Kinds outside 0 to 3 do nothing. A held value of the wrong type throws a cast exception
 * only when invoke runs.
 */
package app.drawing

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.core.content.ContextCompat
import com.google.android.gms.ads.AdSize
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import app.ads.AdManager
import app.ads2.BannerAdController
import analytics.Analytics
import app.common.AppOpenFlags
import app.config.RemoteConfigs
import app.email.EmailScreen
import app.email.EmailViewModel
import app.extensions.popIfSameKey
import app.lifecycle.DisposableScope
import app.lifecycle.SavedStateHandle
import cafe.adriel.voyager.navigator.Navigator
import app.notes.ui.NoteComposables
import app.recorder.ui.RichSpan
import app.text.html.HtmlTags
import app.text.list.ListBlock
import app.text.markup.Markup
import app.ui.AdPolicy
import app.ui.compose4.trackEvent
import java.util.regex.Pattern
import kotlin.jvm.internal.Ref

class ActionLambda(
    val context: Any?,
    val dialog: Any?,
    val viewModel: Any?,
    val mask: Any?,
    val factor: Int
) : Function1<Any?, Unit> {

    /**
     * Reorders its arguments to context, state, launcher, value, so the sign-in state lands in
     * dialog, the launcher in viewModel and value in mask, the slots that kind 2 reads.
     */
    constructor(
        context: Context,
        launcher: ManagedActivityResultLauncher<*, *>,
        value: Any?,
        state: MutableState<*>,
        factor: Int
    ) : this(context, state, launcher, value, factor)

    override fun invoke(value: Any?) {
        when (factor) {
            0 -> {
                val darkTheme = value as Boolean
                val colors = context as ColorSet
                val background = dialog as MutableState<Color>
                val primary = viewModel as MutableState<Color>
                val secondary = mask as MutableState<Color>
                // In the dark branch, background gets colorA but primary gets colorC and secondary
                // gets colorB, while the light branch keeps the A, B, C order.
                if (darkTheme) {
                    background.value = colors.colorA
                    primary.value = colors.colorC
                    secondary.value = colors.colorB
                } else {
                    background.value = colors.altA
                    primary.value = colors.altB
                    secondary.value = colors.altC
                }
            }
            1 -> {
                val text = value as String
                val stack = context as ArrayList<Pair<String, Any?>>
                val currentTag = stack.lastOrNull()?.first
                // Text whose innermost open tag is a list or a block tag is dropped; an empty
                // stack gives null, so text with no open tag is kept.
                if (currentTag == "ul" || currentTag == "ol" || currentTag in HtmlTags.blockTags) return
                val target = dialog as StringBuilder
                val blocks = viewModel as ArrayList<ListBlock>
                // Newlines become spaces, then each run of whitespace collapses to one space, so "
                // a\n\n b" becomes " a b", and with an empty builder the next step trims it to "a
                // b".
                val stripped = Pattern.compile("\\s+").matcher(text.replace('\n', ' ')).replaceAll(" ")
                // Leading whitespace is dropped when the output is empty or already ends with a separator
                val result = if (target.lastOrNull()?.let { it == ' ' || it == '\n' } != false) stripped.trimStart() else stripped
                val plain = Markup.sanitizer.sanitize(result)
                // Blank output after sanitizing appends nothing and creates no span.
                if (plain.isBlank()) return
                target.append(plain)
                // Requires at least one block, since last() throws on an empty list.
                val block = blocks.last()
                val activeSpan = mask as Ref.ObjectRef<RichSpan?>
                // The span held in the ref is reused on later calls, so consecutive text joins one
                // span until something resets the ref.
                val span = activeSpan.element ?: RichSpan(block)
                // A span without children grows its own text; once it has children, new text goes
                // into a fresh child appended after them.
                if (span.children.isEmpty()) {
                    span.updateText(span.text + plain)
                } else {
                    val child = RichSpan(block)
                    child.text = plain
                    span.children.add(child)
                }
                // A span is added to the block's items only when it is first created, so a reused
                // span isn't listed twice.
                if (activeSpan.element == null) {
                    activeSpan.element = span
                    block.items.add(span)
                }
            }
            2 -> {
                val ctx = context as Context
                val account = dialog as MutableState<GoogleSignInAccount?>
                // Sign-in launches only when the device is online and no account is held;
                // otherwise the call does nothing.
                if (NoteComposables.isOnline(ctx) && account.value == null) {
                    (viewModel as ManagedActivityResultLauncher<GoogleSignInClient, *>).launch(mask as GoogleSignInClient)
                }
            }
            3 -> {
                val deviceId = value as String
                val session = context as EmailViewModel
                val vm = dialog as SavedStateHandle
                val version = viewModel as EmailScreen
                val backStack = mask as Navigator
                // The string, named deviceId here, is written as the email preference before the
                // saved-state flag is set.
                session.prefDataSource.write { prefs -> prefs.copy(email = deviceId) }
                // Stores true under the screen's key, then the navigator pops only if its top
                // screen has that same key.
                vm.set(true, version.key)
                backStack.popIfSameKey(version)
            }
            // Kind 4 (a note's banner and the note-back interstitial's count) is NoteAdsEffect, in the build.
            // Kind 5 (the microphone permission's answer) is MicrophoneAction, in the build.
            // 6: the set-password screen's result is SetPasswordScreen's onResult.
            // 7, the drawing's save: in BannerScreen.
            else -> {}
        }
    }
}

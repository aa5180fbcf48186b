/*
 * Builds the content of a text field backed by a Resources2 state. It creates the value-change,
 * key, gesture, focus and layout callbacks, chains them onto the given modifier with a decoration
 * drawer behind the text, and hands everything to S.E_2.c along with the current value and the
 * styling fields. Each callback is kept through the composer: the object returned by composer.I()
 * is reused unless a composer check on its inputs returns true or the object equals the sentinel
 * g0.k_2.a. In either of those cases a new one is built and stored with composer.g0. The modifier
 * order is key preview, drawBehind, gestures, then focus.
 */
package app.screen

import I.m0_2
import S.v0_2
import S.w0_2
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import app.gestures.TextFieldGestures
import app.lambdas.SharedLambda
import app.layout.LayoutResultHandler
import app.modifiers.GestureModifierFactory
import app.notes.ui2.LabelProvider
import app.recorder.ui.Resources2
import text.style.J_2
import g0.o_2
import i1.y_2
import kotlinx.coroutines.CoroutineScope

internal class BasicTextFieldContent(
    val state: Resources2,
    val minLines: Int,
    val onValueChange: LabelProvider,
    val modifier: Modifier,
    val enabled: Boolean,
    val density: Density,
    val keyboardActions: Function3<*, *, *, *>?,
    val contentPadding: m0_2,
    val layoutDirection: LayoutDirection,
    val textStyle: TextStyle,
    val singleLine: Boolean,
    val placeholderStyle: TextStyle,
    val selectionColors: w0_2,
    val visualTransformation: v0_2,
    val maxLines: Int,
    val minLinesCount: Int,
    val onFocusChange: Function1<*, *>,
    val interactionSource: MutableInteractionSource,
    val decorator: z0.O_2,
    val shape: o0.c_2
) : Function2<Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?) {
        // Entry point for callers that hold only the generic type; p1 must be an o_2 and p2 a
        // Number, or the casts throw ClassCastException.
        invoke(p1 as o_2, (p2 as Number).toInt())
    }

    operator fun invoke(composer: o_2, changed: Int) {
        val nullString: Modifier = Modifier
        // When the low two bits of changed equal 2 and composer.y() is true, only composer.O()
        // runs and no part of the field is built on this pass.
        if ((changed and 3) == 2 && composer.y()) {
            composer.O()
        } else {
            val backend = this.state
            val newState = backend.currentValue()
            composer.V(-1110637168)
            val maxLength = this.minLines
            val overflow = this.onValueChange
            // Boolean or, unlike ||, evaluates both sides, so every composer check runs on each
            // pass whatever the earlier ones return.
            val valueHandlerChanged = composer.e(maxLength) or composer.g(overflow) or composer.i(backend) or composer.g(null)
            var transformedText = composer.I()
            val createSpacer = g0.k_2.a
            if (valueHandlerChanged || transformedText === createSpacer) {
                // The handler forwards a new value to the state only when its text length is at
                // most maxLength. With a limit of 10, an 11-character value is dropped and
                // onValueChange is invoked instead, leaving the state unchanged.
                transformedText = MaxLengthTextChangeHandler(maxLength, overflow, backend)
                composer.g0(transformedText)
            }
            val onValueChangeHandler = transformedText as (y_2) -> Unit
            composer.p(false)

            composer.V(-1110622820)
            val enabled: Boolean = this.enabled
            val keyHandlerChanged = composer.h(enabled) or composer.i(backend)
            var onKeyEvent = composer.I()
            if (keyHandlerChanged || onKeyEvent === createSpacer) {
                // Rebuilt whenever enabled or the state changes, since the handler captures both.
                onKeyEvent = KeyPreviewHandler(enabled, backend)
                composer.g0(onKeyEvent)
            }
            val keyHandler = onKeyEvent as (KeyEvent) -> Boolean
            composer.p(false)
            // onPreviewKeyEvent runs the handler before the event reaches the focused child, and a
            // true result consumes the event there.
            var container = this.modifier.onPreviewKeyEvent(keyHandler)

            val padding = this.contentPadding
            val density = this.density
            val direction = this.layoutDirection
            // Both paddings are converted to pixels with the current density, so SelectionDrawer
            // receives pixel values, which it passes to each decoration's draw call.
            val topPadding = with(density) { padding.b.toPx() }
            val sidePadding = with(density) { androidx.compose.foundation.layout.a_2.f(padding, direction).toPx() }
            // drawBehind paints the merged span decorations beneath the field's content on every
            // draw.
            container = container.drawBehind(SelectionDrawer(backend, topPadding, sidePadding))

            val keyboardActions2 = this.keyboardActions
            val containsKeyboardAction: Boolean = keyboardActions2 != null
            composer.V(-1110599309)
            val paddingChanged = composer.g(density) or composer.g(padding) or composer.g(direction) or composer.i(backend)
            // Gestures depend on the padding inputs plus keyboardActions, so a change in any of
            // them rebuilds TextFieldGestures.
            val gesturesChanged = composer.g(keyboardActions2) or paddingChanged
            var gestureHandler = composer.I()
            if (gesturesChanged || gestureHandler === createSpacer) {
                val created = TextFieldGestures(this.density, this.state, padding, this.layoutDirection, this.keyboardActions, 1)
                composer.g0(created)
                gestureHandler = created
            }
            val gestureBlock = gestureHandler as Function2<*, *, *>
            composer.p(false)
            // containsKeyboardAction tells the gesture factory whether keyboardActions was
            // supplied.
            container = s0.a_2.a(container, GestureModifierFactory(0, gestureBlock, containsKeyboardAction))

            composer.V(-1110559970)
            val focusModifier: Modifier
            // A disabled field gets the bare Modifier, so no focus callback is attached.
            if (!enabled) {
                focusModifier = nullString
            } else {
                composer.V(-1110556188)
                var focusCallback = composer.I()
                // This callback has no inputs to check, so it is built once and reused on every
                // later pass.
                if (focusCallback === createSpacer) {
                    focusCallback = SharedLambda(29)
                    composer.g0(focusCallback)
                }
                val onFocus = focusCallback as Function1<*, *>
                composer.p(false)
                focusModifier = androidx.compose.ui.focus.a_2.a(onFocus)
            }
            composer.p(false)
            container = container.then(focusModifier)

            composer.V(-1110552831)
            var rememberedScope = composer.I()
            // The scope is created only when nothing is stored yet, and it is then kept across
            // passes.
            if (rememberedScope === createSpacer) {
                rememberedScope = g0.b_2.m(composer)
                composer.g0(rememberedScope)
            }
            val coroutineScope = rememberedScope as CoroutineScope
            composer.p(false)
            container = container.then(nullString)

            val transformation = backend.visualTransformationState.value
            composer.V(-1110515896)
            val focusChangeCallback = this.onFocusChange
            val layoutChanged = composer.i(backend) or composer.g(density) or composer.g(focusChangeCallback)
            var layoutCallback = composer.I()
            if (layoutChanged || layoutCallback === createSpacer) {
                // The layout handler captures state, density and onFocusChange, so a change to any
                // of them rebuilds it.
                layoutCallback = LayoutResultHandler(backend, density, focusChangeCallback, 3)
                composer.g0(layoutCallback)
            }
            val onTextLayout = layoutCallback as (J_2) -> Unit
            composer.p(false)

            // The current value, the cached change handler and the assembled modifier come first.
            // The transformation read from the state sits after the field's own
            // visualTransformation, maxLines and minLinesCount.
            S.E_2.c(
                newState,
                onValueChangeHandler,
                container,
                this.singleLine,
                this.enabled,
                this.placeholderStyle,
                this.selectionColors,
                this.visualTransformation,
                false,
                this.maxLines,
                this.minLinesCount,
                transformation,
                onTextLayout,
                this.interactionSource,
                this.decorator,
                this.shape,
                composer,
                0,
                0,
                0
            )
        }
    }
}

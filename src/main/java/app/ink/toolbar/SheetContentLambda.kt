/*
 * Renders one of three Compose bodies behind a single va.f_2 lambda, picked by the mode that the
 * chosen constructor fixes. The six Any fields are shared slots whose types and roles differ per
 * mode, so b must cast them exactly as the matching constructor stored them. Each branch casts its
 * arguments to a k0_2 padding scope, a g0.o_2 composer and an Int flag, may skip its body, then
 * emits a layout node and its children. Callback objects are rebuilt only when an input check
 * reports a change or the value read back equals the g0.k_2.a sentinel.
 */
package app.ink.toolbar

import I.k0_2
import android.content.Context
import androidx.compose.foundation.layout.FillElement
import app.dispatch.DispatchingAction
import app.functions.LambdaDispatcher
import app.notes.home.FunctionAdapter
import app.notes.ui2.MappingFunction
import app.notes.ui2.PickerActions
import app.ui.AdPolicy
import app.ui.ProgressState
import app.ui.compose4.ComposeSupportKt
import app.ui3.SettingsContent
import app.ui3.UiLambda
import app.ui4.ScreenComposables
import buttons.ActionButtonKt
import calendar.CalendarState
import calendarview.CalendarViewKt
import dimens.Dimens
import app.model.ViewType
import g0.Q0_2
import g0.d0_2
import g0.i0_2
import imagestate.ImageState
import k2.HashCombiner
import notes.ContentState
import notes.state.FilterState
import sheet.SheetController
import sheet.SheetState
import theme.AppColors
import app.theme.ConfettiButtonKt
import viewer.ViewerModel
import viewersource.ViewerSource
import viewerui.ViewerKt
import xa.BaseDecoder

class SheetContentLambda : va.f_2<Any?, Any?, Any?, Any?> {
    // Selects which of the four composable bodies this instance renders.
    @JvmField val mode: Int
    /**
     * Mode 1 stores a g0.X_2 here, mode 2 stores an ImageState and mode 3 stores a va.c_2, so this
     * slot can only be read through the cast that matches the mode.
     */
    @JvmField val state: Any
    @JvmField val context: Any
    /**
     * Holds an AdPolicy in modes 1 and 3, whose show method becomes a button callback, and a
     * CalendarState in mode 2.
     */
    @JvmField val callback: Any
    @JvmField val action: Any
    @JvmField val expanded: Any
    /**
     * In mode 1 this holds the nullable text, in mode 2 the hidden flag shared with
     * SettingsContent, and in mode 3 a va.a_2 passed to SelectionActions.
     */
    @JvmField val stateHolder: Any

    /**
     * Builds the mode 2 viewer body: stateHolder and expanded must hold Boolean values, because b
     * casts their value properties to Boolean.
     */
    constructor(state: ViewerModel, context: ImageState, stateHolder: g0.X_2<*>, callback: CalendarState, action: ProgressState, expanded: g0.X_2<*>) {
        mode = 2
        this.state = state
        this.context = context
        this.stateHolder = stateHolder
        this.callback = callback
        this.action = action
        this.expanded = expanded
    }

    /**
     * Builds the mode 3 notes body. action and context go straight to NotesList, and expanded is
     * wrapped in a FunctionAdapter before NotesList receives it.
     */
    constructor(state: FilterState, action: va.c_2<*, *>, context: va.c_2<*, *>, expanded: va.c_2<*, *>, callback: AdPolicy, stateHolder: va.a_2<*>) {
        mode = 3
        this.state = state
        this.action = action
        this.context = context
        this.expanded = expanded
        this.callback = callback
        this.stateHolder = stateHolder
    }

    /**
     * Builds the mode 1 body. stateHolder must hold a String or null, and action and expanded must
     * hold Boolean values, because b casts them that way.
     */
    constructor(state: va.a_2<*>, stateHolder: g0.X_2<*>, context: g0.X_2<*>, action: g0.X_2<*>, callback: AdPolicy, expanded: g0.X_2<*>) {
        mode = 1
        this.state = state
        this.stateHolder = stateHolder
        this.context = context
        this.action = action
        this.callback = callback
        this.expanded = expanded
    }

    /**
     * Any mode other than 1 or 2 reaches the else branch, which casts state to FilterState. Every
     * branch returns app.util.C_2.a.
     */
    override fun b(scope: Any?, composerArg: Any?, changedArg: Any?): Any {
        when (mode) {
            // Mode 0 (the recording sheet's body: the sheet, then its 65 dp banner) is in
            // xa/RecordingSheet.kt, with its constructor.
            1 -> {
                // Column showing the text content and, when visible, the action button box.
                val padding = scope as k0_2
                val composer = composerArg as g0.o_2
                val changed = (changedArg as Number).toInt()
                // If bits 6 of changed are clear, they are filled with 4 when composer.g(padding)
                // is true and 2 otherwise. Skipping needs the masked value to equal 18 and
                // composer.y() to be true. For example, changed 16 with g false gives 18, so the
                // body is skipped if y() holds, while g true gives 20, 20 and 0x13 is 16, and the
                // body runs.
                if (((if ((changed and 6) == 0) changed or (if (composer.g(padding)) 4 else 2) else changed) and 0x13) == 18 && composer.y()) {
                    composer.O()
                } else {
                    val modifier: s0.o_2 = s0.o_2.a
                    // Unlike mode 3, the scope padding is applied to layout.c_2.c rather than to
                    // the bare modifier.
                    val padded: s0.r_2 = androidx.compose.foundation.layout.a_2.l(androidx.compose.foundation.layout.c_2.c, padding)
                    val horizontal: s0.h_2 = s0.c_2.n
                    val columnPolicy: I.y_2 = I.w_2.a(I.m.e, horizontal, composer, 54)
                    val keyHash = composer.P
                    val locals: i0_2 = composer.m()
                    val materialized: s0.r_2 = s0.a_2.c(composer, padded)
                    val factory: R0.i_2 = R0.j_2.b
                    // composer.O decides between composer.l(factory) and composer.j0(). The same
                    // pattern repeats for the inner box and in both other branches.
                    composer.Z()
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.j0()
                    }
                    val setPolicy: R0.h_2 = R0.j_2.f
                    g0.b_2.y(composer, columnPolicy, setPolicy)
                    val setLocals: R0.h_2 = R0.j_2.e
                    g0.b_2.y(composer, locals, setLocals)
                    val setHash: R0.h_2 = R0.j_2.g
                    // HashCombiner.v runs only when composer.O is true or the value read from
                    // composer.I() differs from keyHash, so an unchanged hash is not written
                    // again.
                    if (composer.O || composer.I() != keyHash) {
                        HashCombiner.v(keyHash, composer, keyHash, setHash)
                    }
                    val setModifier: R0.h_2 = R0.j_2.d
                    g0.b_2.y(composer, materialized, setModifier)
                    composer.V(-346009373)
                    val textState: Q0_2<*> = stateHolder as g0.X_2<*>
                    // When the text is null, the column gets no children: the text view, the
                    // button box and the trailing spacer are all skipped, and only the group and
                    // node ends at the bottom run.
                    if (textState.value != null) {
                        val text = textState.value as String
                        composer.V(-346005200)
                        val onResult = state as va.a_2<*>
                        val resultChanged = composer.g(onResult)
                        var handler = composer.I()
                        val empty: g0.S_2 = g0.k_2.a
                        val visibleState: Q0_2<*> = action as g0.X_2<*>
                        // The LambdaDispatcher is rebuilt when onResult changed or nothing is
                        // stored yet. It captures context and visibleState as they are at that
                        // moment, together with the tag 13.
                        if (resultChanged || handler == empty) {
                            handler = LambdaDispatcher(onResult, context as g0.X_2<*>, visibleState, 13)
                            composer.g0(handler)
                        }
                        val onChange = handler as va.c_2<*, *>
                        composer.p(false)
                        ga.j_2.i(text, onChange, composer, 6)
                        // The box gets a 16f value in the fourth padding position and a size taken
                        // from Dimens.buttonAreaHeight. It is emitted whenever text is present,
                        // even if the button inside is hidden.
                        val boxModifier: s0.r_2 = androidx.compose.foundation.layout.c_2.d(androidx.compose.foundation.layout.a_2.q(modifier, 0f, 0f, 0f, 16f, 7), Dimens.buttonAreaHeight)
                        val boxPolicy: P0.J_2 = I.s_2.d(s0.c_2.a, false)
                        val boxHash = composer.P
                        val boxLocals: i0_2 = composer.m()
                        val boxMaterialized: s0.r_2 = s0.a_2.c(composer, boxModifier)
                        composer.Z()
                        if (composer.O) {
                            composer.l(factory)
                        } else {
                            composer.j0()
                        }
                        g0.b_2.y(composer, boxPolicy, setPolicy)
                        g0.b_2.y(composer, boxLocals, setLocals)
                        if (composer.O || composer.I() != boxHash) {
                            HashCombiner.v(boxHash, composer, boxHash, setHash)
                        }
                        g0.b_2.y(composer, boxMaterialized, setModifier)
                        composer.V(903928548)
                        // The button appears only when visibleState is true and expanded is false.
                        // With visible true and expanded true, the box stays empty.
                        if (visibleState.value as Boolean && !((expanded as g0.X_2<*>).value as Boolean)) {
                            composer.V(903932530)
                            val policy = callback as AdPolicy
                            // The check here uses composer.i on the AdPolicy, while the text
                            // handler above uses composer.g on onResult.
                            val policyChanged = composer.i(policy)
                            var showReference = composer.I()
                            if (policyChanged || showReference == empty) {
                                // The reference binds AdPolicy's show method, named by "show()V",
                                // and it is later cast to va.a_2 for ActionButton. The trailing 10
                                // differs from the 18 used in mode 3.
                                showReference = PickerActions(0, policy, AdPolicy::class.java, "show", "show()V", 0, 10)
                                composer.g0(showReference)
                            }
                            val showFunction = showReference as Ba.e_2<*>
                            composer.p(false)
                            ActionButtonKt.ActionButton(null, false, showFunction as va.a_2<*>, composer, 0, 3)
                        }
                        composer.p(false)
                        composer.p(true)
                        // After the box ends, I.d_2.c gets the modifier passed through I.z_2.a at
                        // 0.25f, the same call mode 3 makes with 1.0f for the notes list.
                        I.d_2.c(composer, I.z_2.a(modifier, 0.25f))
                    }
                    composer.p(false)
                    composer.p(true)
                }
                return app.util.C_2.a
            }
            2 -> {
                // Full-screen viewer with two animated overlays.
                val padding = scope as k0_2
                val composer = composerArg as g0.o_2
                val changed = (changedArg as Number).toInt()
                if (((if ((changed and 6) == 0) changed or (if (composer.g(padding)) 4 else 2) else changed) and 0x13) == 18 && composer.y()) {
                    composer.O()
                } else {
                    val modifier: s0.o_2 = s0.o_2.a
                    // The same fill element sizes the outer box and serves as the base of the
                    // viewer's background modifier.
                    val fill: FillElement = androidx.compose.foundation.layout.c_2.c
                    val boxPolicy: P0.J_2 = I.s_2.d(s0.c_2.a, false)
                    val keyHash = composer.P
                    val locals: i0_2 = composer.m()
                    val materialized: s0.r_2 = s0.a_2.c(composer, fill)
                    val factory: R0.i_2 = R0.j_2.b
                    composer.Z()
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.j0()
                    }
                    g0.b_2.y(composer, boxPolicy, R0.j_2.f)
                    g0.b_2.y(composer, locals, R0.j_2.e)
                    val setHash: R0.h_2 = R0.j_2.g
                    if (composer.O || composer.I() != keyHash) {
                        HashCombiner.v(keyHash, composer, keyHash, setHash)
                    }
                    g0.b_2.y(composer, materialized, R0.j_2.d)
                    val boxScope: androidx.compose.foundation.layout.b_2 = androidx.compose.foundation.layout.b_2.a
                    val viewer = state as ViewerModel
                    val source: ViewerSource = viewer.source()
                    composer.V(80669495)
                    // The colors are read inside their own group via
                    // composer.k(ConfettiButtonKt.PrimaryTint) and must be an AppColors.
                    val colors = composer.k(ConfettiButtonKt.PrimaryTint) as AppColors
                    composer.p(false)
                    // The background combines colors.background with 0.75f and shape z0.H_2.a. It
                    // is layered on the fill modifier that Viewer receives.
                    val background: s0.r_2 = androidx.compose.foundation.a_2.a(fill, z0.q_2.b(colors.background, 0.75f), z0.H_2.a)
                    val imageState = context as ImageState
                    ViewerKt.Viewer(source, background, imageState, composer, 512)
                    val hiddenState: Q0_2<*> = stateHolder as g0.X_2<*>
                    // The first overlay uses the inverse of the hidden flag: a hidden value of
                    // false gives visible true, so the overlay animates in.
                    val visible = !(hiddenState.value as Boolean)
                    val aligned: s0.r_2 = boxScope.a(modifier, s0.c_2.g)
                    val fadeIn: y.G_2 = androidx.compose.animation.c_2.e(null, 3)
                    composer.V(1473964243)
                    var enterOffset = composer.I()
                    val empty: g0.S_2 = g0.k_2.a
                    // No input is compared here, so MappingFunction(9) is created once and reused
                    // on every later pass. The exit function below follows the same rule with 10.
                    if (enterOffset == empty) {
                        enterOffset = MappingFunction(9)
                        composer.g0(enterOffset)
                    }
                    val enterOffsetFunction = enterOffset as va.c_2<*, *>
                    composer.p(false)
                    // The enter transition joins fadeIn with the transition built from the cached
                    // MappingFunction(9). The exit transition at the call below pairs fadeOut with
                    // MappingFunction(10).
                    val enterTransition: y.G_2 = fadeIn.a(androidx.compose.animation.c_2.l(null, enterOffsetFunction, 1))
                    val fadeOut: y.H_2 = androidx.compose.animation.c_2.f(null, 3)
                    composer.V(1473966355)
                    var exitOffset = composer.I()
                    if (exitOffset == empty) {
                        exitOffset = MappingFunction(10)
                        composer.g0(exitOffset)
                    }
                    val exitOffsetFunction = exitOffset as va.c_2<*, *>
                    composer.p(false)
                    // The overlay is aligned with s0.c_2.g and renders a UiLambda over callback,
                    // action and the viewer, with tag 11.
                    g3.a_2.d(visible, aligned, enterTransition, fadeOut.a(androidx.compose.animation.c_2.m(null, exitOffsetFunction, 1)), null, o0.d_2.e(2138850243, UiLambda(callback as CalendarState, action as ProgressState, viewer, 11), composer), composer, 200064, 16)
                    // The second overlay follows the expanded flag, is padded by the scope and
                    // aligned with s0.c_2.c, and receives hiddenState. That is the same holder
                    // that decides the first overlay's visibility.
                    g3.a_2.d((expanded as g0.X_2<*>).value as Boolean, boxScope.a(androidx.compose.foundation.layout.a_2.l(modifier, padding), s0.c_2.c), y.G_2.b, y.H_2.b, null, o0.d_2.e(1023824940, SettingsContent(5, imageState, hiddenState), composer), composer, 196608, 16)
                    composer.p(true)
                }
                return app.util.C_2.a
            }
            else -> {
                // Notes list, empty state or placeholder depending on the filter state.
                val padding = scope as k0_2
                val composer = composerArg as g0.o_2
                val changed = (changedArg as Number).toInt()
                if (((if ((changed and 6) == 0) changed or (if (composer.g(padding)) 4 else 2) else changed) and 0x13) == 18 && composer.y()) {
                    composer.O()
                } else {
                    val modifier: s0.o_2 = s0.o_2.a
                    val padded: s0.r_2 = androidx.compose.foundation.layout.a_2.l(modifier, padding)
                    // This column uses I.m.c, s0.c_2.m and flag 0, where mode 1 used I.m.e,
                    // s0.c_2.n and 54.
                    val columnPolicy: I.y_2 = I.w_2.a(I.m.c, s0.c_2.m, composer, 0)
                    val keyHash = composer.P
                    val locals: i0_2 = composer.m()
                    val materialized: s0.r_2 = s0.a_2.c(composer, padded)
                    val factory: R0.i_2 = R0.j_2.b
                    composer.Z()
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.j0()
                    }
                    g0.b_2.y(composer, columnPolicy, R0.j_2.f)
                    g0.b_2.y(composer, locals, R0.j_2.e)
                    val setHash: R0.h_2 = R0.j_2.g
                    if (composer.O || composer.I() != keyHash) {
                        HashCombiner.v(keyHash, composer, keyHash, setHash)
                    }
                    g0.b_2.y(composer, materialized, R0.j_2.d)
                    val filterState = state as FilterState
                    // Any FilterState that is not ContentState.Success falls through to
                    // Placeholder.
                    if (filterState is ContentState.Success) {
                        composer.V(-517245438)
                        val success = filterState as ContentState.Success
                        // An empty notes list shows EmptyNotes only: neither NotesList nor
                        // SelectionActions is emitted, even in selection mode.
                        if (success.notes.isEmpty()) {
                            composer.V(-517226559)
                            ScreenComposables.EmptyNotes(0, composer)
                            composer.p(false)
                        } else {
                            composer.V(-517140193)
                            // The view type in this branch is always GRID, whatever the filter
                            // state holds.
                            val viewType = ViewType.GRID
                            val weighted: s0.r_2 = I.z_2.a(modifier, 1.0f)
                            composer.V(814616134)
                            val onItem = expanded as va.c_2<*, *>
                            val itemChanged = composer.g(onItem)
                            var adapter = composer.I()
                            val empty: g0.S_2 = g0.k_2.a
                            // The FunctionAdapter wraps the expanded callback with tag 5. It is
                            // rebuilt when composer.g reports that the callback changed or nothing
                            // is stored yet.
                            if (itemChanged || adapter == empty) {
                                adapter = FunctionAdapter(onItem, 5)
                                composer.g0(adapter)
                            }
                            val adapted = adapter as va.c_2<*, *>
                            composer.p(false)
                            // NotesList gets the list weighted at 1.0f, the selection flag and set
                            // from Success, context as a further callback, and the adapted item
                            // handler.
                            BaseDecoder.NotesList(success.notes, action as va.c_2<*, *>, weighted, viewType, success.inSelectedMode, success.selectedNotes, null, context as va.c_2<*, *>, adapted, composer, 3072, 64)
                            // The selection actions come after the list only in selection mode.
                            // They combine AdPolicy's show reference, with tag 18, and the
                            // stateHolder callback.
                            if (success.inSelectedMode) {
                                composer.V(814622137)
                                val policy = callback as AdPolicy
                                val policyChanged = composer.i(policy)
                                var showReference = composer.I()
                                if (policyChanged || showReference == empty) {
                                    showReference = PickerActions(0, policy, AdPolicy::class.java, "show", "show()V", 0, 18)
                                    composer.g0(showReference)
                                }
                                val showFunction = showReference as Ba.e_2<*>
                                composer.p(false)
                                ScreenComposables.SelectionActions(showFunction as va.a_2<*>, stateHolder as va.a_2<*>, composer, 0)
                            }
                            composer.p(false)
                        }
                        composer.p(false)
                    } else {
                        composer.V(-516352731)
                        // Placeholder fills the column whenever the state is not
                        // ContentState.Success.
                        ComposeSupportKt.Placeholder(null, composer, 0)
                        composer.p(false)
                    }
                    composer.p(true)
                }
                return app.util.C_2.a
            }
        }
    }
}

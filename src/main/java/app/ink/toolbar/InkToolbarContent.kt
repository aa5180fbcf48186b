/*
 * Renders several pieces of an ink toolbar and a note widget through one function object whose
 * integer kind picks the rendering path. Each constructor stores up to three untyped values in
 * input, content and extra. invoke casts them to the types the chosen path needs, so a kind paired
 * with the wrong values fails with ClassCastException on first render. Kind 0 lays out a styled
 * container around nested content, kind 1 draws a text button, kind 2 draws one of two icon
 * buttons, kind 3 draws one icon button per ink tool, and the remaining kinds draw a note through
 * NoteWidget. Click actions are reused until a change check fires, and tool icons are built once
 * and kept in static holders.
 */
package app.ink.toolbar

import I.k0_2
import actions.TextAction
import android.content.Context
import components.ToolbarButtons
import d0.Q2_2
import d0.R2_2
import d0.e0_2
import d0.j3_2
import editor.EditorState
import g0.c0_2
import ink.ToolbarState
import layouts.ComposableContent
import app.model.Note
import selection.SelectToolAction
import theme.AppColors
import theme.ColorLocals
import tools.InkTool
import tools.InkToolType
import widget.NoteWidget

/**
 * Implements va.e_2 through invoke, which takes the composer and the changed value as Any? and
 * returns what the chosen render method returns; every method shown returns app.util.C_2.a.
 */
class InkToolbarContent : va.e_2 {
    /**
     * Selects the render path in invoke. 0 goes to invoke4, 1 to invoke1, 2 to invoke2 and 3 to
     * invoke3. Every other value, including the 4 set by the widget constructor, goes to invoke0.
     */
    @JvmField
    val kind: Int

    /**
     * input, content and extra are untyped slots whose meaning depends on kind. Each render method
     * casts them again on every call, and nothing checks them at construction.
     */
    @JvmField
    val input: Any?

    @JvmField
    val content: Any?

    @JvmField
    val extra: Any?

    constructor(padding: k0_2, alignment: s0.d_2, columnContent: o0.c_2) {
        // Only this constructor yields kind 0, so padding, alignment and column content reach
        // invoke4 as input, content and extra.
        kind = 0
        input = padding
        content = alignment
        extra = columnContent
    }

    /**
     * The only way to get kinds 1 to 3, so callers must match the slots to the kind. Kind 1 needs
     * input U.g_2, content va.c_2 and extra Context. Kind 2 needs input EditorState with both
     * content and extra as va.a_2. Kind 3 needs input ToolbarState, content va.a_2 and extra c0_2.
     * content is declared ga.f_2 here, so the value must also be castable to the type the render
     * method expects.
     */
    constructor(input: Any?, content: ga.f_2, extra: Any?, kind: Int) {
        this.kind = kind
        this.input = input
        this.content = content
        this.extra = extra
    }

    /**
     * Stores the glance id, NoteWidget and note holder for invoke0. Kind 4 has no case of its own
     * in invoke and reaches invoke0 through the else branch.
     */
    constructor(widget: p2.W_2, glanceId: p2.c_2, noteWidget: NoteWidget, note: g0.X_2) {
        kind = 4
        input = glanceId
        content = noteWidget
        extra = note
    }

    // Each kind renders a different piece of composable content.
    override fun invoke(composer: Any?, changed: Any?): Any? {
        // composer must be a g0.o_2 and changed a Number; changed is narrowed to Int before it
        // reaches the render method.
        when (kind) {
            0 -> return invoke4(composer as g0.o_2, (changed as Number).toInt())
            1 -> return invoke1(composer as g0.o_2, (changed as Number).toInt())
            2 -> return invoke2(composer as g0.o_2, (changed as Number).toInt())
            3 -> return invoke3(composer as g0.o_2, (changed as Number).toInt())
            else -> return invoke0(composer as g0.o_2, (changed as Number).toInt())
        }
    }

    /**
     * Draws the note for an app widget. The note is read from the holder in extra on each call,
     * and a note flagged isDeleted is passed on as null, so NoteWidget.Content gets the same input
     * as when there is no note.
     */
    fun invoke0(composer: g0.o_2, changed: Int): app.util.C_2 {
        // Shared by all five render methods. When the two low bits of changed equal 2 (for example
        // changed = 6, since 6 and 3 = 2) and composer.y() returns true, only composer.O() runs
        // and nothing below is emitted. Any other value, such as 0 or 1, takes the else branch.
        if ((changed and 3) == 2 && composer.y()) {
            composer.O()
        } else {
            val note = (extra as g0.X_2).value as Note?
            val note1 = note?.let {
                if (!it.isDeleted) it else null
            }
            // A null input passes this nullable cast but fails the is check below, so both a
            // missing id and an id of another type end in IllegalArgumentException.
            val glanceId = input as p2.c_2?
            if (glanceId is p2.c_2) {
                val widgetId = glanceId.a
                (content as NoteWidget).Content(widgetId, note1, composer)
            } else {
                throw IllegalArgumentException("This method only accepts App Widget Glance Id")
            }
        }
        return app.util.C_2.a
    }

    fun invoke1(composer: g0.o_2, changed: Int): app.util.C_2 {
        if ((changed and 3) == 2 && composer.y()) {
            composer.O()
        } else {
            val text = V3.m.s(2131820697, composer)
            val modifier = I.d_2.j(
                I.d_2.m(
                    androidx.compose.foundation.layout.a_2.n(
                        androidx.compose.foundation.layout.c_2.c(s0.o_2.a, 1.0f), 8f, 32f
                    )
                )
            )
            val state = input as U.g_2
            // The third argument to textButton is true only when state.c().b is non-empty; an
            // empty value gives false.
            val hasText = state.c().b.isNotEmpty()
            composer.V(1392912840)
            val stateChanged = composer.g(state)
            val callback = content as va.c_2
            // Kotlin's or on Booleans does not short-circuit, so composer.g and composer.i run for
            // every input even after one has returned true.
            val callbackChanged = stateChanged or composer.g(callback)
            val context = extra as Context
            val anyChanged = callbackChanged or composer.i(context)
            var onClick = composer.I()
            // The action from composer.I() is reused unless a check above returned true or the
            // slot holds the g0.k_2.a marker. In that case a new TextAction is stored with
            // composer.g0 so the next call can pick it up.
            if (anyChanged || onClick == g0.k_2.a) {
                onClick = TextAction(state, callback, context, 7)
                composer.g0(onClick)
            }
            // Closes the span opened by composer.V(1392912840); the V and p(false) calls must stay
            // paired.
            composer.p(false)
            ToolbarButtons.textButton(text, modifier, hasText, 0L, 0L, 0, 0, onClick as va.a_2, composer, 0, 120)
        }
        return app.util.C_2.a
    }

    /**
     * Shows exactly one icon button, chosen by the Boolean in state.showSettings. True uses the
     * action in content with the V7.c_2.m() icon; false uses the action in extra with the
     * V3.q_2.A() icon. Each branch has its own string resource as description.
     */
    fun invoke2(composer: g0.o_2, changed: Int): app.util.C_2 {
        if ((changed and 3) == 2 && composer.y()) {
            composer.O()
        } else {
            val state = input as EditorState
            // Each branch opens its own composer.V key (396516354 or 396746002) and closes it with
            // composer.p(false), so the two branches never share a key.
            if (state.showSettings.value as Boolean) {
                composer.V(396516354)
                val icon = V7.c_2.m()
                val description = V3.m.s(2131821091, composer)
                ToolbarButtons.iconButton(
                    content as va.a_2, icon, null, 0.0f, false, description, null, 0.0f, null, composer, 0, 476
                )
                composer.p(false)
            } else {
                composer.V(396746002)
                val icon = V3.q_2.A()
                val description = V3.m.s(2131820546, composer)
                ToolbarButtons.iconButton(
                    extra as va.a_2, icon, null, 0.0f, false, description, null, 0.0f, null, composer, 0, 476
                )
                composer.p(false)
            }
        }
        return app.util.C_2.a
    }

    /**
     * Emits one icon button per entry of state.tools, in list order. Each entry is cast to
     * InkTool. Its type tool.c picks the icon and its colour tool.a feeds the tint. The click
     * action is a SelectToolAction built from the index, the content callback, the state, the tool
     * and extra.
     */
    fun invoke3(composer: g0.o_2, changed: Int): app.util.C_2 {
        if ((changed and 3) == 2 && composer.y()) {
            composer.O()
        } else {
            val state = input as ToolbarState
            // The size is read once before the loop, and each index reads the list again by
            // position.
            val size = (state.tools as q0.r_2).size
            for (index in 0 until size) {
                val tool = (state.tools as q0.r_2)[index] as InkTool
                // Wraps each tool in a composer.S span keyed by its type and closed by the
                // composer.p(false) at the end of the loop body, so two tools of the same type get
                // the same key.
                composer.S(-1074685187, tool.c)
                val type = tool.c
                // Icons are built once and cached in their static holders.
                val icon: F0.f_2 = when (type.ordinal) {
                    0 -> {
                        var cached = V3.c_2.h
                        if (cached == null) {
                            // Every builder uses a 32 by 32 size and viewport. Paths are added
                            // with F0.e_2.b and frozen by builder.c() before being stored in the
                            // holder.
                            val builder = F0.e_2("InkMarker", 32.0f, 32.0f, 32.0f, 32.0f, 0L, 0, false, 224)
                            val fill = z0.O_2(z0.H_2.e(4278190080L))
                            val path = j3_2.d(7.771f, 28.638f, 6.463f, 27.33f)
                            path.u(5.178f, 28.613f)
                            path.o(4.923f, 28.868f, 4.623f, 28.997f, 4.277f, 29.0f)
                            path.o(3.93f, 29.003f, 3.632f, 28.874f, 3.384f, 28.613f)
                            path.o(3.128f, 28.358f, 3.0f, 28.059f, 3.0f, 27.715f)
                            path.o(3.0f, 27.372f, 3.127f, 27.073f, 3.382f, 26.818f)
                            path.u(4.667f, 25.533f)
                            path.u(3.359f, 24.208f)
                            path.u(23.191f, 4.381f)
                            path.o(23.444f, 4.127f, 23.733f, 4.0f, 24.056f, 4.0f)
                            path.o(24.38f, 4.0f, 24.668f, 4.127f, 24.92f, 4.381f)
                            path.u(27.621f, 7.08f)
                            path.o(27.874f, 7.332f, 28.0f, 7.621f, 28.0f, 7.944f)
                            path.o(28.0f, 8.268f, 27.874f, 8.556f, 27.621f, 8.809f)
                            path.u(7.771f, 28.638f)
                            path.g()
                            path.w(14.447f, 15.359f)
                            path.u(5.577f, 24.21f)
                            path.u(7.788f, 26.42f)
                            path.u(16.641f, 17.552f)
                            path.u(14.447f, 15.359f)
                            path.g()
                            F0.e_2.b(builder, path.b, 0, fill, null, 0.0f, 0, 0, 4.0f)
                            cached = builder.c()
                            V3.c_2.h = cached
                        }
                        cached
                    }
                    1 -> {
                        var cached = V3.k_2.h
                        if (cached == null) {
                            val builder = F0.e_2("InkPen", 32.0f, 32.0f, 32.0f, 32.0f, 0L, 0, false, 224)
                            val fill = z0.O_2(z0.H_2.c(0))
                            val stroke = z0.O_2(z0.H_2.e(4278190080L))
                            val nodes = ArrayList<Any>(32)
                            nodes.add(F0.n_2(18.6665f, 8.0f))
                            nodes.add(F0.m(27.9998f, 17.3333f))
                            nodes.add(F0.m(22.6665f, 22.6667f))
                            // This icon and the highlighter each make two F0.e_2.b calls on one
                            // builder, so two separate paths go into one frozen icon.
                            F0.e_2.b(builder, nodes, 0, fill, stroke, 2.0f, 1, 1, 4.0f)
                            val fill1 = z0.O_2(z0.H_2.c(0))
                            val stroke1 = z0.O_2(z0.H_2.e(4278190080L))
                            val path = j3_2.d(5.3333f, 26.6668f, 7.6906f, 24.3094f)
                            path.w(7.7706f, 24.2294f)
                            path.o(8.4781f, 24.9362f, 9.4372f, 25.3331f, 10.4373f, 25.3331f)
                            path.o(11.4373f, 25.3331f, 12.3964f, 24.9362f, 13.1039f, 24.2294f)
                            path.u(27.2186f, 10.1148f)
                            path.o(27.4663f, 9.8671f, 27.6628f, 9.5731f, 27.7969f, 9.2495f)
                            path.o(27.931f, 8.9259f, 28.0f, 8.5791f, 28.0f, 8.2288f)
                            path.o(28.0f, 7.8785f, 27.931f, 7.5316f, 27.7969f, 7.208f)
                            path.o(27.6628f, 6.8844f, 27.4663f, 6.5904f, 27.2186f, 6.3428f)
                            path.u(25.6573f, 4.7814f)
                            path.o(25.4096f, 4.5337f, 25.1156f, 4.3372f, 24.792f, 4.2031f)
                            path.o(24.4684f, 4.069f, 24.1215f, 4.0f, 23.7713f, 4.0f)
                            path.o(23.421f, 4.0f, 23.0741f, 4.069f, 22.7505f, 4.2031f)
                            path.o(22.4269f, 4.3372f, 22.1329f, 4.5337f, 21.8853f, 4.7814f)
                            path.u(7.7706f, 18.8961f)
                            path.o(7.0638f, 19.6036f, 6.6669f, 20.5627f, 6.6669f, 21.5628f)
                            path.o(6.6669f, 22.5628f, 7.0638f, 23.5219f, 7.7706f, 24.2294f)
                            path.g()
                            F0.e_2.b(builder, path.b, 0, fill1, stroke1, 2.0f, 1, 1, 4.0f)
                            cached = builder.c()
                            V3.k_2.h = cached
                        }
                        cached
                    }
                    2 -> {
                        var cached = V3.m.h
                        if (cached == null) {
                            val builder = F0.e_2("InkPencil", 32.0f, 32.0f, 32.0f, 32.0f, 0L, 0, false, 224)
                            val stroke = z0.O_2(z0.H_2.e(4278190080L))
                            val path = j3_2.d(3.702f, 26.377f, 4.511f, 20.828f)
                            path.o(4.56f, 20.465f, 4.726f, 20.128f, 4.984f, 19.868f)
                            path.u(20.666f, 4.165f)
                            path.o(20.869f, 3.959f, 21.121f, 3.809f, 21.399f, 3.73f)
                            path.o(21.677f, 3.65f, 21.971f, 3.644f, 22.252f, 3.711f)
                            path.o(23.692f, 4.109f, 24.997f, 4.889f, 26.028f, 5.969f)
                            path.o(27.105f, 7.008f, 27.881f, 8.32f, 28.271f, 9.764f)
                            path.o(28.338f, 10.045f, 28.332f, 10.339f, 28.252f, 10.617f)
                            path.o(28.172f, 10.895f, 28.022f, 11.148f, 27.816f, 11.351f)
                            path.u(12.118f, 27.033f)
                            path.o(11.857f, 27.291f, 11.52f, 27.457f, 11.156f, 27.505f)
                            path.u(5.608f, 28.315f)
                            path.o(5.346f, 28.353f, 5.079f, 28.329f, 4.828f, 28.244f)
                            path.o(4.577f, 28.16f, 4.349f, 28.018f, 4.163f, 27.829f)
                            path.o(3.978f, 27.64f, 3.839f, 27.41f, 3.759f, 27.158f)
                            path.o(3.679f, 26.905f, 3.659f, 26.638f, 3.702f, 26.376f)
                            path.w(17.699f, 7.152f)
                            path.u(24.85f, 14.303f)
                            // The fill position is null here, while the marker and pen pass z0.O_2
                            // values.
                            F0.e_2.b(builder, path.b, 0, null, stroke, 2.0f, 1, 1, 4.0f)
                            cached = builder.c()
                            V3.m.h = cached
                        }
                        cached
                    }
                    3 -> {
                        var cached = V7.d_2.h
                        if (cached == null) {
                            val builder = F0.e_2("InkHighlighter", 32.0f, 32.0f, 32.0f, 32.0f, 0L, 0, false, 224)
                            val stroke = z0.O_2(z0.H_2.e(4278190080L))
                            val nodes = ArrayList<Any>(32)
                            nodes.add(F0.n_2(12.0f, 14.6665f))
                            nodes.add(F0.m(4.0f, 22.6665f))
                            nodes.add(F0.A_2(26.6665f))
                            nodes.add(F0.l(16.0f))
                            nodes.add(F0.m(20.0f, 22.6665f))
                            F0.e_2.b(builder, nodes, 0, null, stroke, 2.0f, 1, 1, 1.0f)
                            val stroke1 = z0.O_2(z0.H_2.e(4278190080L))
                            val nodes1 = ArrayList<Any>(32)
                            nodes1.add(F0.n_2(29.3333f, 15.9999f))
                            nodes1.add(F0.m(23.1999f, 22.1333f))
                            nodes1.add(F0.k_2(22.7015f, 22.6219f, 22.0313f, 22.8955f, 21.3333f, 22.8955f))
                            nodes1.add(F0.k_2(20.6353f, 22.8955f, 19.9651f, 22.6219f, 19.4666f, 22.1333f))
                            nodes1.add(F0.m(12.5333f, 15.1999f))
                            nodes1.add(F0.k_2(12.0447f, 14.7014f, 11.771f, 14.0313f, 11.771f, 13.3333f))
                            nodes1.add(F0.k_2(11.771f, 12.6352f, 12.0447f, 11.9651f, 12.5333f, 11.4666f))
                            nodes1.add(F0.m(18.6666f, 5.33325f))
                            F0.e_2.b(builder, nodes1, 0, null, stroke1, 2.0f, 1, 1, 1.0f)
                            cached = builder.c()
                            V7.d_2.h = cached
                        }
                        cached
                    }
                    4 -> {
                        var cached = V7.c_2.h
                        if (cached == null) {
                            val builder = F0.e_2("InkEraser", 32.0f, 32.0f, 32.0f, 32.0f, 0L, 0, false, 224)
                            val stroke = z0.O_2(z0.H_2.e(4278190080L))
                            val path = j3_2.d(11.6505f, 10.3734f, 6.46249f, 15.6761f)
                            path.o(4.9025f, 17.2707f, 4.1225f, 18.0681f, 4.0171f, 19.0401f)
                            path.o(3.9949f, 19.2463f, 3.9949f, 19.4525f, 4.0171f, 19.6587f)
                            path.o(4.1238f, 20.6321f, 4.9025f, 21.4281f, 6.4625f, 23.0227f)
                            path.u(6.66115f, 23.2254f)
                            path.o(7.4931f, 24.0774f, 7.9105f, 24.5027f, 8.4078f, 24.7881f)
                            path.o(8.6994f, 24.9552f, 9.0056f, 25.0845f, 9.3265f, 25.1761f)
                            path.o(9.8772f, 25.3334f, 10.4678f, 25.3334f, 11.6505f, 25.3334f)
                            path.o(12.8318f, 25.3334f, 13.4238f, 25.3334f, 13.9745f, 25.1761f)
                            path.o(14.2954f, 25.0836f, 14.6012f, 24.9547f, 14.8918f, 24.7894f)
                            path.o(15.3905f, 24.5027f, 15.8065f, 24.0774f, 16.6385f, 23.2254f)
                            path.u(20.4318f, 19.3494f)
                            path.w(11.6505f, 10.3734f)
                            path.u(16.4265f, 5.49741f)
                            path.o(18.2745f, 3.6107f, 19.1998f, 2.6667f, 20.3505f, 2.6667f)
                            path.o(21.5012f, 2.6667f, 22.4252f, 3.6107f, 24.2718f, 5.5001f)
                            path.u(25.2625f, 6.51341f)
                            path.o(27.0878f, 8.3774f, 27.9998f, 9.3108f, 27.9998f, 10.4667f)
                            path.o(27.9998f, 11.6227f, 27.0865f, 12.5547f, 25.2612f, 14.4187f)
                            path.u(20.4318f, 19.3494f)
                            path.w(11.6505f, 10.3734f)
                            path.u(20.4318f, 19.3494f)
                            path.w(13.3332f, 29.3334f)
                            path.q(27.9998f)
                            F0.e_2.b(builder, path.b, 0, null, stroke, 2.0f, 1, 1, 1.0f)
                            cached = builder.c()
                            V7.c_2.h = cached
                        }
                        cached
                    }
                    else -> throw Ga.u_2()
                }
                val isEraserTool = type == InkToolType.ERASER
                // Selection compares with ==, so it relies on InkTool's equals against
                // state.selectedTool().
                val isSelected = tool == state.selectedTool()
                composer.V(-1074669873)
                var color = tool.a
                // Unselected tools, the eraser and tools in the default ink colour use the icon tint.
                val useIconTint: Boolean
                // Traced cases: an unselected tool gives useIconTint true, and a selected eraser
                // also gives true. A selected tool of another type gives true only when
                // z0.q_2.c(tool.a, defaultInk) returns true; otherwise the button keeps tool.a.
                if (isSelected && !isEraserTool) {
                    composer.V(80669495)
                    val colors = composer.k(ColorLocals.localAppColors) as AppColors
                    composer.p(false)
                    useIconTint = z0.q_2.c(color, colors.defaultInk)
                } else {
                    useIconTint = true
                }
                // Closes the composer.V(-1074669873) span opened before the colour is chosen.
                composer.p(false)
                if (useIconTint) {
                    composer.V(80669495)
                    val colors = composer.k(ColorLocals.localAppColors) as AppColors
                    composer.p(false)
                    color = colors.iconTint
                }
                // Matches the 32 by 32 size given to every icon builder above.
                val iconSize = 32f
                // The description is the enum constant's name, not a string resource as in the
                // other buttons.
                val description = type.name
                val modifier = androidx.compose.foundation.layout.a_2.q(s0.o_2.a, 0.0f, 0.0f, 0.0f, 13f, 7)
                composer.V(-1074661995)
                val indexChanged = composer.e(index)
                val onSelect = content as va.a_2
                // All four checks run on every pass because or does not short-circuit. A new
                // SelectToolAction replaces the one from composer.I() only when a check is true or
                // the slot holds g0.k_2.a.
                val anyChanged = indexChanged or composer.g(onSelect) or composer.g(state) or composer.g(tool)
                var onClick = composer.I()
                if (anyChanged || onClick == g0.k_2.a) {
                    onClick = SelectToolAction(index, onSelect, state, tool, extra as c0_2)
                    composer.g0(onClick)
                }
                composer.p(false)
                // Unlike invoke2, this call fills the modifier, colour and size positions, with
                // the chosen colour wrapped in z0.q_2.
                ToolbarButtons.iconButton(
                    onClick as va.a_2, icon, modifier, 0.0f, false, description, z0.q_2(color), iconSize, null,
                    composer, 113246592, 24
                )
                // Closes the per-tool composer.S span opened at the top of the loop body.
                composer.p(false)
            }
        }
        return app.util.C_2.a
    }

    /**
     * Builds a container node step by step. The modifier chain starts from a_2.s0 output, adds the
     * toolbar background and shapes.e, and then the k0_2 value from input. Measurement comes from
     * I.w_2.a with the alignment in content, and the column content in extra runs last.
     */
    fun invoke4(composer: g0.o_2, changed: Int): app.util.C_2 {
        if ((changed and 3) == 2 && composer.y()) {
            composer.O()
        } else {
            val modifier = androidx.compose.foundation.layout.a_2.o(
                xa.a_2.s0(s0.o_2.a, xa.a_2.i0(composer), 14), 16f, 0.0f, 2
            )
            composer.V(80669495)
            val colors = composer.k(ColorLocals.localAppColors) as AppColors
            composer.p(false)
            val background = colors.toolbarBackground
            composer.V(-304014299)
            val shapes = composer.k(R2_2.a) as Q2_2
            composer.p(false)
            // The background step wraps modifier first and a_2.l with input wraps that result.
            // Swapping the nesting changes the order in which the two are applied.
            val paddedModifier = androidx.compose.foundation.layout.a_2.l(
                androidx.compose.foundation.a_2.a(modifier, background, shapes.e), input as k0_2
            )
            // content must be the s0.d_2 alignment given to the kind-0 constructor; I.m.c is
            // passed along with it.
            val measurePolicy = I.w_2.a(I.m.c, content as s0.d_2, composer, 0)
            val keyHash = composer.P
            val localMap = composer.m()
            val materialized = s0.a_2.c(composer, paddedModifier)
            val factory = R0.j_2.b
            // composer.Z() opens a span closed by composer.p(true) at the end. The branch reads
            // the composer.O field, a different member from the composer.O() method used in the
            // guard, and picks composer.l(factory) or composer.j0().
            composer.Z()
            if (composer.O) {
                composer.l(factory)
            } else {
                composer.j0()
            }
            // Each value is paired with its own R0.j_2 setter in a fixed order: measure policy,
            // local map, key hash, then the materialized modifier.
            g0.b_2.y(composer, measurePolicy, R0.j_2.f)
            g0.b_2.y(composer, localMap, R0.j_2.e)
            val setKeyHash = R0.j_2.g
            // The key hash is written only when composer.O is true or composer.I() differs from
            // composer.P; an unchanged hash on a later pass skips the write.
            if (composer.O || composer.I() != keyHash) {
                k2.a_2.v(keyHash, composer, keyHash, setKeyHash)
            }
            g0.b_2.y(composer, materialized, R0.j_2.d)
            composer.V(80669495)
            val colors1 = composer.k(ColorLocals.localAppColors) as AppColors
            composer.p(false)
            val contentColor = colors1.toolbarContent
            // toolbarContent is wrapped in z0.q_2 and handed to e0_2.a.a. The column content from
            // extra, wrapped as ComposableContent(extra, 2) under key 992147862, then runs inside
            // g0.b_2.a with that value.
            g0.b_2.a(
                e0_2.a.a(z0.q_2(contentColor)),
                o0.d_2.e(992147862, ComposableContent(extra as o0.c_2, 2), composer),
                composer,
                56
            )
            // Closes the span opened by composer.Z(); it takes true, unlike the false used to
            // close the V spans.
            composer.p(true)
        }
        return app.util.C_2.a
    }
}

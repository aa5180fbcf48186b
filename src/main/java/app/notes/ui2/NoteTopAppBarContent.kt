/*
 * Lays out the note's top bar inside a row scope: an animated undo/redo group, a button wired to
 * onBackClick, a pin button, and then the caller's actionsContent. The undo/redo group is shown
 * only for editable text notes that have an entry in either history stack. Both locally drawn
 * vector images are built on first use and stored in static fields, AppOpenFlags.colorFillIcon and
 * IconCache.pin, which later passes and other instances reuse. Button tints come from
 * contentColor, tintColor or the theme's primary colour, depending on reminderType and isPinned.
 */
package app.notes.ui2

import app.common.AppHelpers2
import app.common.AppOpenFlags
import app.common.IconCache
import app.compose.util.UiHelpers
import app.drawable.IconPaths
import app.model.ColorCategory
import app.model.NoteType
import app.theme.ThemeColors
import app.theme.ThemeLocals
import app.recorder.ui.ResourceHelper
import app.util.StringBuilders

/**
 * actionsContent is invoked last with the same row scope, so whatever it emits follows the pin
 * button.
 */
class NoteTopAppBarContent(
    @JvmField val noteType: NoteType,
    @JvmField val noteState: ResourceHelper,
    @JvmField val isReadOnly: Boolean,
    @JvmField val onBackClick: va.a_2,
    @JvmField val reminderType: ColorCategory,
    @JvmField val contentColor: Long,
    @JvmField val onPinClick: va.a_2,
    @JvmField val isPinned: Boolean,
    @JvmField val tintColor: Long,
    @JvmField val actionsContent: o0.c_2
) : va.f_2 {
    override fun b(scope: Any?, composerArg: Any?, flagsArg: Any?): Any? {
        val rowScope = scope as I.u0_2
        val composer = composerArg as g0.o_2
        var flags = (flagsArg as Number).toInt()
        // When flags masked with 6 are zero, 4 or 2 is added depending on composer.g(rowScope);
        // for example, flags 16 becomes 20 or 18.
        if ((flags and 6) == 0) {
            flags = flags or if (composer.g(rowScope)) 4 else 2
        }
        // The skip test needs 18 under mask 0x13; flags 18 (2 from the step above plus 16) with
        // composer.y() true calls composer.O() and emits nothing.
        if ((flags and 0x13) == 18 && composer.y()) {
            composer.O()
        } else {
            // All three conditions must hold. For example, a TEXT note with an empty undo stack
            // but one redo entry shows the group, unless isReadOnly is true.
            val undoRedo = noteType == NoteType.TEXT &&
                (!noteState.undoStack.isEmpty() || !noteState.redoStack.isEmpty()) && !isReadOnly
            val enterTransition = androidx.compose.animation.c_2.e(null, 3)
            val exitTransition = androidx.compose.animation.c_2.f(null, 3)
            val paddingModifier = androidx.compose.foundation.layout.a_2.q(s0.o_2.a, 0.0f, 0.0f, 8f, 0.0f, 11)
            // noteState and contentColor are handed to UndoRedoButtons, so both history buttons
            // use the same tint as the unpinned pin button.
            val undoRedoContent = o0.d_2.e(-146454503, UndoRedoButtons(noteState, contentColor), composer)
            // Masking with 0xe keeps the row-scope bits computed above and passes them to both
            // g3.a_2.c and actionsContent.
            val scopeFlags = flags and 0xe
            g3.a_2.c(
                rowScope,
                undoRedo,
                paddingModifier,
                enterTransition,
                exitTransition,
                null,
                undoRedoContent,
                composer,
                scopeFlags or 0x186d80,
                16
            )

            // Vector icon built once and cached
            var colorFillIcon: F0.f_2? = AppOpenFlags.colorFillIcon
            // The image is built only while the static field is null; once it is stored, every
            // later pass skips this block.
            if (colorFillIcon == null) {
                val size = 24.0f
                val builder = F0.e_2("ColorFill", size, size, 24.0f, 24.0f, 0L, 0, false, 224)
                val stroke = z0.O_2(z0.H_2.e(4278190080L))
                val path = IconPaths.pathWithLine(9.50136f, 3.6086f, 2.85328f, 10.1108f)
                with(path) {
                    o(2.5008f, 10.4557f, 2.3027f, 10.9234f, 2.3027f, 11.411f)
                    o(2.3027f, 11.8987f, 2.5008f, 12.3664f, 2.8533f, 12.7113f)
                    u(8.17099f, 17.9132f)
                    o(8.3456f, 18.0842f, 8.553f, 18.2199f, 8.7813f, 18.3124f)
                    o(9.0096f, 18.405f, 9.2543f, 18.4526f, 9.5014f, 18.4526f)
                    o(9.7485f, 18.4526f, 9.9932f, 18.405f, 10.2214f, 18.3124f)
                    o(10.4497f, 18.2199f, 10.6571f, 18.0842f, 10.8317f, 17.9132f)
                    u(17.4789f, 11.411f)
                    u(9.50136f, 3.6086f)
                    g()
                    w(9.50136f, 3.6086f)
                    u(8.17193f, 2.30835f)
                }
                F0.e_2.b(builder, path.b as ArrayList<*>, 0, null, stroke, 2.0f, 1, 1, 1.0f)
                val dropStroke = z0.O_2(z0.H_2.e(4278190080L))
                // The second shape is assembled directly as node objects instead of through a path
                // helper, starts and ends at (19.1799, 14.4392), and is followed by F0.j_2.c.
                val dropNodes = ArrayList<Any>(32)
                with(dropNodes) {
                    add(F0.n_2(19.1799f, 14.4392f))
                    add(F0.k_2(19.1799f, 14.4392f, 22.0005f, 17.1914f, 22.0005f, 18.9331f))
                    add(F0.k_2(22.0005f, 20.4549f, 20.736f, 21.6917f, 19.1799f, 21.6917f))
                    add(F0.k_2(17.6239f, 21.6917f, 16.3707f, 20.4549f, 16.3594f, 18.9331f))
                    add(F0.k_2(16.3688f, 17.1905f, 19.1799f, 14.4392f, 19.1799f, 14.4392f))
                    add(F0.j_2.c)
                }
                // Both shapes go into the same builder before builder.c() produces the single
                // image that is cached.
                F0.e_2.b(builder, dropNodes, 0, null, dropStroke, 2.0f, 1, 1, 1.5f)
                colorFillIcon = builder.c()
                AppOpenFlags.colorFillIcon = colorFillIcon
            }

            composer.V(-900076218)
            val unpinColor: Long
            // ColorCategory.NONE keeps contentColor; any other category reads ThemeLocals.colors
            // and uses its primary colour.
            if (reminderType == ColorCategory.NONE) {
                unpinColor = contentColor
            } else {
                // This inner composer.V/composer.p pair wraps only the theme lookup, inside the
                // pair opened just above.
                composer.V(80669495)
                val themeColors = composer.k(ThemeLocals.colors) as ThemeColors
                composer.p(false)
                unpinColor = themeColors.primary
            }
            composer.p(false)

            // The button shows colorFillIcon, calls onBackClick, is tinted with unpinColor and
            // passes no text.
            UiHelpers.IconButton(
                onBackClick,
                colorFillIcon,
                null,
                0.0f,
                false,
                null,
                z0.q_2(unpinColor),
                0.0f,
                null,
                composer,
                0,
                444
            )
            val pinIconVal: F0.f_2?
            if (isPinned) {
                pinIconVal = AppHelpers2.pinnedIcon()
            } else {
                var cachedPin: F0.f_2? = IconCache.pin
                if (cachedPin == null) {
                    val size = 24.0f
                    val builder = F0.e_2("Pin", size, size, 24.0f, 24.0f, 0L, 0, true, 96)
                    val defaultFillType = F0.H_2.a
                    // builder.a runs before the path is added and builder.d after it, so the path
                    // is placed between the two calls.
                    builder.a("", 0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 0.0f, 0.0f, ha.u_2.a)
                    val fill = z0.O_2(z0.H_2.e(4278190080L))
                    val path = StringBuilders.pathFrom(16.735f, 2.835f)
                    with(path) {
                        o(16.3945f, 2.4944f, 15.9426f, 2.288f, 15.4622f, 2.2538f)
                        o(14.9818f, 2.2197f, 14.5052f, 2.36f, 14.12f, 2.649f)
                        u(11.207f, 4.834f)
                        o(9.9969f, 5.7418f, 8.5775f, 6.3299f, 7.08f, 6.544f)
                        u(4.903f, 6.854f)
                        o(4.173f, 6.959f, 3.638f, 7.745f, 3.99f, 8.516f)
                        o(4.321f, 9.239f, 5.375f, 11.145f, 8.35f, 14.236f)
                        u(4.172f, 18.414f)
                        o(4.0765f, 18.5063f, 4.0003f, 18.6166f, 3.9479f, 18.7386f)
                        o(3.8955f, 18.8606f, 3.8679f, 18.9918f, 3.8667f, 19.1246f)
                        o(3.8656f, 19.2574f, 3.8909f, 19.3891f, 3.9412f, 19.512f)
                        o(3.9915f, 19.6349f, 4.0657f, 19.7465f, 4.1596f, 19.8404f)
                        o(4.2535f, 19.9343f, 4.3651f, 20.0086f, 4.488f, 20.0588f)
                        o(4.6109f, 20.1091f, 4.7426f, 20.1344f, 4.8754f, 20.1333f)
                        o(5.0082f, 20.1321f, 5.1394f, 20.1045f, 5.2614f, 20.0521f)
                        o(5.3834f, 19.9997f, 5.4937f, 19.9235f, 5.586f, 19.828f)
                        u(9.764f, 15.65f)
                        o(12.855f, 18.625f, 14.761f, 19.679f, 15.484f, 20.01f)
                        o(16.254f, 20.362f, 17.041f, 19.827f, 17.145f, 19.097f)
                        u(17.456f, 16.92f)
                        o(17.6701f, 15.4225f, 18.2582f, 14.0031f, 19.166f, 12.793f)
                        u(21.35f, 9.88f)
                        o(21.639f, 9.4948f, 21.7794f, 9.0182f, 21.7452f, 8.5378f)
                        o(21.711f, 8.0574f, 21.5046f, 7.6055f, 21.164f, 7.265f)
                        u(16.735f, 2.835f)
                        g()
                        w(15.32f, 4.25f)
                        u(19.75f, 8.68f)
                        u(17.566f, 11.594f)
                        o(16.4565f, 13.073f, 15.7377f, 14.8078f, 15.476f, 16.638f)
                        u(15.333f, 17.639f)
                        o(14.353f, 17.015f, 12.73f, 15.802f, 10.464f, 13.536f)
                        o(8.2f, 11.27f, 6.986f, 9.648f, 6.362f, 8.668f)
                        u(7.362f, 8.525f)
                        o(9.1926f, 8.2635f, 10.9277f, 7.5447f, 12.407f, 6.435f)
                        u(15.32f, 4.25f)
                        g()
                    }
                    F0.e_2.b(builder, path.b as ArrayList<*>, 1, fill, null, 0.0f, 0, 0, 4.0f)
                    builder.d()
                    cachedPin = builder.c()
                    IconCache.pin = cachedPin
                }
                pinIconVal = cachedPin
            }
            val pinText = AppHelpers2.stringResource(2131820550, composer)
            // The tint switches between tintColor and contentColor with isPinned, while pinText
            // stays the same in both states.
            val pinColor = if (isPinned) tintColor else contentColor
            UiHelpers.IconButton(
                onPinClick,
                pinIconVal,
                null,
                0.0f,
                false,
                pinText,
                z0.q_2(pinColor),
                0.0f,
                null,
                composer,
                0,
                412
            )
            // scopeFlags are the same row-scope bits given to the undo/redo group.
            actionsContent.b(rowScope, composer, scopeFlags)
        }
        return app.util.C_2.a
    }
}

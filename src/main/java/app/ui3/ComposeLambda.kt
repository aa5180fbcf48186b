/*
 * Renders one of several Compose bodies: a search field decoration, a backup-network radio list, a
 * two-field dialog with a confirm button, an icon-and-text button body, a color swatch row, an
 * image action bar, a top bar with a fullscreen toggle, or a lazy list. The integer kind picks the
 * branch inside b, and four untyped fields carry the captured values. b casts its first argument
 * to a scope type, its second to g0.o_2 and its third to an Int of flags, then runs the chosen
 * branch and returns Unit. The constructors differ only in parameter order and types. Each branch
 * casts first through fourth to the types it expects, so a value of the wrong type fails with a
 * cast exception only when b runs.
 */
package app.ui3

import android.content.Context
import androidx.compose.foundation.layout.FillElement
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import app.ui.AdPolicy
import app.recorder.ui.Resources2
import app.drawing.DeferredAction
import app.functions.MultiActionLambda
import app.ink.toolbar.FocusRequestEffect
import app.ink.toolbar.ViewModelCallback
import app.ink.toolbar.StateAction
import app.ui.util.AppUiHelpers
import app.common.AppHelpers
import app.common.AppHelpers2
import app.model.BackupNetwork
import app.model.SortOrder
import app.model.ViewType
import app.compose.ComposeHelpers as ComposeHelpersJb
import app.ui.compose2.ComposeHelpers as ComposeHelpersJ0
import app.notes.ui.NoteComposables
import app.notes.ui2.BackgroundState
import app.notes.ui2.SetBackgroundModeAction
import app.theme.AppColors
import app.theme.ConfettiButtonKt
import app.image.ImageState
import app.buttons.AppButtons
import app.palette.ColorSwatches
import app.options.OptionRows
import app.viewer.ViewerActionsContent
import d0.C4_2
import d0.D4_2
import d0.U3_2
import d0.w1_2
import java.util.ArrayList

/**
 * Composable lambda bodies selected by [kind]; each kind reads its own captured values.
 */
class ComposeLambda : va.f_2 {
    /**
     * Selects which branch of b runs. Values 0–8 have their own branch (kinds 3, the sort order
     * dialog, and 5, the feed menu, are in app/notes/home/FeedBars.kt, in the build), and anything
     * else uses the final branch.
     */
    @JvmField
    val kind: Int
    /**
     * The four captured values are untyped, and their meaning depends on kind. For example, first
     * is a String in kinds 0, 2 and 4, a List in kinds 1 and 6, an ImageState in kinds 7 and 8,
     * and an O.e_2 list state in the final branch.
     */
    @JvmField
    val first: Any?
    @JvmField
    val second: Any?
    @JvmField
    val third: Any?
    @JvmField
    val fourth: Any?

    constructor(image: ImageState?, fullscreenState: g0.X_2<*>?, onClose: va.a_2?, onEvent: va.c_2?) {
        // Fixes kind to 7 and stores the arguments where branch 7 reads them: image in first,
        // onClose in second, onEvent in third and fullscreenState in fourth.
        kind = 7
        first = image
        second = onClose
        third = onEvent
        fourth = fullscreenState
    }

    /**
     * A chain of ifs picks the branch. Any kind other than 0, 1, 2, 4, 6, 7 and 8 reaches the
     * final lazy list branch. Each branch redeclares composer and changedRaw with narrowed types
     * and returns Unit.
     */
    override fun b(scope: Any?, composer: Any?, changedRaw: Any?): Any? {
        val ui      = s0.o_2.a
        // empty is the marker compared against values read back from the composer. A callback or
        // state is built and stored with composer.g0 only when the read value equals it, or when a
        // change check reports true.
        val empty   = g0.k_2.a
        // bits (2) is the flag kinds 0 and 4 OR into changedRaw when the scope check reports
        // false. The value 4 is used when it reports true.
        val bits    = 2

        // Text field decoration: placeholder, inner field and a trailing action shown when text is present
        if (kind == 0) {
            val innerTextField = scope as va.e_2
            @Suppress("NAME_SHADOWING")
            val composer = composer as g0.o_2
            @Suppress("NAME_SHADOWING")
            var changedRaw: Int = (changedRaw as Number).toInt()
            // Fills one flag only when bits 2 and 4 are both clear. Example: 0 becomes 4 if
            // composer.i(innerTextField) is true, and 2 otherwise. A value such as 18 already has
            // bit 2 set, so it stays 18.
            if ((changedRaw and 6) == 0) changedRaw = changedRaw or (if (composer.i(innerTextField)) 4 else bits)

            // Mask 19 keeps bits 1, 2 and 16. The body is skipped through composer.O() only when
            // the result is exactly 18 and composer.y() is true. Example: 18 gives 18 and may
            // skip, while 20 gives 16, so the body runs.
            if ((changedRaw and 19) == 18 && composer.y()) {
                composer.O()
            } else {
                // placeHolderText is only tested for emptiness. The text drawn as a placeholder
                // comes from a string resource, not from this value.
                val placeHolderText = first as String
                val textStyle = fourth as text.style.M_2?
                val content = third
                val search = second
                val centerVertically = s0.c_2.k
                val fillWidth = androidx.compose.foundation.layout.c_2.c(ui, 1f)
                // Every PrimaryTint lookup in this class sits between composer.V(80669495) and
                // composer.p(false). The result is cast to AppColors, so that local must hold an
                // AppColors.
                composer.V(80669495)
                val colorsLocal = ConfettiButtonKt.PrimaryTint
                val background = (composer.k(colorsLocal) as AppColors).fieldBackground
                composer.p(false)
                // Combines the full-width modifier with fieldBackground and the shape from
                // R.e_2.a(100), then applies the values 16 and 10.
                val rowModifier = androidx.compose.foundation.layout.a_2.n(androidx.compose.foundation.a_2.a(fillWidth, background, R.e_2.a(100)), 16f, 10f)
                val rowPolicy = I.r0_2.a(I.m.a, centerVertically, composer, 48)
                val colorPulse = composer.P
                val rowLocals = composer.m()
                val rowMaterialized = s0.a_2.c(composer, rowModifier)
                val props = R0.j_2.b
                // The order Z, then l or j0, then the four g0.b_2.y calls with policy, locals,
                // hash and modifier is the same in every block here: this row, the inner box, and
                // the layouts in kinds 4 and 6. l(props) runs only when composer.O is true;
                // otherwise j0 runs.
                composer.Z()
                if (composer.O) composer.l(props) else composer.j0()
                g0.b_2.y(composer, rowPolicy, R0.j_2.f)
                g0.b_2.y(composer, rowLocals, R0.j_2.e)
                // The hash step runs when composer.O is true or when the value from composer.I()
                // differs from colorPulse. An equal stored value is left unchanged.
                if (composer.O || composer.I() != colorPulse) k2.a_2.v(colorPulse, composer, colorPulse, R0.j_2.g)
                g0.b_2.y(composer, rowMaterialized, R0.j_2.d)
                val rowScope = I.v0_2.a
                val weighted = rowScope.a(ui, 1f)
                val boxPolicy = I.s_2.d(s0.c_2.a, false)
                val dimmed = composer.P
                val boxLocals = composer.m()
                val disabledTint = s0.a_2.c(composer, weighted)
                composer.Z()
                if (composer.O) composer.l(props) else composer.j0()
                g0.b_2.y(composer, boxPolicy, R0.j_2.f)
                g0.b_2.y(composer, boxLocals, R0.j_2.e)
                if (composer.O || composer.I() != dimmed) k2.a_2.v(dimmed, composer, dimmed, R0.j_2.g)
                g0.b_2.y(composer, disabledTint, R0.j_2.d)
                composer.V(-649263364)
                // Example: with first = "", the resource text is drawn in secondaryText with
                // textStyle. With "a", nothing is drawn here and only the inner field follows.
                if (placeHolderText.length == 0) {
                    val placeHolder = AppHelpers2.getStringResource(2131821095, composer)
                    composer.V(80669495)
                    val plusContentColor = composer.k(colorsLocal) as AppColors
                    composer.p(false)
                    U3_2.b(placeHolder, null, plusContentColor.secondaryText, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, textStyle, composer, 0, 0, 65530)
                }
                composer.p(false)
                // changedRaw and 14 passes only bits 2, 4 and 8 on to the inner field. For
                // example, 22 becomes 6.
                innerTextField.invoke(composer, changedRaw and 14)
                composer.p(true)
                // The trailing action is enabled only while first is non-empty, the opposite of
                // the placeholder test. So with "" it is disabled and with "a" it is enabled.
                val enabled = placeHolderText.length > 0
                val modifier = androidx.compose.foundation.layout.c_2.k(ui, 24f)
                // third is cast to va.c_2 and second to va.a_2 here, so a wrong type in either
                // field fails at this line, not when the icon is tapped.
                val searchContent = o0.d_2.e(-2127750465, TrailingIconContent(0, content as va.c_2, search as va.a_2), composer)
                AppUiHelpers.c(rowScope, enabled, modifier, null, null, null, searchContent, composer, 1573254, 28)
                composer.p(true)
            }
            return Unit
        }

        // Dialog body: title and one radio option per backup network
        if (kind == 1) {
            val modifier = scope as I.z_2
            @Suppress("NAME_SHADOWING")
            val composer = composer as g0.o_2
            @Suppress("NAME_SHADOWING")
            val changedRaw = (changedRaw as Number).toInt()
            // Mask 17 keeps bits 1 and 16, so a skip needs bit 16 set and bit 1 clear. Example: 16
            // may skip, while 17 and 0 never do.
            if ((changedRaw and 17) == 16 && composer.y()) {
                composer.O()
            } else {
                val title = AppHelpers2.getStringResource(2131821119, composer)
                composer.V(-1488416254)
                val appName = composer.k(D4_2.a) as C4_2
                composer.p(false)
                val titleStyle = appName.g
                composer.V(80669495)
                val titleColor = (composer.k(ConfettiButtonKt.PrimaryTint) as AppColors).titleText
                composer.p(false)
                U3_2.b(title, null, titleColor, 0L,
                    g1.z_2.k, 0L, null, o1.k_2(3), 0L, 0, false, 0, 0,
                    titleStyle, composer, 196608, 0, 64986)
                I.d_2.c(composer, androidx.compose.foundation.layout.c_2.d(ui, 16f))
                // first must be a List of BackupNetwork. An empty list leaves only the title and
                // the 16-unit spacer.
                val id = first as List<*>
                val count = id.size
                var it = 0
                while (it < count) {
                    val network = id[it] as BackupNetwork
                    // Each row is keyed by network.name through composer.S, which pairs with the
                    // last composer.p(false) in the loop body. The two V and p(false) pairs inside
                    // must stay balanced, or the keys no longer line up.
                    composer.S(212672113, network.name)
                    composer.V(733411569)
                    // Ordinals 0, 1 and 2 map to three string resources. A BackupNetwork with any
                    // other ordinal throws Ga.u_2 during composition.
                    val labelRes = when (network.ordinal) {
                        0 -> 2131821290
                        1 -> 2131820661
                        2 -> 2131821291
                        else -> throw Ga.u_2()
                    }
                    val label = AppHelpers2.getStringResource(labelRes, composer)
                    composer.p(false)
                    // Only an entry equal to fourth is shown as selected. If fourth is not in the
                    // list, no option is selected, and a null fourth fails the cast.
                    val selected = network == fourth as BackupNetwork
                    composer.V(212678094)
                    val policy = second as AdPolicy
                    val onSelect = third as va.c_2
                    // Uses `or`, not `||`, so all three composer checks run on every pass.
                    // DeferredAction is rebuilt when any check reports true or the slot still
                    // holds empty; otherwise the stored action is reused.
                    val changed = composer.i(policy) or composer.g(onSelect) or composer.g(network)
                    var cached = composer.I()
                    if (changed || cached == empty) {
                        cached = DeferredAction(policy, onSelect, network, 1)
                        composer.g0(cached)
                    }
                    val onClick = cached as va.a_2
                    composer.p(false)
                    ComposeHelpersJ0.RadioOption(label, selected, onClick, null, composer, 0)
                    composer.p(false)
                    it = it + 1
                }
            }
            return Unit
        }

        // Dialog body: title, two text fields (the second focused on start) and a confirm button
        if (kind == 2) {
            val application = scope as I.z_2
            @Suppress("NAME_SHADOWING")
            val composer = composer as g0.o_2
            @Suppress("NAME_SHADOWING")
            val changedRaw = (changedRaw as Number).toInt()
            if ((changedRaw and 17) == 16 && composer.y()) {
                composer.O()
            } else {
                // The Context from the composition local goes into the confirm action and into its
                // rebuild check, so a new Context produces a new action.
                val recomposeContextChanged: Context = composer.k(AndroidCompositionLocals_androidKt.b) as Context
                composer.V(729407806)
                var cachedFirst = composer.I()
                // This value is built from first with argument 2 only while its slot is empty, so
                // a different first passed on a later call is not applied.
                if (cachedFirst == empty) {
                    cachedFirst = U.g_2(first as String, 2)
                    composer.g0(cachedFirst)
                }
                val actualExtras = cachedFirst as U.g_2
                var cachedSecond = com.google.android.gms.internal.mlkit_vision_document_scanner.a_2.h(729410002, composer, false)
                if (cachedSecond == empty) {
                    val text = second as String
                    // For second = "abc", the range arguments are 0 and 3, from index 0 to the
                    // text length.
                    val selection = V7.b_2.a(0, text.length)
                    cachedSecond = U.g_2(text, selection)
                    composer.g0(cachedSecond)
                }
                val actualSelection = cachedSecond as U.g_2
                var initializePropertyFetcher = com.google.android.gms.internal.mlkit_vision_document_scanner.a_2.h(729415986, composer, false)
                // This x0.q_2 is created once and passed to both FocusRequestEffect and the second
                // LabeledTextField, which ties the effect to that field.
                if (initializePropertyFetcher == empty) {
                    initializePropertyFetcher = x0.q_2()
                    composer.g0(initializePropertyFetcher)
                }
                val androidVersion = initializePropertyFetcher as x0.q_2
                var modifier1 = com.google.android.gms.internal.mlkit_vision_document_scanner.a_2.h(729417937, composer, false)
                if (modifier1 == empty) {
                    modifier1 = FocusRequestEffect(androidVersion, null)
                    composer.g0(modifier1)
                }
                val sdkInt = modifier1 as va.e_2
                composer.p(false)
                // The key argument is Unit and the effect object is built only while its slot is
                // empty, so the same key and the same effect are passed on every call.
                g0.b_2.f(composer, Unit, sdkInt)
                val buttonContent2 = AppHelpers2.getStringResource(2131820780, composer)
                val kind2 = g1.d_2.I(20)
                val sdkVersion = g1.z_2.k
                val property = s0.o_2.a
                val bottomPadding = 24f
                U3_2.b(buttonContent2, androidx.compose.foundation.layout.a_2.q(property, 0f, 8f, 0f, bottomPadding, 5), 0L, kind2, sdkVersion, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 199728, 0, 131028)
                ComposeHelpersJb.LabeledTextField(AppHelpers2.getStringResource(2131820797, composer), actualExtras, androidx.compose.foundation.layout.a_2.q(property, 0f, 0f, 0f, 16f, 7), null, 6, 0, composer, 25008, 40)
                ComposeHelpersJb.LabeledTextField(AppHelpers2.getStringResource(2131820605, composer), actualSelection, androidx.compose.foundation.layout.a_2.q(property, 0f, 0f, 0f, bottomPadding, 7), androidVersion, 0, 5, composer, 200112, 16)
                val wf = androidx.compose.foundation.layout.c_2.c(property, 1.0f)
                val description = AppHelpers2.getStringResource(2131820605, composer)
                // The confirm button is enabled only while the text read from actualSelection is
                // non-empty. For example, with an initial second of "" it starts disabled.
                val sendFooterMessage = actualSelection.c().b.length > 0
                composer.V(729449680)
                val onConfirm = fourth as va.e_2
                val policy = third as AdPolicy
                // Only onConfirm, policy and the Context are checked. actualSelection and
                // actualExtras are created once above and stay the same objects, so they need no
                // check.
                val generateActionCallback = composer.g(onConfirm) or composer.i(policy) or composer.i(recomposeContextChanged)
                var cachedAction = composer.I()
                if (generateActionCallback || cachedAction == empty) {
                    cachedAction = MultiActionLambda(actualSelection, actualExtras, onConfirm, policy, recomposeContextChanged, 2)
                    composer.g0(cachedAction)
                }
                val confirmAction = cachedAction as va.a_2
                composer.p(false)
                AppButtons.PrimaryButton(description, wf, sendFooterMessage, 0L, 0L, 0, 0, confirmAction, composer, 48, 120)
            }
            return Unit
        }
        // Button content: icon, title and subtitle, followed by the caller's content
        if (kind == 4) {
            val candidates = scope as I.u0_2
            @Suppress("NAME_SHADOWING")
            val composer = composer as g0.o_2
            @Suppress("NAME_SHADOWING")
            var changedRaw: Int = (changedRaw as Number).toInt()
            // Same flag fill as kind 0, but the scope check on candidates goes through composer.g
            // instead of composer.i.
            if ((changedRaw and 6) == 0) changedRaw = changedRaw or (if (composer.g(candidates)) 4 else bits)
            if ((changedRaw and 19) == 18 && composer.y()) {
                composer.O()
            } else {
                val mask = s0.o_2.a
                val t = androidx.compose.foundation.layout.a_2.q(mask, 0.0f, 0.0f, 16f, 0.0f, 11)
                // The icon from fourth, which must be an F0.f_2, is drawn before the text column
                // with modifier t.
                w1_2.b(fourth as F0.f_2, null, t, 0L, composer, 432, 8)
                val weighted = candidates.a(mask, 1.0f)
                val columnPolicy = I.w_2.a(I.m.c, s0.c_2.m, composer, 0)
                val keyHash = composer.P
                val columnLocals = composer.m()
                val columnModifier = s0.a_2.c(composer, weighted)
                val nodeFactory = R0.j_2.b
                composer.Z()
                if (composer.O) composer.l(nodeFactory) else composer.j0()
                g0.b_2.y(composer, columnPolicy, R0.j_2.f)
                g0.b_2.y(composer, columnLocals, R0.j_2.e)
                if (composer.O || composer.I() != keyHash) k2.a_2.v(keyHash, composer, keyHash, R0.j_2.g)
                g0.b_2.y(composer, columnModifier, R0.j_2.d)
                // The title uses size 16, titleWeight and the default color 0L. The subtitle below
                // uses size 12 with secondaryText.
                val titleSize = g1.d_2.I(16)
                val titleWeight = g1.z_2.j
                U3_2.b(first as String, null, 0L, titleSize, titleWeight, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 199680, 0, 131030)
                val subtitleSize = g1.d_2.I(12)
                composer.V(80669495)
                val colors = composer.k(ConfettiButtonKt.PrimaryTint) as AppColors
                composer.p(false)
                val subtitleColor = colors.secondaryText
                U3_2.b(second as String, null, subtitleColor, subtitleSize, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 3072, 0, 131058)
                composer.p(true)
                val trailing = third as o0.c_2
                // third runs after the column's closing composer.p(true), with candidates as its
                // scope and changedRaw and 14 as its flags. For example, 22 becomes 6.
                trailing.b(candidates, composer, changedRaw and 14)
            }
            return Unit
        }
        // Horizontally scrollable row of color swatches; the current color is marked selected
        if (kind == 6) {
            // There is no skip check in this branch, so the whole swatch row is emitted on each
            // call of b.
            val animatedScope = scope as y.s_2
            @Suppress("NAME_SHADOWING")
            val composer = composer as g0.o_2
            (changedRaw as Number).toInt()
            val padded = androidx.compose.foundation.layout.a_2.n(ui, 32f, 16f)
            composer.V(80669495)
            val background = (composer.k(ConfettiButtonKt.PrimaryTint) as AppColors).panelBackground
            composer.p(false)
            val shape = R.e_2.c(10f)
            val rowModifier = xa.a_2.m0(androidx.compose.foundation.layout.a_2.m(androidx.compose.foundation.a_2.a(padded, background, shape), 4f), xa.a_2.i0(composer), true, false)
            val alignment = s0.c_2.o
            val spacing = I.i_2(8f, true, I.l(alignment, 0))
            val rowPolicy = I.r0_2.a(spacing, s0.c_2.k, composer, 54)
            val keyHash = composer.P
            val rowLocals = composer.m()
            val rowMaterialized = s0.a_2.c(composer, rowModifier)
            val nodeFactory = R0.j_2.b
            composer.Z()
            if (composer.O) composer.l(nodeFactory) else composer.j0()
            g0.b_2.y(composer, rowPolicy, R0.j_2.f)
            g0.b_2.y(composer, rowLocals, R0.j_2.e)
            if (composer.O || composer.I() != keyHash) k2.a_2.v(keyHash, composer, keyHash, R0.j_2.g)
            g0.b_2.y(composer, rowMaterialized, R0.j_2.d)
            composer.V(-1498441641)
            val l = first as List<z0.q_2>
            for (swatch in l) {
                val color = swatch.a
                // second is read anew for each swatch, and the swatch equal to its current z0.q_2
                // value is marked selected. If none is equal, nothing is marked.
                val selected = ((second as g0.Q0_2<*>).value as z0.q_2) == swatch
                composer.V(64409195)
                val state = fourth as BackgroundState
                val resources = third as Resources2
                // Each swatch's SetBackgroundModeAction is rebuilt when state, resources or its
                // color fails the check, or when the slot is empty. The color goes through
                // composer.f, the other two through g and i.
                val changed = composer.g(state) or composer.i(resources) or composer.f(color)
                var cached = composer.I()
                if (changed || cached == empty) {
                    cached = SetBackgroundModeAction(state, resources, color)
                    composer.g0(cached)
                }
                val onClick = cached as va.a_2
                composer.p(false)
                ColorSwatches.ColorSwatch(color, selected, null, onClick, composer, 0)
            }
            // p(false) pairs with composer.V(-1498441641) before the loop, and p(true) follows the
            // row's composer.Z(). Their order must stay as it is.
            composer.p(false)
            composer.p(true)
            return Unit
        }

        // Image action bar with navigation callbacks and a fullscreen-state action
        if (kind == 7) {
            // Like kind 6, this branch has no skip check and runs fully on every call.
            val visibilityScope = scope as y.s_2
            @Suppress("NAME_SHADOWING")
            val composer = composer as g0.o_2
            (changedRaw as Number).toInt()
            composer.V(1473935165)
            val onEvent = third as va.c_2
            // Two NavigationAction objects are made from the same onEvent, with codes 8 and 9.
            // Each is rebuilt only when onEvent fails its check or its own slot is empty.
            val changedFirst = composer.g(onEvent)
            var cachedFirst = composer.I()
            if (changedFirst || cachedFirst == empty) {
                cachedFirst = NavigationAction(onEvent, 8)
                composer.g0(cachedFirst)
            }
            val bar = cachedFirst as va.a_2
            composer.p(false)
            composer.V(1473936861)
            val changedSecond = composer.g(onEvent)
            var cachedSecond = composer.I()
            if (changedSecond || cachedSecond == empty) {
                cachedSecond = NavigationAction(onEvent, 9)
                composer.g0(cachedSecond)
            }
            val tabs = cachedSecond as va.a_2
            var cachedThird = com.google.android.gms.internal.mlkit_vision_document_scanner.a_2.h(1473940421, composer, false)
            if (cachedThird == empty) {
                // The StateAction over fourth, with argument 6, is built only while its slot is
                // empty. A different fourth passed on a later call is not picked up.
                cachedThird = StateAction(fourth as g0.X_2<*>, 6)
                composer.g0(cachedThird)
            }
            val stateAction = cachedThird as va.a_2
            composer.p(false)
            // The callbacks are passed in the order second, bar, tabs and stateAction, after the
            // ImageState from first.
            AppUiHelpers.ImageActions(first as ImageState, second as va.a_2, bar, tabs, stateAction, 0L, 0L, composer, 24584)
            return Unit
        }

        // Top bar actions: image title, fullscreen toggle and further actions
        if (kind == 8) {
            val barScope = scope as I.u0_2
            @Suppress("NAME_SHADOWING")
            val composer = composer as g0.o_2
            @Suppress("NAME_SHADOWING")
            val changedRaw: Int = (changedRaw as Number).toInt()
            if ((changedRaw and 17) == 16 && composer.y()) {
                composer.O()
            } else {
                AppUiHelpers.ImageTitle(first as ImageState, null, composer, 8, 2)
                // When AppHelpers.fullscreenIcon is null, the vector is built below and stored
                // there. Later calls from any ComposeLambda then reuse that stored icon instead of
                // building the path again.
                var icon = AppHelpers.fullscreenIcon
                if (icon == null) {
                    val size = 24.0f
                    val t = F0.e_2("Fullscreen", size, size, 960.0f, 960.0f, 0L, 0, false, 224)
                    val fill = z0.O_2(z0.H_2.e(4293454573L))
                    val t1 = v3.f_2(0.toByte(), 2)
                    t1.w(120.0f, 840.0f)
                    t1.B(-200.0f)
                    t1.s(80.0f)
                    t1.B(120.0f)
                    t1.s(120.0f)
                    t1.B(80.0f)
                    t1.u(120.0f, 840.0f)
                    t1.g()
                    t1.w(640.0f, 840.0f)
                    t1.B(-80.0f)
                    t1.s(120.0f)
                    t1.B(-120.0f)
                    t1.s(80.0f)
                    t1.B(200.0f)
                    t1.u(640.0f, 840.0f)
                    t1.g()
                    t1.w(120.0f, 320.0f)
                    t1.B(-200.0f)
                    t1.s(200.0f)
                    t1.B(80.0f)
                    t1.u(200.0f, 200.0f)
                    t1.B(120.0f)
                    t1.s(-80.0f)
                    t1.g()
                    t1.w(760.0f, 320.0f)
                    t1.B(-120.0f)
                    t1.u(640.0f, 200.0f)
                    t1.B(-80.0f)
                    t1.s(200.0f)
                    t1.B(200.0f)
                    t1.s(-80.0f)
                    t1.g()
                    // The path collected in t1.b is added to t with the fill made from the fixed
                    // color value. The button receives its own tint separately below.
                    F0.e_2.b(t, t1.b as ArrayList<*>, 0, fill, null, 0.0f, 0, 0, 4.0f)
                    icon = t.c()
                    AppHelpers.fullscreenIcon = icon
                }
                composer.V(80669495)
                val iconTint2 = composer.k(ConfettiButtonKt.PrimaryTint) as AppColors
                composer.p(false)
                val tintValue = iconTint2.iconTint
                // iconTint is wrapped in z0.q_2 and given to ToolbarIconButton, along with second
                // as the click callback and "toggle fullscreen" as the description text.
                val tint = z0.q_2(tintValue)
                AppButtons.ToolbarIconButton(second as va.a_2, icon, null, 0.0f, false, "toggle fullscreen", tint, 0.0f, null, composer, 196608, 412)
                val onAction = third as va.a_2
                // third becomes the callback of ViewerActionsContent(3, ...). That content goes to
                // ToolbarActions together with the AdPolicy in fourth.
                val trailingContent = o0.d_2.e(862540122, ViewerActionsContent(3, onAction), composer)
                ComposeHelpersJb.ToolbarActions(fourth as AdPolicy, trailingContent, composer, 48)
            }
            return Unit
        }

        // Scaffold content: a full-size lazy list bound to the given list state
        val innerScaffoldContent = scope as I.k0_2
        // Reached by every kind without its own branch above. It uses the same mask-17 skip rule
        // as kind 1.
        @Suppress("NAME_SHADOWING")
        val composer = composer as g0.o_2
        @Suppress("NAME_SHADOWING")
        val changedRaw: Int = (changedRaw as Number).toInt()
        if ((changedRaw and 17) == 16 && composer.y()) {
            composer.O()
        } else {
            val innerCombo: FillElement = androidx.compose.foundation.layout.c_2.c
            val sp = second as g0.X_2<*>
            val thirdValue = fourth as List<*>
            val onItem = third as va.c_2
            // NoteComposables receives the list from fourth, the item callback from third and the
            // state from second, wrapped by o0.d_2.e under key -1451741997.
            val content = o0.d_2.e(-1451741997, NoteComposables(thirdValue, onItem, sp), composer)
            val listState = first as O.e_2
            // listState from first, the fill element and content go to ComposeHelpersJ0.L. All the
            // other arguments are fixed values.
            ComposeHelpersJ0.L(0f, 3, 24624, 16364, null, null, null, null, null, listState, null, composer, content, null, innerCombo, false)
        }
        return Unit
    }

    /**
     * Parameters are declared as first, fourth, third, second, and each is stored in the field of
     * the same name. Callers must pass them in that order, not in field order.
     */
    constructor(first: Any?, fourth: Any?, third: Any?, second: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.fourth = fourth
        this.third = third
        this.second = second
    }

    /**
     * first and second are typed String?, which suits kinds 2 and 4, since both cast these two
     * fields to String. third and fourth stay untyped.
     */
    constructor(fourth: Any?, third: Any?, first: String?, second: String?, kind: Int) {
        this.kind = kind
        this.fourth = fourth
        this.third = third
        this.first = first
        this.second = second
    }

    /**
     * second is typed va.a_2? and third ga.f_2?. Kind 8 casts both second and third to va.a_2 when
     * it runs.
     */
    constructor(first: Any?, second: va.a_2?, fourth: Any?, third: ga.f_2?, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.fourth = fourth
        this.third = third
    }

    /**
     * Maps items to first, viewModel to second, onSelect to third and selected to fourth. This
     * matches what kind 1 reads: the list, the AdPolicy, the callback and the selected
     * BackupNetwork.
     */
    constructor(items: List<*>?, selected: Enum<*>?, viewModel: AdPolicy?, onSelect: va.c_2?, kind: Int) {
        this.kind = kind
        this.first = items
        this.fourth = selected
        this.second = viewModel
        this.third = onSelect
    }
}

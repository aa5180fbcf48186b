/*
 * Holds a caseIndex and two captured values, and when invoked with four arguments runs one of six
 * branches. Branches 0, 1, 2, 4 and the last take p3 as a composer and p4 as flags, first OR-ing
 * in bits from composer.g, composer.i or composer.e for arguments whose bits are still zero, then
 * choosing between composer.O() and the branch body. Three of them render the element at index p2
 * of a captured List. Branch 3 takes four ints as a rectangle and requests autofill through
 * Android's AutofillManager. Branch 4 and the last cache values built from captures by reading
 * composer.I(), rebuilding only when inputs changed or the slot holds g0.k_2.a, and storing them
 * through composer.g0.
 */
package app.ui.compose

import accent.AccentSurface
import accent.TintColors
import actions.ActionCallback
import android.view.autofill.AutofillManager
import colors.ColorSelection
import kotlin.jvm.internal.Lambda
import lambdas.Function2Item
import lambdas.SelectionLambda
import notes.NoteItem
import options.WidgetOption
import theme.IconFactory
import theme.ThemeColors
import app.widget.WidgetComponent

// Several four-argument lambda bodies share this class; caseIndex selects which one runs.
class ItemContentLambda(
    val caseIndex: Int,
    val capturedB: Any?,
    val capturedC: Any?
) : Lambda<Any?>(4), Function4<Any?, Any?, Any?, Any?, Any?> {
    /**
     * Every branch returns Unit; any caseIndex other than 0 to 4 runs the last branch.
     */
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
        p4: Any?
    ): Any? {
        when (caseIndex) {
            0 -> {
                val suffixKey = p1 as String
                val composer = p3 as g0.o_2
                var i = (p4 as Number).toInt()
                // Example: p4 of 0 has no bits in mask 14, so i becomes 4 when
                // composer.g(suffixKey) is true and 2 otherwise; a p4 that already has bits there
                // keeps them.
                if ((i and 14) == 0) {
                    i = i or if (composer.g(suffixKey)) 4 else 2
                }
                // composer.O() replaces the body only when i masked with 651 is exactly 130 and
                // composer.y() is true; the body receives the mask-14 bits ORed with 48.
                if ((i and 651) == 130 && composer.y()) {
                    composer.O()
                } else {
                    (capturedB as o0.c_2).h(
                        suffixKey,
                        capturedC as o0.c_2,
                        composer,
                        (i and 14) or 48
                    )
                }
                return Unit
            }
            1 -> {
                val suffix = p1 as String
                val content = p2 as Function2<*, *, *>
                val composer = p3 as g0.o_2
                val changed = (p4 as Number).toInt()
                var i = if ((changed and 14) == 0) {
                    (if (composer.g(suffix)) 4 else 2) or changed
                } else {
                    changed
                }
                // Bits 112 carry content's flag: 32 when composer.i(content) is true, 16
                // otherwise. Example: changed 0 with both checks true gives i 36, and 36 and 731
                // is 0, not 146, so the body runs.
                if ((changed and 112) == 0) {
                    i = i or if (composer.i(content)) 32 else 16
                }
                if ((i and 731) == 146 && composer.y()) {
                    composer.O()
                } else {
                    // The group opened by composer.W here is closed by composer.p(false) after the
                    // call.
                    composer.W(645671963)
                    // Example: capturedB "home" and suffix "list" give key "home:list"; each
                    // invocation that reaches the body adds the key to navigator.g before
                    // navigator.b.d renders content under it.
                    val key = "${capturedB as String}:$suffix"
                    val navigator = capturedC as E3.b_2
                    navigator.g.add(key)
                    navigator.b.d(key, content, composer, (i and 112) or 512)
                    composer.p(false)
                }
                return Unit
            }
            2 -> {
                val itemScope = p1 as androidx.compose.foundation.lazy.a_2
                val index = (p2 as Number).toInt()
                val composer = p3 as g0.o_2
                val changed = (p4 as Number).toInt()
                var i = if ((changed and 6) == 0) {
                    (if (composer.g(itemScope)) 4 else 2) or changed
                } else {
                    changed
                }
                if ((changed and 48) == 0) {
                    i = i or if (composer.e(index)) 32 else 16
                }
                // Bits 6 carry itemScope's flag and bits 48 carry index's flag from composer.e.
                // Example: changed 0 with both checks true gives i 36; 36 and 1 is 0, and 36 and
                // 147 is 0, so the second argument is true, and the body runs when composer.L
                // returns true.
                if (composer.L(i and 1, (i and 147) != 146)) {
                    // index must be within capturedB, since List.get throws
                    // IndexOutOfBoundsException otherwise, and the element must be a NoteItem.
                    val noteItem = (capturedB as List<*>)[index] as NoteItem
                    composer.V(1565076907)
                    composer.V(80669495)
                    // The tint is read through composer.k inside two nested V groups; the inner
                    // group closes right away, the outer one after Section.
                    val tintColors = composer.k(AccentSurface.PrimaryTint) as TintColors
                    composer.p(false)
                    val color = tintColors.tint
                    // Section receives the note title, false, a content slot keyed 1143761069 that
                    // wraps noteItem, capturedC and the tint color, and flags 384.
                    AccentSurface.Section(
                        noteItem.title,
                        false,
                        o0.d_2.e(1143761069, Function2Item(noteItem, capturedC as Function1<*, *>, color), composer),
                        composer,
                        384
                    )
                    composer.p(false)
                } else {
                    composer.O()
                }
                return Unit
            }
            3 -> {
                val left = (p1 as Number).toInt()
                val top = (p2 as Number).toInt()
                val right = (p3 as Number).toInt()
                val bottom = (p4 as Number).toInt()
                val autofill = capturedB as t0.b_2
                // autofill.f is overwritten with the new bounds on every call, and that same rect
                // goes to requestAutofill together with autofill.c and the virtual id b from
                // capturedC.
                autofill.f.set(left, top, right, bottom)
                val virtualId = (capturedC as R0.I_2).b
                (autofill.a.a as AutofillManager).requestAutofill(autofill.c, virtualId, autofill.f)
                return Unit
            }
            4 -> {
                val itemScope = p1 as L.n_2
                val index = (p2 as Number).toInt()
                val composer = p3 as g0.o_2
                val changed = (p4 as Number).toInt()
                var i = if ((changed and 6) == 0) {
                    (if (composer.g(itemScope)) 4 else 2) or changed
                } else {
                    changed
                }
                if ((changed and 48) == 0) {
                    i = i or if (composer.e(index)) 32 else 16
                }
                if (composer.L(i and 1, (i and 147) != 146)) {
                    val swatch = ((capturedB as List<*>)[index] as z0.q_2).a
                    composer.V(-791774268)
                    val background = ThemeColors.current(composer).background
                    composer.V(528649058)
                    // The ratio is recomputed only when composer.f reports a change in swatch or
                    // background, or when the slot holds g0.k_2.a. Example: luminances 1.0 and 0.0
                    // give 1.05 / 0.05 = 21, while equal luminances give 1; taking max over min
                    // keeps the ratio at 1 or above.
                    val zF = composer.f(swatch) or composer.f(background)
                    var value = composer.I()
                    val empty = g0.k_2.a
                    if (zF || value == empty) {
                        // Contrast ratio between the swatch and the background, from their luminance.
                        val fA = z0.H_2.r(swatch)
                        val fA2 = z0.H_2.r(background)
                        value = (java.lang.Math.max(fA, fA2) + 0.05f) / (java.lang.Math.min(fA, fA2) + 0.05f)
                        composer.g0(value)
                    }
                    val contrastRation = (value as Number).toFloat()
                    composer.p(false)
                    composer.V(528653333)
                    // At a ratio of 1.1 or below the border is onBackground passed through
                    // z0.q_2.b with 0.5, otherwise it is z0.q_2.h; the same threshold chooses the
                    // icon tint below.
                    val borderColor = if (contrastRation <= 1.1f) z0.q_2.b(ThemeColors.current(composer).onBackground, 0.5f) else z0.q_2.h
                    composer.p(false)
                    val modifier = s0.o_2.a
                    val sized = androidx.compose.foundation.layout.c_2.k(modifier, 28f)
                    val cornerRadius = 6f
                    // The 28f square gets a shape with corner radius 6f through g1.r_2.N, a 1f
                    // border in borderColor, and then the swatch color with z0.H_2.a.
                    val border = androidx.compose.foundation.a_2.a(
                        J0.c_2.V(
                            g1.r_2.N(sized, R.e_2.c(cornerRadius)),
                            1f,
                            borderColor,
                            R.e_2.c(cornerRadius)
                        ), swatch, z0.H_2.a
                    )
                    val role = Z0.h_2(1)
                    composer.V(528672283)
                    val selection = capturedC as ColorSelection
                    // The ActionCallback is rebuilt only when selection or swatch reports a
                    // change, or when the slot holds g0.k_2.a.
                    val z = composer.g(selection) or composer.f(swatch)
                    var value2 = composer.I()
                    if (z || value2 == empty) {
                        value2 = ActionCallback(selection, swatch)
                        composer.g0(value2)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val onClick = value2 as Function0<Unit>
                    composer.p(false)
                    val clickable = androidx.compose.foundation.a_2.c(border, null, null, false, null, role, onClick, 12)
                    val boxPolicy = I.s_2.d(s0.c_2.e, false)
                    val hash = composer.P
                    val locals = composer.m()
                    val materialized = s0.a_2.c(composer, clickable)
                    val factory = R0.j_2.b
                    // The box node follows the Z, then l or j0, then setters order, and is closed
                    // by composer.p(true) below, after the icon group.
                    composer.Z()
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.j0()
                    }
                    g0.b_2.y(composer, boxPolicy, R0.j_2.f)
                    g0.b_2.y(composer, locals, R0.j_2.e)
                    val setHash = R0.j_2.g
                    if (composer.O || composer.I() != hash) {
                        k2.a_2.v(hash, composer, hash, setHash)
                    }
                    g0.b_2.y(composer, materialized, R0.j_2.d)
                    composer.V(1452651776)
                    // The icon is drawn only when z0.q_2.c matches the swatch with
                    // selection.selected().color; its tint is onBackground at low contrast and
                    // background otherwise.
                    if (z0.q_2.c(swatch, selection.selected().color)) {
                        val icon = IconFactory.selectedIcon()
                        val iconModifier = androidx.compose.foundation.layout.c_2.k(modifier, 20f)
                        val tint: Long
                        if (contrastRation <= 1.1f) {
                            composer.V(2082797334)
                            tint = ThemeColors.current(composer).onBackground
                            composer.p(false)
                        } else {
                            composer.V(2082882584)
                            tint = ThemeColors.current(composer).background
                            composer.p(false)
                        }
                        d0.w1_2.b(
                            icon,
                            null,
                            iconModifier,
                            tint,
                            composer,
                            432,
                            0
                        )
                    }
                    // This closes group 1452651776; the next composer.p(true) closes the box node,
                    // and the last composer.p(false) closes group -791774268.
                    composer.p(false)
                    composer.p(true)
                    composer.p(false)
                } else {
                    composer.O()
                }
                return Unit
            }
            else -> {
                val itemScope = p1 as L.n_2
                val index = (p2 as Number).toInt()
                val composer = p3 as g0.o_2
                val changed = (p4 as Number).toInt()
                var i = if ((changed and 6) == 0) {
                    (if (composer.g(itemScope)) 4 else 2) or changed
                } else {
                    changed
                }
                if ((changed and 48) == 0) {
                    i = i or if (composer.e(index)) 32 else 16
                }
                if (composer.L(i and 1, (i and 147) != 146)) {
                    val widgetComponent = (capturedB as List<*>)[index] as WidgetComponent
                    composer.V(-658919078)
                    val modifier = androidx.compose.foundation.layout.a_2.d(
                        androidx.compose.foundation.layout.c_2.c(s0.o_2.a, 1.0f),
                        1.2f
                    )
                    val labelRes = widgetComponent.labelRes
                    val selectedState: g0.Q0_2 = capturedC as g0.X_2
                    // Selection is decided by == on WidgetOption, so its equals decides which item
                    // shows as selected.
                    val isSelected = (selectedState.getValue() as WidgetOption) == widgetComponent.option
                    composer.V(-852530599)
                    // SelectionLambda(7, ...) is rebuilt only when composer.g reports a change in
                    // selectedState or widgetComponent, or when the slot holds g0.k_2.a.
                    val zG = composer.g(selectedState) or composer.g(widgetComponent)
                    var value3 = composer.I()
                    if (zG || value3 == g0.k_2.a) {
                        value3 = SelectionLambda(7, widgetComponent, selectedState)
                        composer.g0(value3)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val onClick = value3 as Function0<Unit>
                    composer.p(false)
                    // g1.r_2.G receives labelRes, isSelected, onClick, the modifier, null and
                    // flags 3072.
                    g1.r_2.G(labelRes, isSelected, onClick, modifier, null, composer, 3072)
                    composer.p(false)
                } else {
                    composer.O()
                }
                return Unit
            }
        }
    }
}

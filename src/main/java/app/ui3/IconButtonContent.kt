/*
 * Builds a 24f icon button showing the clear icon, tinted with the icon color read from
 * LocalAppColors. Its click runs a TextFieldIconAction bound to state.
 */
package app.ui3

import app.buttons.IconButtons
import app.icons.AppIcons
import app.theme.AppColors
import app.theme.AppThemeLocals

class IconButtonContent(
    val state: U.g_2,
    val variant: Int,
) : va.f_2 {
    override fun b(
        scopeArg: Any?,
        composerArg: Any?,
        flagsArg: Any?,
    ): Any? {
        scopeArg as y.s_2
        val composer = composerArg as g0.o_2
        (flagsArg as Number).toInt()
        val icon = AppIcons.clearIcon()
        val contentDescription = V3.m.s(2131820547, composer)
        val iconSize = 24f
        composer.V(80669495)
        val colors = composer.k(AppThemeLocals.LocalAppColors) as AppColors
        composer.p(false)
        val contentColor = colors.iconColor
        // Both the group key and the action mode depend on variant: 0 gives mode 0, and any other
        // value gives mode 1.
        composer.V(if (variant == 0) -1747594786 else -1127662533)
        val changed = composer.g(state)
        var cached = composer.I()
        // The action is rebuilt when composer.g(state) is true or the slot holds g0.k_2.a, then
        // stored with g0 so later passes reuse it.
        if (changed || cached === g0.k_2.a) {
            cached = TextFieldIconAction(state, if (variant == 0) 0 else 1)
            composer.g0(cached)
        }
        val onClick = cached as va.a_2
        composer.p(false)
        IconButtons.iconButton(
            onClick, icon, null, iconSize, false, contentDescription, z0.q_2(contentColor), 0f, null,
            composer, 3072, 404,
        )
        return Unit
    }
}

/*
 * Supplies a trailing slot body: kind 0 only applies the changed-flags skip test. Other kinds read
 * the icon from NoteUtils.arrowRightIcon() and a ThemeColors tint through the composer on each
 * pass, then hand both to w1_2.b.
 */
package app.ui.settings

import d0.w1_2
import theme.PrimaryTint
import theme.ThemeColors
import app.notes.util.NoteUtils

class SettingsSlotLambda(@JvmField val kind: Int) : va.f_2 {

    /**
     * These two shared instances cover both branches. Any other kind value behaves like
     * OPTION_CONTENT.
     */
    companion object {
        @JvmField
        val OPTION_CONTENT = SettingsSlotLambda(kind = 1)
        @JvmField
        val BLANK_CONTENT = SettingsSlotLambda(kind = 0)
    }

    // kind 0 renders nothing, any other kind renders the trailing option icon
    override fun b(scopeArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        when (kind) {
            0 -> {
                val scope = scopeArg as I.u0_2
                val composer = composerArg as g0.o_2
                val flags = (changedArg as Number).toInt()
                if ((flags and 17) == 16 && composer.y()) {
                    composer.O()
                }
            }

            else -> {
                val scope = scopeArg as I.u0_2
                val composer = composerArg as g0.o_2
                val flags = (changedArg as Number).toInt()
                if ((flags and 17) == 16 && composer.y()) {
                    composer.O()
                } else {
                    val icon = NoteUtils.arrowRightIcon()
                    composer.V(80669495)
                    // The value read through composer.k with PrimaryTint must be a ThemeColors,
                    // and its iconTint is passed to w1_2.b.
                    val tint = composer.k(PrimaryTint) as ThemeColors
                    composer.p(false)
                    w1_2.b(
                        icon, null, null, tint.iconTint, composer, 48, 4
                    )
                }
            }
        }
        return app.util.C_2.a
    }
}

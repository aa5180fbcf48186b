/*
 * Shared composable bodies picked by variant: 0 draws the status icon, while 1 and every other
 * value draw nothing. Those others only call composer.O() when the flag check passes. Each branch
 * casts the scope to a different type, so an instance must be used with the matching scope.
 */
package app.ui3

import app.common.ComposeUtils
import app.icons.AppIcons

class PreviewContent(
    val variant: Int,
) : va.f_2 {
    override fun b(
        scopeArg: Any?,
        composerArg: Any?,
        flagsArg: Any?,
    ): Any? =
        when (variant) {
            0 -> {
                scopeArg as y.s_2
                val composer = composerArg as g0.o_2
                (flagsArg as Number).toInt()
                ComposeUtils.tintedIcon(AppIcons.statusIcon(composer), null, null, null, composer, 48, 124)
                Unit
            }
            1 -> {
                scopeArg as I.z_2
                val composer = composerArg as g0.o_2
                val flags = (flagsArg as Number).toInt()
                if (flags and 17 == 16 && composer.y()) {
                    composer.O()
                }
                Unit
            }
            else -> {
                scopeArg as I.u0_2
                val composer = composerArg as g0.o_2
                val flags = (flagsArg as Number).toInt()
                if (flags and 17 == 16 && composer.y()) {
                    composer.O()
                }
                Unit
            }
        }

    companion object {
        @JvmField
        val ANIMATED_ICON = PreviewContent(0)

        @JvmField
        val EMPTY_COLUMN = PreviewContent(1)

        @JvmField
        val EMPTY_ROW = PreviewContent(2)

        @JvmField
        val EMPTY_ROW_ALT = PreviewContent(3)
    }
}

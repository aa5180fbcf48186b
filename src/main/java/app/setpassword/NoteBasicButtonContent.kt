package app.setpassword

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import app.common.AppHelpers2
import d0.C4_2
import d0.D4_2
import d0.U3_2
import app.ui4.z_2

object NoteBasicButtonContent : (RowScope, Composer, Int) -> Unit {
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        // Skips only when the changed bits report nothing new and the composer allows skipping.
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val text = AppHelpers2.getStringResource(2131821080, composer)
            // Typography is read inside a fixed-key replace group so this read keeps its own slot.
            composer.startReplaceGroup(-1488416254)
            val typography = composer.consume(D4_2.a) as C4_2
            composer.endReplaceGroup()
            // The trailing integers are packed parameter flags, which must match this argument
            // list.
            U3_2.b(
                text, null, 0L, 0L, z_2.k, 0L, null, null, 0L, 0, false, 0, 0, typography.m,
                composer, 196608, 0, 65502,
            )
        }
    }
}

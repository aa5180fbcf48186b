/*
 * Composes one layout node that uses a box measure policy aligned top-start and holds two
 * TintedIcon calls: icon in iconTint, then label in textColor. The node is created on insert and
 * reused afterwards. Its measure policy, composition locals, key hash and modifier are set before
 * the children are emitted, and endNode closes it after both.
 */
package app.notes.ui2

import F0.f_2
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import buttons.TintedIcon

class NoteButtonLambda(
    val icon: f_2,
    val iconTint: Long,
    val label: f_2,
    val textColor: Long,
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        p1 as I.u0_2
        val cs = p2 as Composer
        val flags = p3 as Int
        // The body is skipped when the composer allows it and the flags show no change, as with
        // flags 16.
        if (flags and 0x11 == 16 && cs.skipping) cs.skipToGroupEnd() else {
            val modifier = Modifier
            // The false argument turns off passing minimum constraints down to the children.
            val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
            val keyHash = cs.compoundKeyHash
            val localMap = cs.currentCompositionLocalMap
            val materialized = cs.materialize(modifier)
            cs.startReusableNode()
            if (cs.inserting) cs.createNode(ComposeUiNode.Constructor) else cs.useNode()
            Updater<ComposeUiNode>(cs).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(cs).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
            // The key hash is applied only on insert or when it changed, not on every
            // recomposition.
            if (cs.inserting || cs.rememberedValue() != keyHash) {
                cs.updateRememberedValue(keyHash)
                cs.apply(keyHash, ComposeUiNode.SetCompositeKeyHash)
            }
            Updater<ComposeUiNode>(cs).set(materialized, ComposeUiNode.SetModifier)
            TintedIcon(icon, iconTint, cs)
            TintedIcon(label, textColor, cs)
            cs.endNode()
        }
        return Unit
    }
}

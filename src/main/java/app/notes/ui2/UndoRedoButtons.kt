/*
 * Emits a row with two icon buttons bound to the undo and redo methods of the ResourceHelper
 * history. Both use iconTint, and each is enabled only while its stack is non-empty. The row setup
 * runs on the composer before the buttons, and composer.p(true) follows both.
 */
package app.notes.ui2

import app.common.AppHelpers
import app.common.AppHelpers2
import app.compose.util.UiHelpers
import app.flow2.CallbackAdapter
import app.recorder.ui.ResourceHelper
import app.util.HashCombiner

class UndoRedoButtons(
    @JvmField val history: ResourceHelper,
    @JvmField val iconTint: Long
) : va.f_2 {
    override fun b(scope: Any?, composerArg: Any?, flags: Any?): Any? {
        val composer = composerArg as g0.o_2
        val modifier = s0.o_2.a
        // Row layout holding the undo and redo buttons
        val measurePolicy = I.r0_2.a(I.m.a, s0.c_2.j, composer, 0)
        val keyHash = composer.P
        val localMap = composer.m()
        val materialized = s0.a_2.c(composer, modifier)
        val factory = R0.j_2.b
        composer.Z()

        // composer.O decides whether the node is created from factory or composer.j0() is called.
        // The g0.b_2.y calls then set the measure policy, the locals, the hash and the modifier,
        // in that order.
        if (composer.O) {
            composer.l(factory)
        } else {
            composer.j0()
        }

        g0.b_2.y(composer, measurePolicy, R0.j_2.f)
        g0.b_2.y(composer, localMap, R0.j_2.e)
        val setHash = R0.j_2.g

        // The hash is written when composer.O is true or when the stored value differs from
        // keyHash.
        if (composer.O || composer.I() != keyHash) {
            HashCombiner.updateHash(keyHash, composer, keyHash, setHash)
        }

        g0.b_2.y(composer, materialized, R0.j_2.d)
        composer.V(-2065712854)
        val undoChanged = composer.i(history)
        var undoAction = composer.I()
        val empty = g0.k_2.a

        if (undoChanged || undoAction === empty) {
            // The adapter names ResourceHelper.undo by its JVM descriptor undo()Z, a no-argument
            // method returning boolean; the redo adapter below differs in name, descriptor and
            // last argument.
            undoAction = CallbackAdapter(0, history, ResourceHelper::class.java, "undo", "undo()Z", 8, 4)
            composer.g0(undoAction)
        }

        val onUndo = undoAction as va.a_2
        composer.p(false)
        val undoIcon = AppHelpers2.undoIcon()
        val str = AppHelpers2.stringResource(2131821273, composer)
        UiHelpers.IconButton(
            onUndo,
            undoIcon,
            null,
            0.0f,
            !history.undoStack.isEmpty(),
            str,
            z0.q_2(iconTint),
            0.0f,
            null,
            composer,
            0,
            396
        )
        composer.V(-2065701206)
        val redoChanged = composer.i(history)
        var redoAction = composer.I()

        if (redoChanged || redoAction === empty) {
            redoAction = CallbackAdapter(0, history, ResourceHelper::class.java, "redo", "redo()Z", 8, 5)
            composer.g0(redoAction)
        }

        val onRedo = redoAction as va.a_2
        composer.p(false)
        val redoDrawable = AppHelpers.redoIcon()
        val redoText = AppHelpers2.stringResource(2131821077, composer)
        UiHelpers.IconButton(
            onRedo,
            redoDrawable,
            null,
            0.0f,
            !history.redoStack.isEmpty(),
            redoText,
            z0.q_2(iconTint),
            0.0f,
            null,
            composer,
            0,
            396
        )
        composer.p(true)
        return app.util.C_2.a
    }
}

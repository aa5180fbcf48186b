/*
 * Builds the note's menu as a run of text buttons, each given a label string and a click callback
 * built from the constructor's flags and callbacks. Which buttons appear depends on the booleans:
 * the PinToggleAction button only when isTaskNote is false, the GatedAction-3 and GatedAction-6
 * buttons only when showExtras is true, and the GatedAction-4 button only when hideSecondary is
 * false. The DeferredAction button, the two PdfExportAction buttons and the GatedAction-5 button
 * are emitted whenever the body runs. Each callback comes from composer.I() and is replaced and
 * passed to composer.g0 only when one of its inputs reports a change or the value is g0.k_2.a, so
 * unchanged inputs reuse the same object.
 */
package app.notes.ui2

import analytics.Analytics
import app.common.AppHelpers2
import app.compose.ComposeHelpers
import app.drawing.DeferredAction
import app.ink.toolbar.GatedAction
import app.ink.toolbar.PinToggleAction
import app.ui.AdPolicy
import app.util.StringBuilders

/**
 * editor and noteModel feed several action objects, and onMove feeds two PdfExportAction instances
 * that differ only in their last argument.
 */
class MenuButtonsContent(
    @JvmField val isTaskNote: Boolean,
    @JvmField val isPinned: Boolean,
    @JvmField val editor: AdPolicy,
    @JvmField val onPrimaryAction: va.a_2,
    @JvmField val noteModel: Analytics,
    @JvmField val showExtras: Boolean,
    @JvmField val onDelete: va.a_2,
    @JvmField val onShare: va.a_2,
    @JvmField val onMove: va.c_2,
    @JvmField val hideSecondary: Boolean,
    @JvmField val onAddLabel: va.a_2,
    @JvmField val isChecked: Boolean,
    @JvmField val onRename: va.a_2,
    @JvmField val onExport: va.a_2,
) : va.f_2 {

    /**
     * Returns app.util.C_2.a on every path; composerArg must be a g0.o_2 and flagsArg a Number, or
     * the casts throw.
     */
    override fun b(scope: Any?, composerArg: Any?, flagsArg: Any?): Any? {
        val composer = composerArg as g0.o_2
        val flags = (flagsArg as Number).toInt()
        // The body is replaced by composer.O() only when flags masked with 0x11 equal 16 and
        // composer.y() is true; flags 48 gives 48 and 0x11 = 16 and can skip, while 17 gives 17
        // and always runs.
        if ((flags and 0x11) == 16 && composer.y()) {
            composer.O()
        } else {
            composer.V(-838348881)
            // The marker value is compared by identity with each composer.I() result, so a pass
            // with nothing stored still builds a fresh action.
            val empty = g0.k_2.a
            if (!isTaskNote) {
                // The label resource follows isPinned, and each branch passes its own group key to
                // stringInGroup.
                val isPinnedText = if (isPinned) StringBuilders.stringInGroup(composer, -838346460, 2131820737, composer, false)
                else StringBuilders.stringInGroup(composer, -838345084, 2131821072, composer, false)

                composer.V(-838342847)
                // The Kotlin infix or does not short-circuit, so every composer check runs on each
                // pass even after an earlier one returns true; composer.h is used for the Boolean,
                // composer.g for the callback and composer.i for the objects.
                val pinChanged = composer.i(editor) or composer.g(onPrimaryAction) or composer.i(noteModel) or composer.h(isPinned)
                var pinAction = composer.I()
                if (pinChanged || pinAction === empty) {
                    // isPinned is captured in the action and is part of the change check, so
                    // flipping it alone produces a new PinToggleAction.
                    pinAction = PinToggleAction(editor, onPrimaryAction, noteModel, isPinned)
                    composer.g0(pinAction)
                }
                composer.p(false)

                ComposeHelpers.TextButton(0, composer, isPinnedText, null, pinAction as va.a_2)
            }

            // This composer.p(false) matches the composer.V opened before the isTaskNote check and
            // runs whether or not the pin button was emitted.
            composer.p(false)
            composer.V(-838335949)
            if (showExtras) {
                val deleteText = AppHelpers2.stringResource(2131820710, composer)
                composer.V(-838332643)
                val deleteChanged = composer.i(editor) or composer.g(onDelete)
                var deleteAction = composer.I()
                if (deleteChanged || deleteAction === empty) {
                    // GatedAction is shared by four buttons that differ only in the callback and
                    // the last argument: 3 here, then 4, 5 and 6 below.
                    deleteAction = GatedAction(editor, onDelete, 3)
                    composer.g0(deleteAction)
                }
                composer.p(false)

                ComposeHelpers.TextButton(0, composer, deleteText, null, deleteAction as va.a_2)
            }
            composer.p(false)

            val shareText = AppHelpers2.stringResource(2131821112, composer)
            composer.V(-838326526)
            val shareChanged = composer.i(editor) or composer.g(onShare) or composer.i(noteModel)
            var shareAction = composer.I()
            if (shareChanged || shareAction === empty) {
                shareAction = DeferredAction(editor, onShare, noteModel, 10)
                composer.g0(shareAction)
            }
            composer.p(false)

            ComposeHelpers.TextButton(0, composer, shareText, null, shareAction as va.a_2)
            val duplicateText = AppHelpers2.stringResource(2131821113, composer)
            composer.V(-838319346)
            // This check and the next test the same three inputs, so both PdfExportAction objects
            // are rebuilt together; they differ only in the last argument, 0 here and 1 for the
            // next button.
            val moveChanged = composer.i(editor) or composer.g(onMove) or composer.i(noteModel)
            var moveAction = composer.I()
            if (moveChanged || moveAction === empty) {
                moveAction = PdfExportAction(editor, onMove, noteModel, 0)
                composer.g0(moveAction)
            }
            composer.p(false)

            ComposeHelpers.TextButton(0, composer, duplicateText, null, moveAction as va.a_2)
            val exportText = AppHelpers2.stringResource(2131821066, composer)
            composer.V(-838312024)
            val exportChanged = composer.i(editor) or composer.g(onMove) or composer.i(noteModel)
            var exportAction = composer.I()
            if (exportChanged || exportAction === empty) {
                exportAction = PdfExportAction(editor, onMove, noteModel, 1)
                composer.g0(exportAction)
            }
            composer.p(false)

            ComposeHelpers.TextButton(0, composer, exportText, null, exportAction as va.a_2)
            composer.V(-838307204)
            if (!hideSecondary) {
                val addLabelText = AppHelpers2.stringResource(2131821078, composer)

                composer.V(-838303712)
                val addLabelChanged = composer.i(editor) or composer.g(onAddLabel)
                var addLabelAction = composer.I()
                if (addLabelChanged || addLabelAction === empty) {
                    addLabelAction = GatedAction(editor, onAddLabel, 4)
                    composer.g0(addLabelAction)
                }
                composer.p(false)

                ComposeHelpers.TextButton(0, composer, addLabelText, null, addLabelAction as va.a_2)
            }

            composer.p(false)
            // The label follows isChecked, but the click always goes to the GatedAction built from
            // onRename and 5, whatever isChecked is.
            val markUncompletedText =
                if (isChecked) StringBuilders.stringInGroup(composer, -838298498, 2131821274, composer, false)
                else StringBuilders.stringInGroup(composer, -838297316, 2131820801, composer, false)
            composer.V(-838295567)
            val markChanged = composer.i(editor) or composer.g(onRename)
            var markAction = composer.I()
            if (markChanged || markAction === empty) {
                markAction = GatedAction(editor, onRename, 5)
                composer.g0(markAction)
            }
            composer.p(false)

            ComposeHelpers.TextButton(0, composer, markUncompletedText, null, markAction as va.a_2)
            if (showExtras) {
                // Inside the showExtras block the label reads hideSecondary, so with both flags
                // true this button shows while the GatedAction-4 button above is hidden.
                val renameText =
                    if (hideSecondary) StringBuilders.stringInGroup(composer, -217213471, 2131821272, composer, false)
                    else StringBuilders.stringInGroup(composer, -217142109, 2131820616, composer, false)
                composer.V(-838284352)
                val renameChanged = composer.i(editor) or composer.g(onExport)
                var renameAction = composer.I()
                if (renameChanged || renameAction === empty) {
                    renameAction = GatedAction(editor, onExport, 6)
                    composer.g0(renameAction)
                }
                composer.p(false)

                ComposeHelpers.TextButton(0, composer, renameText, null, renameAction as va.a_2)
            }
        }
        return app.util.C_2.a
    }
}

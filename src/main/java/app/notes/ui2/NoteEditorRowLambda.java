/*
 * Composable-body lambda that re-invokes NoteComposables.FormattingPanel with the editor, content
 * slot, three callbacks, modifier and shape state captured at construction. invoke takes the
 * composer from its first argument and checks that the second is an Integer. It then passes a
 * changed mask derived from the captured changedFlags with bit 0 set.
 */
package app.notes.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import app.misc.ShapeState;
import app.notes.ui.NoteComposables;
import app.recorder.ui.Resources2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Lambda wrapper for the FormattingPanel composable
public final class NoteEditorRowLambda implements Function2 {
    public final Resources2 editor;
    public final ContentSlot contentSlot;
    public final Function0 onClick;
    public final Function0 onLongClick;
    public final Function0 onDismiss;
    public final Modifier textStyle;
    public final ShapeState layoutOptions;
    public final int changedFlags;

    public NoteEditorRowLambda(Resources2 editor, ContentSlot contentSlot, Function0 onClick, Function0 onLongClick,
                        Function0 onDismiss, Modifier textStyle, ShapeState layoutOptions, int changedFlags) {
        this.editor = editor;
        this.contentSlot = contentSlot;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.onDismiss = onDismiss;
        this.textStyle = textStyle;
        this.layoutOptions = layoutOptions;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        // A null or non-Integer second argument throws during the cast on the following line,
        // before FormattingPanel runs.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The OR keeps every captured bit and adds bit 0: changedFlags 0 gives
        // updateChangedFlags(1), and changedFlags 8 gives updateChangedFlags(9).
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        NoteComposables.FormattingPanel(
            editor,
            contentSlot,
            onClick,
            onLongClick,
            onDismiss,
            textStyle,
            layoutOptions,
            composer,
            changed
        );
        return Unit.INSTANCE;
    }
}

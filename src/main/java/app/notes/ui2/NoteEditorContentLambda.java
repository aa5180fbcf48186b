/*
 * Composable-body lambda that calls NoteComposables.NoteToolbar with the eight values captured at
 * construction when the composer invokes it with a composer and a changed mask. The incoming mask
 * is only checked to be an Integer. The mask actually passed is rebuilt from the captured
 * changedFlags with bit 0 set.
 */
package app.notes.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import app.notes.ui.NoteComposables;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Lambda wrapper for the NoteToolbar composable
public final class NoteEditorContentLambda implements Function2 {
    public final InputMode editorState;
    public final boolean readOnly;
    public final Function0 onChange;
    public final Function0 onSelect;
    public final Function0 onFocus;
    public final Function0 onAction;
    public final Modifier textStyle;
    public final boolean isEnabled;
    public final int changedFlags;

    public NoteEditorContentLambda(InputMode editorState, boolean readOnly, Function0 onChange,
                            Function0 onSelect, Function0 onFocus, Function0 onAction,
                            Modifier textStyle, boolean isEnabled, int changedFlags) {
        this.editorState = editorState;
        this.readOnly = readOnly;
        this.onChange = onChange;
        this.onSelect = onSelect;
        this.onFocus = onFocus;
        this.onAction = onAction;
        this.textStyle = textStyle;
        this.isEnabled = isEnabled;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        // changedArg is cast to Integer and discarded, so a null or non-Integer value throws
        // before NoteToolbar is called.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // For example, changedFlags 4 becomes updateChangedFlags(5); a changedFlags value that
        // already has bit 0 set is unchanged by the OR.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        boolean isEnabled = this.isEnabled;
        NoteComposables.NoteToolbar(
            this.editorState,
            readOnly,
            onChange,
            onSelect,
            onFocus,
            onAction,
            textStyle,
            isEnabled,
            composer,
            changed
        );
        return Unit.INSTANCE;
    }
}

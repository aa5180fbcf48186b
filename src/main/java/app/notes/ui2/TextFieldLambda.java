/*
 * Composable-body lambda that calls NoteComposables.StyledToggleButton with the ten values
 * captured at construction, followed by the composer and two integers. The first integer is a
 * changed mask rebuilt from the captured minLines field with bit 0 set; the second is the captured
 * maxLines field. The incoming changed argument is only cast to Integer and is otherwise ignored.
 */
package app.notes.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.notes.ui.NoteComposables;
import icons.IconFactory;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import ui.TextColorState;

public final class TextFieldLambda implements Function2 {
    public final IconFactory value;
    public final String hint;
    public final Function0 onValueChange;
    public final TextColorState keyboardOptions;
    public final boolean singleLine;
    public final IconFactory modifier;
    public final boolean enabled;
    public final boolean readOnly;
    public final boolean isError;
    public final boolean focused;
    /**
     * Used only as the seed of the changed mask in invoke.
     */
    public final int minLines;
    /**
     * Passed unchanged as the final StyledToggleButton argument, after the changed mask.
     */
    public final int maxLines;

    public TextFieldLambda(IconFactory value, String hint, Function0 onValueChange, TextColorState keyboardOptions,
                    boolean singleLine, IconFactory modifier, boolean enabled, boolean readOnly,
                    boolean isError, boolean focused, int minLines, int maxLines) {
        this.value = value;
        this.hint = hint;
        this.onValueChange = onValueChange;
        this.keyboardOptions = keyboardOptions;
        this.singleLine = singleLine;
        this.modifier = modifier;
        this.enabled = enabled;
        this.readOnly = readOnly;
        this.isError = isError;
        this.focused = focused;
        this.minLines = minLines;
        this.maxLines = maxLines;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // For example, minLines 0 gives updateChangedFlags(1) and minLines 6 gives
        // updateChangedFlags(7).
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.minLines | 1);
        IconFactory val = value;
        boolean isFocused = this.focused;
        // The local named isError holds maxLines, while this.isError supplies the boolean
        // argument; keep the two apart when reordering the call.
        int isError = this.maxLines;
        NoteComposables.StyledToggleButton(
            val,
            hint,
            onValueChange,
            keyboardOptions,
            singleLine,
            modifier,
            enabled,
            readOnly,
            this.isError,
            isFocused,
            composer,
            changed,
            isError
        );
        return Unit.INSTANCE;
    }
}

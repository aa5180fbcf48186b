/*
 * Composable-body lambda with two uses chosen by kind. The first constructor sets kind 0, and
 * invoke then calls NoteComposables.SelectableChip with a long, a flag, a TextColorState and a
 * callback. The second constructor sets kind 1, and invoke then calls NoteScreenKt.DateLabel with
 * an Instant, a flag, a Modifier and a long. The instant and textStyle fields are typed Object so
 * they can hold either constructor's values, and each branch casts them back. Neither branch reads
 * the value of the incoming changed argument; both pass updateChangedFlags(1).
 */
package app.notes.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import app.notes.ui.NoteComposables;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.datetime.Instant;
import ui.TextColorState;

public final class TimestampLambda implements Function2 {
    public final int kind;
    /**
     * For kind 0 this is the first SelectableChip argument; for kind 1 it is passed to DateLabel
     * after the modifier.
     */
    public final long timeMillis;
    public final boolean enabled;
    /**
     * Holds the TextColorState for kind 0 and the Instant for kind 1.
     */
    public final Object instant;
    /**
     * Holds the action Function0 for kind 0 and the Modifier for kind 1.
     */
    public final Object textStyle;

    public TimestampLambda(long timeMillis, boolean enabled, TextColorState colorState, Function0 action, int flags) {
        this.kind = 0;
        this.timeMillis = timeMillis;
        this.enabled = enabled;
        this.instant = colorState;
        this.textStyle = action;
    }

    public TimestampLambda(Instant instant, boolean enabled, Modifier textStyle, long timeMillis, int flags) {
        this.kind = 1;
        this.instant = instant;
        this.enabled = enabled;
        this.textStyle = textStyle;
        this.timeMillis = timeMillis;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int changed = RecomposeScopeImplKt.updateChangedFlags(1);
                TextColorState colorState = (TextColorState) this.instant;
                Function0 action = (Function0) this.textStyle;
                NoteComposables.SelectableChip(
                    this.timeMillis,
                    enabled,
                    colorState,
                    action,
                    composer,
                    changed
                );
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int changed = RecomposeScopeImplKt.updateChangedFlags(1);
                Modifier style = (Modifier) this.textStyle;
                long padding = this.timeMillis;
                NoteScreenKt.DateLabel(
                    (Instant) this.instant,
                    enabled,
                    style,
                    padding,
                    composer,
                    changed
                );
                return Unit.INSTANCE;
            }
        }
    }
}

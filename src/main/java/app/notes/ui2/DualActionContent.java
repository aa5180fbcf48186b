/*
 * Composable content lambda that draws a pair of actions with two callbacks, choosing the screen
 * by mode. Mode 0 draws EditorScreensKt.TrashActions and any other value draws
 * ScreenComposables.ActionButtons. Both receive the Composer from the first argument and
 * updateChangedFlags(1) as their changed bits.
 */
package app.notes.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.ui4.ScreenComposables;

public final class DualActionContent implements Function2 {
    public final int mode;
    public final Function0 onFirst;
    public final Function0 onSecond;

    /**
     * The last int picks the branch in invoke; the third int is not stored.
     */
    public DualActionContent(Function0 actionCallback, Function0 actionCallback2, int i, int i2) {
        this.mode = i2;
        this.onFirst = actionCallback;
        this.onSecond = actionCallback2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.mode;
        Composer composer = (Composer) obj;
        switch (i) {
            case 0:
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                EditorScreensKt.TrashActions(this.onFirst, this.onSecond, composer, changedFlags);
                return Unit.INSTANCE;
            default:
                int changedFlags2 = RecomposeScopeImplKt.updateChangedFlags(1);
                ScreenComposables.ActionButtons(this.onFirst, this.onSecond, composer, changedFlags2);
                return Unit.INSTANCE;
        }
    }
}

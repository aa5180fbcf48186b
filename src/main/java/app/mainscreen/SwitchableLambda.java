/*
 * Composable-lambda wrapper that stores the arguments of ScreenComposables.DimmedBackdrop and
 * draws it with the Composer it is invoked with.
 */
package app.mainscreen;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.ui4.ScreenComposables;

import kotlin.Unit;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SwitchableLambda implements Function2 {
    public final int variant;
    public final boolean enabled;
    public final Function0 onClick;
    public final Modifier modifier;
    public final float size;
    public final int flags;

    /**
     * The parameter order differs from the field order: caseType comes last, yet it is the value
     * that selects the branch in invoke.
     */
    public SwitchableLambda(boolean enabled, Function0 onClick, Modifier modifier, float size, int flags, int caseType) {
        this.variant = caseType;
        this.enabled = enabled;
        this.onClick = onClick;
        this.modifier = modifier;
        this.size = size;
        this.flags = flags;
    }

    // Both variants render the same dimmed backdrop.
    @Override
    public final Object invoke(Object composer, Object arg) {
        // Any variant other than 0 falls to default. Each branch casts the Composer, needs a
        // Number as the second argument, and ORs bit 0 into flags, so stored flags of 2 go in as
        // 3.
        switch (variant) {
            case 0: {
                Composer composerCopy = (Composer) composer;
                ((Number) arg).intValue();
                // The trailing 0 is passed in both branches whatever the stored flags are.
                ScreenComposables.DimmedBackdrop(enabled, onClick, modifier, size, composerCopy, RecomposeScopeImplKt.updateChangedFlags(flags | 1), 0);
                return Unit.INSTANCE;
            }
            default: {
                Composer composerCopy = (Composer) composer;
                ((Number) arg).intValue();
                ScreenComposables.DimmedBackdrop(enabled, onClick, modifier, size, composerCopy, RecomposeScopeImplKt.updateChangedFlags(flags | 1), 0);
                return Unit.INSTANCE;
            }
        }
    }
}

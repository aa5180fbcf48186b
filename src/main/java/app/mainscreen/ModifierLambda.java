/*
 * Composable-lambda wrapper that holds a LayoutModifier, two long values and changed flags. When
 * called with a Composer, it draws ScreenComposables.GradientBox with them.
 */
package app.mainscreen;

import app.composeruntime.Composer;
import app.composeruntime.ComposerUtils;

import app.ui4.ScreenComposables;

import app.util.Unit;

import app.layout.LayoutModifier;

import app.callbacks.Function2;

public final class ModifierLambda implements Function2 {
    public final LayoutModifier layoutModifier;
    public final long args;
    public final long args2;
    public final int flags;

    public ModifierLambda(LayoutModifier layoutModifier, long args, long args2, int flags) {
        this.layoutModifier = layoutModifier;
        this.args = args;
        this.args2 = args2;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        ((Number) o1).intValue();
        // Bit 0 is ORed into the stored flags before updateChangedFlags, so stored flags of 4 go
        // in as 5.
        ScreenComposables.GradientBox(layoutModifier, args, args2, composer, ComposerUtils.updateChangedFlags(flags | 1));
        return Unit.INSTANCE;
    }
}
